/*
 * Shows one pending member application, passed as a serialized entity in the launching intent, and
 * lets the viewer approve or refuse it. Approval posts the application's authId and cycleId to the
 * server through handleMessage2, and a successful reply under request code 0 reaches onSuccess2,
 * which returns RESULT_OK with "receive" set to true. Refusal is handed to
 * LcTestApplyRefuseActivity under request code 1, and onActivityResult passes its RESULT_OK
 * straight back with no extras. mEntity must be set in initView2 before fillViews, loadImages, the
 * image previews or any click handler use it.
 */
package com.gartero.chat.activity.lctest

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.lctest.adapter.HospManageAdapter
import com.gartero.chat.activity.lctest.entity.HospManageEntity
import com.gartero.chat.activity.lctest.entity.LcTestApplyEntity.LcTestApplyingEntity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import java.io.Serializable
import org.json.JSONObject

class LeTestMemApplyDetailActivity : BaseCommonActivity<Any?>() {
    public override fun getLayoutId(): Int
        {
            return R.layout.activity_member_apply_test
        }


    public override fun handleMessage2(requestCode: Int, vararg data: String?) {
        // A fresh map on each call keeps fields from an earlier request out of this one.
        dataMap = ArrayMap()
        // Only request code 0 fills the URL and body; it is the code the submit button sends and
        // the one onSuccess2 handles.
        if (requestCode == 0) { //同意
            cachedString = ApiUrls.oldOpenAiAUrl
            dataMap.put("arg", "a")
            dataMap.put("authId", mEntity.authId)
            dataMap.put("cycleId", mEntity.cycleId)
            // result 1 together with the content text marks this post as an approval of the
            // application identified by authId and cycleId.
            dataMap.put("result", 1)
            dataMap.put("content", "同意")
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The body is forwarded with the same requestCode and extra data, so the reply can
                // be matched to the call that made it.
                handleResponseString(requestCode, response.body(), *data)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                dismissLoading()
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    public override fun initView2(savedInstanceState: Bundle?) {
        //tv_name tv_phone tv_identity tv_hospital tv_note tv_time
        ctraId = getIntent().getStringExtra("ctraId")
        groupId = getIntent().getStringExtra("groupId")
        // The cast fails if "entity" is missing or of another type, and it has to succeed before
        // fillViews runs because mEntity is lateinit.
        mEntity = getIntent().getSerializableExtra("entity") as LcTestApplyingEntity
        fillViews()
    }

    public override fun onSuccess2(requestCode: Int, jsonObject: JSONObject?, message: String?, vararg data: String?) {
        if (requestCode == 0) {
            ToastUtil.toastShortMessage(message)
            // Only approval sets the "receive" extra; the refusal path in onActivityResult returns
            // RESULT_OK with no Intent.
            setResult(RESULT_OK, Intent().putExtra("receive", true))
            finish()
        }
    }

    var ctraId: String? = null
    var groupId: String? = null
    lateinit var mEntity: LcTestApplyingEntity
    /**
     * Parsed from mEntity.hosps in fillViews and null when hosps is empty. The dialog adapter
     * reads and toggles entries in this same list.
     */
    var hospitals: MutableList<HospManageEntity>? = null
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request 1 is the refusal screen
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.btn_submit, R.id.btn_refuse, R.id.iv_back, R.id.iv_one, R.id.iv_two, R.id.iv_three)
    fun onClick(view: View) {
        val id = view.getId()
        if (id == R.id.btn_refuse) {
            val intent = Intent(this, LcTestApplyRefuseActivity::class.java).putExtra("flag", "1")
            // Request code 1 must match the check in onActivityResult; the refusal screen receives
            // flag "1" and the whole entity.
            startActivityForResult(intent.putExtra("entity", mEntity), 1)
        } else if (id == R.id.btn_submit) {
            handleMessage2(0)
        } else if (id == R.id.iv_back) {
            finish()
        } else if (id == R.id.iv_one) {
            //预览图片
            previewImage(0)
        } else if (id == R.id.iv_two) {
            previewImage(1)
        } else if (id == R.id.iv_three) {
            previewImage(2)
        }
    }

    /**
     * position is the thumbnail index, 0 to 2, and the full image list is passed along with it.
     */
    fun previewImage(position: Int) {
        val list = mEntity.imgs
        if (list == null) {
            return
        }
        startActivity(Intent(this, PicturePreviewV2Activity::class.java).putExtra("position", position).putExtra("list", list as Serializable?))
    }

    fun fillViews() {
        (findViewById<View?>(R.id.tv_name) as TextView).setText(mEntity.linkName)
        (findViewById<View?>(R.id.tv_phone) as TextView).setText(mEntity.linkTel)
        (findViewById<View?>(R.id.tv_identity) as TextView).setText(mEntity.compPostName)
        // sb joins hospital names with "、". For hosps that parse to [A, B], the loop builds "A、B、"
        // and deleteCharAt drops the last separator, leaving "A、B".
        val sb: StringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(mEntity.hosps)) {
            hospitals = JsonUtils.fromJsonList<HospManageEntity>(mEntity.hosps, HospManageEntity::class.java)
            if (hospitals != null) {
                // The size check makes sure a trailing separator exists to delete; with no
                // hospitals the field is set to an empty string.
                if (hospitals!!.size > 0) {
                    for (hosp in hospitals!!) {
                        sb.append(hosp?.getHospName())
                        sb.append("、")
                    }
                    sb.deleteCharAt(sb.length - 1)
                }
            }
        }
        (findViewById<View?>(R.id.tv_hospital) as TextView).setText(sb.toString())
        (findViewById<View?>(R.id.tv_note) as TextView).setText(mEntity.remark)
        (findViewById<View?>(R.id.tv_time) as TextView).setText(mEntity.beginTimeS)
        loadImages()
    }

