/*
 * Collects a join application (contact name, phone, identity, hospitals, remark and a work-proof
 * image) and posts it to the server. When the intent carries an authId, it first loads the earlier
 * application and pre-fills the form, so the same screen also resubmits. Each network call goes
 * through handleMessage2 with a numeric tag that picks the URL and parameters, and the same tag
 * numbers select the branch in onSuccess2 that reads the reply. The identity and hospital lists
 * are fetched on tap while still null or empty, then cached in identityList and hospList. The
 * confirmed hospital choice lives in checkedHosps, which the bottom-sheet dialog restores on
 * cancel and replaces on confirm.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.HospManageAdapter
import com.gartero.chat.activity.lctest.entity.HospManageEntity
import com.gartero.chat.activity.lctest.entity.LcTestApplyingEntityV2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.luck.picture.lib.basic.PictureSelector

import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import oss.OssService

import org.json.JSONArray
import org.json.JSONObject

class LcTestApplyJoinActivity : BaseCommonActivity<Any?>() {

    /**
     * Read from the intent, but fillApplyingData overwrites it with the loaded application's
     * cycleId before a resubmission sends it.
     */
    private var cycleId: String? = null
    private var ctraId: String? = null
    private var authId: String? = null
    private var mark: String? = null
    private var identityList: List<DictionaryEntity>? = null
    /**
     * The dictValue of the chosen identity, set by the picker callback or by fillApplyingData;
     * validation needs it non-empty, and the submit request sends it.
     */
    private var compPost: String? = null
    private var hospDialog: BottomSheetDialog? = null
    private var hospList: MutableList<HospManageEntity>? = null
    private var hospAdapter: HospManageAdapter? = null
    private var hospRecycler: RecyclerView? = null
    private var hospId: String? = null
    private var applyingEntity: LcTestApplyingEntityV2? = null
    /**
     * Local path of a newly picked work-proof image. While it is empty, submission reuses the
     * first image URL stored on the loaded application.
     */
    private var imagePath: String? = null
    /**
     * The confirmed hospital selection. It is written only by confirmHospSelection or
     * fillApplyingData, and cancelling the dialog resets the ticks back to it.
     */
    private var checkedHosps: List<HospManageEntity>? = null
    /**
     * Used as the submit check: fields are tested in order, and the first missing one shows a
     * toast and returns false. The image rule passes if either authId or imagePath is set. For
     * example, a first-time applicant with no authId who never picked an image fails only at the
     * last check.
     */
    override fun isBackEnabled(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString().trim())) {
            ToastUtils.show(this, "请输入姓名")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim())) {
            ToastUtils.show(this, "请输入联系电话")
            return false
        }
        if (TextUtils.isEmpty(compPost)) {
            ToastUtils.show(this, "请选择身份")
            return false
        }
        // Tests the displayed hospital text rather than checkedHosps, so any path that writes
        // tv_hosp satisfies this check.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_hosp).text.toString())) {
            ToastUtils.show(this, "请选择开展医院")
            return false
        }
        if (TextUtils.isEmpty(authId) && TextUtils.isEmpty(imagePath)) {
            ToastUtils.show(this, "请上传工作证明")
            return false
        }
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_lc_test_apply_detail

    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map on each call keeps parameters from an earlier tag out of this request.
        dataMap = HashMap()
        showLoading()
        when (tag) {
            2 -> this.cachedString = ApiUrls.ctraUserRuleUrl
            3 -> {
                this.cachedString = ApiUrls.assignGroupApplyUrl
                dataMap["cycleId"] = cycleId
                dataMap["linkName"] = findViewById<EditText>(R.id.et_name).text.toString().trim()
                dataMap["linkTel"] = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                dataMap["compPost"] = compPost
                dataMap["remark"] = findViewById<EditText>(R.id.et_remark).text.toString().trim()
                // authId and mark are added only when present, so a first-time application omits
                // them.
                if (!TextUtils.isEmpty(authId)) dataMap["authId"] = authId
                if (!TextUtils.isEmpty(mark)) dataMap["mark"] = mark
                val hospsArr = JSONArray()
                // Once the dialog has built an adapter, the ticked rows are the source. Otherwise
                // the hospitals come from checkedHosps, which fillApplyingData fills from the
                // loaded application.
                if (hospAdapter != null) {
                    for (hosp in hospAdapter?.data!!) {
                        if (hosp.isChecked) {
                            val obj = JSONObject()
                            obj.put("hospId", hosp.hospId)
                            obj.put("hospName", hosp.hospName)
                            hospsArr.put(obj)
                        }
                    }
                } else {
                    for (hosp in checkedHosps!!) {
                        val obj = JSONObject()
                        obj.put("hospId", hosp.hospId)
                        obj.put("hospName", hosp.hospName)
                        hospsArr.put(obj)
                    }
                }
                // Sent as a JSON array string of {hospId, hospName} objects.
                dataMap["hosps"] = hospsArr.toString()
                // imgs is a one-element array built from strings[0], so every tag-3 call must pass
                // the image URL as its first extra argument.
                val imgsArr = JsonArray()
                val childObj = JsonObject()
                childObj.addProperty("imgUrl", strings[0])
                imgsArr.add(childObj)
                dataMap["imgs"] = imgsArr.toString()
            }
            4 -> {
                cachedString = ApiUrls.ctraListHospUrl
                dataMap["ctraId"] = ctraId
            }
            5 -> {
                cachedString = ApiUrls.verifyLcAuthInfoUrl
                dataMap["authId"] = authId
                dataMap["mark"] = mark
            }
        }
        // Every tag shares this callback. On success it dismisses the loading view and hands the
        // body to handleResponseString along with the same tag.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body())
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "申请加入"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        cycleId = intent.getStringExtra("cycleId")
        ctraId = intent.getStringExtra("ctraId")
        authId = intent.getStringExtra("authId")
        mark = intent.getStringExtra("mark")
        findViewById<EditText>(R.id.et_name).setText(UserInfo.getInstance().realname)
        findViewById<EditText>(R.id.et_phone).setText(UserInfo.getInstance().phone)
        // Tag 5 fetches the earlier application so that onSuccess2 can pre-fill the form through
        // fillApplyingData.
        if (!TextUtils.isEmpty(authId)) {
            handleMessage2(5)
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            2 -> {
                // Tag 2 reply: the data array is parsed into identity entries, and the picker
                // opens straight away.
                var array = jsonObject?.getJSONArray("data") as Any?
                identityList = JsonUtils.fromJsonList(array.toString(), DictionaryEntity::class.java)
                showIdentityPicker()
            }
            3 -> {
                ToastUtils.show(this, "已提交很轻，请耐心等待审核")
                this.setResult(RESULT_OK)
                finish()
            }
            4 -> {
                var hospListStr = jsonObject?.getJSONObject("data")?.getString("list")
                hospList = JsonUtils.fromJsonList(hospListStr, HospManageEntity::class.java)
                // Rows whose hospId matches an entry already in checkedHosps start ticked. For
                // example, with checkedHosps = [A] and a fetched list [A, B, C], only A opens
                // ticked.
                if (checkedHosps != null && checkedHosps!!.isNotEmpty()) {
                    for (entity in hospList!!) {
                        for (hosp in checkedHosps!!) {
                            if (TextUtils.equals(entity.hospId, hosp.hospId)) {
                                entity.isChecked = true
                            }
                        }
                    }
                }
                showHospDialog()
            }
            5 -> {
                // Tag 5 reply: data is parsed into the earlier application and copied into the
                // form.
                applyingEntity = JsonUtils.fromJson(jsonObject?.getString("data"), LcTestApplyingEntityV2::class.java)
                fillApplyingData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) when (requestCode) {
            // 选择医院返回
            4129 -> {
                // The hospital comes back as a JSON string, and its integer id is stored as text
                // in hospId.
                val hospJson = JSONObject(data?.getStringExtra("hospital"))
                findViewById<TextView>(R.id.tv_hosp).text = hospJson.getString("hospName")
                findViewById<TextView>(R.id.tv_hosp).hint = ""
                this.hospId = hospJson.getInt("id").toString() + ""
                if (hospJson.getInt("isDel") == 2) {
                    //认证中
                    findViewById<TextView>(R.id.tv_hosp).setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.iv_tag_auth_waiting), null, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null)

                } else {
                    findViewById<TextView>(R.id.tv_hosp).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            // 选择图片返回
            188 -> {
                val selectList = PictureSelector.obtainSelectorList(data)
                if (selectList.size > 0) {
                    // The compressed file is preferred, and realPath is used only when no
                    // compressPath was produced.
                    imagePath = if (TextUtils.isEmpty(selectList[0].compressPath)) selectList[0].realPath else selectList[0].compressPath
                    Glide.with(activity).load(imagePath).into(findViewById<ImageView>(R.id.iv_work))
                }
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_identity, R.id.tv_hosp, R.id.btn_submit, R.id.iv_work)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            // The identity list is requested only while it is null or empty. After that, the
            // cached list opens the picker directly, and tv_hosp below works the same way.
            R.id.tv_identity -> if (identityList == null || identityList!!.isEmpty()) handleMessage2(2) else showIdentityPicker()
            R.id.tv_hosp -> if (hospList == null || hospList!!.isEmpty()) handleMessage2(4) else showHospDialog()
            com.gartero.chat.R.id.btn_submit -> {
                if (isBackEnabled()) {
                    var imageUrl: String? = ""
                    if (!TextUtils.isEmpty(imagePath)) {
                        // The application is sent only once the upload is stored, with the URL
                        // built from the file name. A failed upload shows why and sends nothing.
                        val fileName = OssService.getFriendUpdateName(imagePath)
                        showLoading()
                        OssService.uploadFile(fileName, imagePath!!, object : OssService.TransferCallback {
                            override fun onSuccess(result: String?) = handleMessage2(3, "${ApiUrls.filesHost}$fileName!resizepic")
                            override fun onProgress(progress: Long, total: Long) {}
                            override fun onFailure(error: String?) {
                                dismissLoading()
                                ToastUtils.show(this@LcTestApplyJoinActivity, error)
                            }
                        })
                        return
                    } else {
                        // With no new image, the first stored image URL of the loaded application
                        // is reused. If there is none, a toast is shown and nothing is sent.
                        val firstImgUrl = applyingEntity?.imgs?.firstOrNull()?.imgUrl
                        if (TextUtils.isEmpty(firstImgUrl)) {
                            ToastUtils.show(this, "请上传工作证明")
                            return
                        }
                        imageUrl = firstImgUrl
                    }
                    // Reached only on the reuse path, where imageUrl has just been set to a
                    // non-empty URL.
                    handleMessage2(3, imageUrl!!)
                }
            }
            R.id.iv_work -> PictureUtils.openGallery(this)
        }
    }

    /**
     * Copies the loaded application into the form, including cycleId and compPost, which the
     * submit request reads directly.
     */
    fun fillApplyingData() {
        if (applyingEntity != null) {
            cycleId = applyingEntity!!.cycleId
            findViewById<EditText>(R.id.et_name).setText(applyingEntity!!.linkName)
            findViewById<EditText>(R.id.et_phone).setText(applyingEntity!!.linkTel)
            findViewById<TextView>(R.id.tv_rule).text = applyingEntity!!.compPostName
            compPost = applyingEntity!!.compPost
            findViewById<EditText>(R.id.et_remark).setText(applyingEntity!!.remark)
            showRejectReason(applyingEntity!!.result, applyingEntity!!.content)
            if (applyingEntity!!.hosps != null && applyingEntity!!.hosps!!.isNotEmpty()) {
                this.checkedHosps = applyingEntity!!.hosps
                val sb = StringBuilder()
                for (hosp in applyingEntity!!.hosps!!) {
                    sb.append(hosp.hospName).append("、")
                }
                // Drops the trailing separator. Hospitals A and B build "A、B、", which becomes
                // "A、B". The isNotEmpty guard keeps the builder from being empty here.
                sb.deleteCharAt(sb.length - 1)
                findViewById<TextView>(R.id.tv_hosp).text = sb.toString()
            }
            if (applyingEntity!!.imgs != null && applyingEntity!!.imgs!!.isNotEmpty()) {
                Glide.with(this).load(applyingEntity!!.imgs!![0].imgUrl).into(findViewById<ImageView>(R.id.iv_work))
            }
        }
    }

    fun showIdentityPicker() {
        // Only the first option column is used. Its index selects the entry whose dictValue
        // becomes compPost and whose dictLabel is shown in tv_rule.
        val pickerView = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { options1, options2, options3, v -> // 选择身份回调
            compPost = identityList?.get(options1)?.dictValue
            findViewById<TextView>(R.id.tv_rule).text = identityList?.get(options1)?.dictLabel

        }.setTitleText("选择身份").setTitleBgColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_f5)).setSubmitColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent)).setCancelColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_9)).isDialog(true).build<DictionaryEntity>()
        pickerView.setPicker(identityList, null, null)
        pickerView.show()
    }

    fun showHospDialog() {
        if (hospDialog == null) {
            // The dialog and its recycler are built once and reused on later openings.
            hospDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
            val view = LayoutInflater.from(activity).inflate(R.layout.view_lc_test_hosp_list, null)
            hospDialog?.setContentView(view)
            // Neither an outside touch nor back closes the sheet, so it closes only through the
            // cancel or confirm buttons, which keep checkedHosps and the ticks consistent.
            hospDialog?.setCanceledOnTouchOutside(false)
            hospDialog?.setCancelable(false)
            hospRecycler = view.findViewById(com.gartero.chat.R.id.rv_recycle)
            hospRecycler?.setHasFixedSize(true)
            hospRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            hospRecycler?.isNestedScrollingEnabled = false
            view.findViewById<View>(R.id.tv_cancel).setOnClickListener { v -> dismissHospDialog(v) }
            view.findViewById<View>(com.gartero.chat.R.id.btn_submit).setOnClickListener { v -> confirmHospSelection(v) }
            hospDialog?.setOnDismissListener {}
        }
        hospDialog?.show()
        // The first call creates the adapter from hospList. Later calls refresh it through setList.
        updateHospList()
    }

    fun updateHospList() {
        if (hospAdapter == null) {
            hospAdapter = HospManageAdapter(this, hospList)
            if (hospRecycler != null) {
                hospRecycler?.setAdapter(hospAdapter)
            }
            if(hospAdapter!=null){
                // A tap flips isChecked on the matching hospList entry and redraws only that row.
                // Nothing is committed until the user confirms.
                hospAdapter?.setOnItemClickListener { adapter, view, position ->
                    val entity = hospList?.get(position)
                    entity?.isChecked = !hospList?.get(position)!!.isChecked
                    hospAdapter?.notifyItemChanged(position)
                }
            }
        } else {
            hospAdapter?.setList(hospList)
        }
    }


    fun dismissHospDialog(view: View?) {
        // Cancelling discards unconfirmed ticks by resetting each row to match checkedHosps. For
        // example, with A confirmed, ticking B and then cancelling leaves only A ticked.
        hospAdapter?.data?.forEach { entity ->
            entity.isChecked = checkedHosps?.any { TextUtils.equals(it.hospId, entity.hospId) } == true
        }
        hospAdapter?.notifyDataSetChanged()
        if (hospDialog != null) hospDialog?.dismiss()
    }

    fun confirmHospSelection(view: View?) {
        var isCheck = false
        // At least one ticked row is required, and this guard also keeps the builder below from
        // being empty when its last character is deleted.
        for (hospEntity in hospAdapter?.data!!) {
            if (hospEntity.isChecked) {
                isCheck = true
                break
            }
        }
        if (!isCheck) {
            ToastUtils.show(this, "请选择医院")
            return
        }
        val builder = StringBuilder()
        for (hospEntity in hospAdapter?.data!!) {
            if (hospEntity.isChecked) builder.append(hospEntity.hospName).append("、")
        }
        builder.deleteCharAt(builder.length - 1)
        findViewById<TextView>(R.id.tv_hosp).text = builder.toString()
        // The ticked rows become the confirmed selection, which the submit request reads only if
        // the adapter is absent and which cancel later restores.
        checkedHosps = hospAdapter?.data!!.filter { it.isChecked }
        hospDialog?.dismiss()
    }

    fun showRejectReason(result: String?, content: String?) {
        // The reason line appears only when result equals "2" and content is non-empty. Otherwise
        // tv_apply_msg is left unchanged.
        if (TextUtils.equals("2", result) && !TextUtils.isEmpty(content)) {
            findViewById<TextView>(R.id.tv_apply_msg).setVisibility(View.VISIBLE)
            val builder = SpannableStringBuilder()
            builder.append("驳回原因：")
            // The label prefix is five characters, so the first span covers indices 0 to 4 and the
            // second colours the content from index 5 to the end.
            builder.setSpan(ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.red)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(content)
            builder.setSpan(ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.text_dark)), 5, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_apply_msg).text = builder
        }
    }
}