    /**
     * Shows at most the first three images. With two images, iv_one and iv_two are filled and
     * iv_three is set to GONE; with none, ll_work is left untouched and nothing loads.
     */
    fun loadImages() {
        val list = mEntity.imgs
        if (list == null) {
            return
        }
        if (list.isEmpty()) {
            return
        }
        findViewById<View>(R.id.ll_work).setVisibility(View.VISIBLE)
        // Image paths from the entity are turned into full URLs by ApiUrls.getFullUrl before Glide
        // loads them.
        Glide.with(this).load(ApiUrls.getFullUrl(list.get(0).getImgUrl())).apply(ImageOptions.defaultOptions()).into(findViewById<View?>(R.id.iv_one) as ImageView)
        if (list.size > 1) {
            findViewById<View>(R.id.iv_two).setVisibility(View.VISIBLE)
            Glide.with(this).load(ApiUrls.getFullUrl(list.get(1).getImgUrl())).apply(ImageOptions.defaultOptions()).into(findViewById<View?>(R.id.iv_two) as ImageView)
        } else {
            findViewById<View>(R.id.iv_two).setVisibility(View.GONE)
        }
        if (list.size > 2) {
            findViewById<View>(R.id.iv_three).setVisibility(View.VISIBLE)
            Glide.with(this).load(ApiUrls.getFullUrl(list.get(2).getImgUrl())).apply(ImageOptions.defaultOptions()).into(findViewById<View?>(R.id.iv_three) as ImageView)
        } else {
            findViewById<View>(R.id.iv_three).setVisibility(View.GONE)
        }
    }

    var hospDialog: BottomSheetDialog? = null
    var adapter: HospManageAdapter? = null
    var recyclerView: RecyclerView? = null
    /**
     * The sheet is built once and reused on later calls. Back presses and outside touches cannot
     * close it, so only the cancel button or a successful submit dismisses it.
     */
    fun showHospDialog() {
        if (hospDialog == null) {
            hospDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
            val view: View = LayoutInflater.from(activity).inflate(R.layout.view_lc_test_hosp_list, null)
            hospDialog!!.setContentView(view)
            hospDialog!!.setCanceledOnTouchOutside(false)
            hospDialog!!.setCancelable(false)
            (view.findViewById<View?>(R.id.tv_dialog_title) as TextView).setText("选择ta要加入的医院")
            recyclerView = view.findViewById<View?>(R.id.rv_recycle) as RecyclerView?
            recyclerView?.setHasFixedSize(true)
            recyclerView?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            recyclerView?.setNestedScrollingEnabled(false)
            view.findViewById<View>(R.id.tv_cancel).setOnClickListener(View.OnClickListener { view1: View? -> hospDialog!!.dismiss() })
            view.findViewById<View>(R.id.btn_submit).setOnClickListener(View.OnClickListener { view1: View? ->
                if (adapter?.data!!.stream().noneMatch { m: HospManageEntity -> m.isChecked() }) {
                    ToastUtils.show(this, "请选择医院")
                    return@OnClickListener
                }
                val sb: StringBuilder = StringBuilder()

                for (entity in adapter?.data!!) {
                    if (entity.isChecked) {
                        sb.append(entity.hospName).append("、")
                    }
                }
                sb.deleteCharAt(sb.length - 1)
                (findViewById<View?>(R.id.tv_hospital) as TextView).setText(sb.toString())
                hospDialog?.dismiss()
            })
            hospDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dialogInterface: DialogInterface? -> })
        }

        hospDialog!!.show()
        // On the first call this creates the adapter. Later calls pass the current hospitals list
        // to the existing adapter through setList.
        setupAdapter()
    }

    /**
     * On first use the adapter is built on the hospitals list and attached to the dialog's
     * RecyclerView, so this has to run after showHospDialog has created the dialog.
     */
    fun setupAdapter() {
        if (adapter == null) {
            adapter = HospManageAdapter(this, hospitals)
            recyclerView?.setAdapter(adapter)
            adapter?.setOnItemClickListener { _, _, position ->
                if (hospitals?.get(position) != null) hospitals?.get(position)?.setChecked(!hospitals?.get(position)?.isChecked!!)
                adapter?.notifyItemChanged(position)
            }
        } else {
            adapter?.setList(hospitals)
        }
    }
}
