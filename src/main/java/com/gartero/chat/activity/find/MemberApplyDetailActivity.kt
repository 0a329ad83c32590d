/*
 * Shows one pending membership application and lets the viewer approve or refuse it. The
 * application entity arrives as an intent extra in initView2, fills the screen, and is then read
 * by every request. Approval runs as a chain through handleMessage2 and onSuccess2: load the
 * groups (1), optionally pick groups in a popup, approve (0), then add the member to the picked
 * groups (2), and finish with RESULT_OK. Refusal is handed to ApplyRefuseActivity, and its result
 * is passed back up in onActivityResult.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.JkhGroupEntity
import com.gartero.chat.entity.XhApplyEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.pop.BasePopWindow
import com.gartero.chat.widget.pop.PopApplyGroup
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import network.HttpClient
import json.JsonUtils
import java.io.Serializable
import app.clinic.ContentNode
import org.json.JSONObject

/**
 * Builds on BaseCommonActivity, whose handleMessage2, onSuccess2 and onErrorCode hooks carry the
 * request steps below.
 */
class MemberApplyDetailActivity : BaseCommonActivity<Any>() {

    /**
     * Set in initView2 from the "entity" extra. It must exist before any click or popup access, as
     * every request and the popup read it.
     */
    private lateinit var mEntity: XhApplyEntity.XhApplyingEntity
    /**
     * Null until the first group load. An empty result is stored as well, so a later submit tap
     * fetches again.
     */
    private var groups: List<JkhGroupEntity>? = null
    /**
     * Built lazily on first access, after mEntity is set. The popup callback's first string goes
     * to step 0 as the selected group ids, and onSuccess2 later forwards it to step 2 as GroupIds.
     */
    private val groupPopup: PopApplyGroup by lazy {
        PopApplyGroup(mEntity.cycleId, this, BasePopWindow.PopCallBack { _, _, strings ->
            handleMessage2(0, strings[0])
        })
    }

    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_member_apply_detail

    // 0: approve the application, 1: load the groups to join, 2: add the member to the chosen groups
    override fun handleMessage2(what: Int, vararg strings: String?) {
        // A fresh map per call keeps keys from one step out of the next. cachedString and dataMap
        // are base-class fields overwritten on each call.
        dataMap = ArrayMap<String, Any>()
        when (what) {
            0 -> {
                cachedString = ApiUrls.oldOpenAiAUrl
                dataMap["arg"] = "a"
                dataMap["authId"] = mEntity.authId
                dataMap["cycleId"] = mEntity.cycleId
                // result 1 marks approval. The refuse path never sends this request from here.
                dataMap["result"] = 1
                dataMap["uuid"] = mEntity.uuid
                dataMap["authType"] = mEntity.authType
                dataMap["userId"] = mEntity.userId
            }
            1 -> {
                cachedString = ApiUrls.listHealthnoGroupUrl
                dataMap["cycleId"] = mEntity.cycleId
            }
            2 -> {
                cachedString = ApiUrls.addMemberToGroupsUrl
                // The group id string from the popup is sent exactly as received.
                dataMap["GroupIds"] = strings[0]
                val array = JsonArray()
                array.add(mEntity.uuid)
                // The member list is JSON array text holding the single uuid, so uuid u1 is sent
                // as ["u1"].
                dataMap["Member_Account"] = array.toString()
            }
        }
        // The loader stays up across chained steps: when step 0 succeeds with groups, step 2 calls
        // showLoading again without dismissing first.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoading()
                LogUtils.log(simpleName, "onError:" + response.body())
                // A network failure stops the chain at this step. The screen stays open, so submit
                // can be tapped again.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                // Passes the step code and the original strings on. onSuccess2 below branches on
                // the same codes, and the strings decide whether step 2 follows step 0.
                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Hard cast: the starting screen must put an XhApplyEntity.XhApplyingEntity under
        // "entity", or this throws.
        mEntity = intent.getSerializableExtra("entity") as XhApplyEntity.XhApplyingEntity
        showDetail()
    }

    /**
     * A server error code only hides the loader. The screen stays open and no step state changes.
     */
    override fun onErrorCode(code: Int, what: Int) {
        dismissLoading()
    }

    override fun onSuccess2(what: Int, json: JSONObject?, msg: String?, vararg strings: String?) {
        when (what) {
            0 -> {
                // The approval is posted on the default EventBus before the optional group step
                // runs.
                org.greenrobot.eventbus.EventBus.getDefault().post(CircleEventV2(2))
                ToastUtil.toastShortMessage(msg)
                // Strings are non-empty only when approval came through the popup. When the group
                // list was empty, approval carries no strings and the screen finishes here.
                if (strings.isNotEmpty()) {
                    handleMessage2(2, *strings)
                } else {
                    dismissLoading()
                    // The "receive" extra marks an approval. The refuse path returns RESULT_OK
                    // without it.
                    setResult(RESULT_OK, Intent().putExtra("receive", true))
                    finish()
                }
            }
            2 -> {
                dismissLoading()
                setResult(RESULT_OK, Intent().putExtra("receive", true))
                finish()
            }
            1 -> {
                val data = json?.getJSONObject("data")
                // Reads the groupInfo list from the data object. If that list is null or empty,
                // the member is approved straight away through step 0 with no groups.
                groups = JsonUtils.fromJsonList(data?.getString("groupInfo"), JkhGroupEntity::class.java)
                if (groups == null || groups!!.isEmpty()) {
                    handleMessage2(0)
                } else {
                    // The popup is shown before its list is filled, and the loader is dismissed
                    // only after both calls.
                    groupPopup.show()
                    groupPopup.initRecycle(groups!!)
                    dismissLoading()
                }
            }
            else -> {}
        }
    }

    /**
     * ButterKnife binds these six view ids to this one handler.
     */
    @OnClick(R.id.btn_refuse, R.id.img_l, R.id.btn_submit, R.id.iv_three, R.id.iv_one, R.id.iv_two)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_l -> finish()
            R.id.btn_refuse -> {
                val intent = Intent(this@MemberApplyDetailActivity, ApplyRefuseActivity::class.java)
                // Request code 1 is matched in onActivityResult. The same entity goes along under
                // the same extra key.
                startActivityForResult(intent.putExtra("entity", mEntity), 1)
            }
            // A non-empty group list is fetched once. Later taps reopen the same popup without another request.
            R.id.btn_submit -> if (groups.isNullOrEmpty()) {
                handleMessage2(1)
            } else {
                groupPopup.show()
            }
            R.id.iv_one -> previewImages(0)
            R.id.iv_two -> previewImages(1)
            R.id.iv_three -> previewImages(2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Only a successful refusal closes this screen. Leaving the refuse screen any
                // other way keeps the application open here.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Auth types other than "1", "2", "4" and "6" keep the layout's default labels and visibility
     * for the type-specific rows.
     */
    private fun showDetail() {
        (findViewById<View>(R.id.tv_name) as TextView).text = mEntity.realname
        (findViewById<View>(R.id.tv_idcard) as TextView).text =
            StringUtils.mask(mEntity.cardid, 4, 4)
        (findViewById<View>(R.id.tv_hosp) as TextView).text = mEntity.compName
        // The duty label and value hide together when there is no post name. The value text is
        // still set below either way.
        if (TextUtils.isEmpty(mEntity.compPostName)) {
            (findViewById<View>(R.id.tv_duty_label) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.tv_duty) as TextView).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.tv_duty_label) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_duty) as TextView).visibility = View.VISIBLE
        }
        (findViewById<View>(R.id.tv_duty) as TextView).text = mEntity.compPostName
        (findViewById<View>(R.id.tv_time) as TextView).text = mEntity.beginTimeS
        // Images are filled before the type switch, which only changes text rows and their
        // visibility.
        showImages()
        // labels depend on the kind of authentication
        when (mEntity.authType) {
            "2" -> {
                (findViewById<View>(R.id.tv_hosp_label) as TextView).text  = "所在单位"
                (findViewById<View>(R.id.tv_ks_label) as TextView).text  = "部门"
                (findViewById<View>(R.id.tv_duty_label) as TextView).text  = "工作职务"
                (findViewById<View>(R.id.tv_ks) as TextView).text = mEntity.compDept
                (findViewById<View>(R.id.tv_subject_tag) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_subject) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_zc_tag) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_zc) as TextView).visibility  = View.GONE
            }
            "6" -> {
                (findViewById<View>(R.id.tv_hosp_label) as TextView).text  = "所在单位"
                (findViewById<View>(R.id.tv_duty_label) as TextView).text  = "工作职务"
                (findViewById<View>(R.id.tv_ks_label) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_ks) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_subject_tag) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_subject) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_zc_tag) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_zc) as TextView).visibility  = View.GONE
            }
            "4" -> {
                (findViewById<View>(R.id.tv_hosp_label) as TextView).text  = "所在协会"
                (findViewById<View>(R.id.tv_duty_label) as TextView).text  = "协会任职"
                (findViewById<View>(R.id.tv_ks_label) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_ks) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_subject_tag) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_subject) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_zc_tag) as TextView).visibility  = View.GONE
                (findViewById<View>(R.id.tv_zc) as TextView).visibility  = View.GONE
            }
            "1" -> {
                (findViewById<View>(R.id.tv_hosp_label) as TextView).text  = "所在医院"
                (findViewById<View>(R.id.tv_ks_label) as TextView).text  = "科室"
                (findViewById<View>(R.id.tv_duty_label) as TextView).text  = "职务"
                (findViewById<View>(R.id.tv_ks) as TextView).text = mEntity.compDeptName
                (findViewById<View>(R.id.tv_subject) as TextView).text = mEntity.subjectName
                (findViewById<View>(R.id.tv_zc) as TextView).text = mEntity.hostTitleName

                (findViewById<View>(R.id.tv_labels_label) as TextView).visibility  = View.VISIBLE
                (findViewById<View>(R.id.tv_labels) as TextView).visibility  = View.VISIBLE
                // Only type "1" shows the labels row. label holds a JSON list of dictionary
                // entries whose dictLabel values are joined with "/".
                if (!TextUtils.isEmpty(mEntity.label)) {
                    val builder = StringBuilder()
                    val entities: List<DictionaryEntity?>? = JsonUtils.fromJsonList(mEntity.label, DictionaryEntity::class.java)
                    for (entity: DictionaryEntity? in entities!!) {
                        builder.append(entity!!.dictLabel).append("/")
                    }
                    if (builder.isNotEmpty()) {
                        // Drops the trailing slash: entries A and B build "A/B/" and end as "A/B".
                        // An empty list leaves the builder empty, so this step is skipped.
                        builder.deleteCharAt(builder.length - 1)
                    }
                    (findViewById<View>(R.id.tv_labels) as TextView).text = builder.toString()
                }
            }
        }
    }

    private fun showImages() {
        // A null or empty image list returns before ll_work is made visible, so the photo block
        // keeps its layout state.
        val contentNodes: List<ContentNode> = mEntity.imgs ?: return
        if (contentNodes.isEmpty()) {
            return
        }
        // The first image always fills iv_one. Each URL is expanded through ApiUrls.getFullUrl.
        findViewById<View>(R.id.ll_work).setVisibility(View.VISIBLE)
        Glide.with(this)
            .load(ApiUrls.getFullUrl(contentNodes[0].imgUrl))
            .apply(ImageOptions.defaultOptions())
            .into((findViewById<View>(R.id.iv_one) as ImageView))
        // Views are shown or hidden by count: two images show iv_one and iv_two and hide iv_three.
        if (contentNodes.size > 1) {
            findViewById<View>(R.id.iv_two).setVisibility(View.VISIBLE)
            Glide.with(this)
                .load(ApiUrls.getFullUrl(contentNodes[1].imgUrl))
                .apply(ImageOptions.defaultOptions())
                .into((findViewById<View>(R.id.iv_two) as ImageView))
        } else {
            findViewById<View>(R.id.iv_two).setVisibility(View.GONE)
        }
        if (contentNodes.size > 2) {
            findViewById<View>(R.id.iv_three).setVisibility(View.VISIBLE)
            Glide.with(this)
                .load(ApiUrls.getFullUrl(contentNodes[2].imgUrl))
                .apply(ImageOptions.defaultOptions())
                .into((findViewById<View>(R.id.iv_three) as ImageView))
        } else {
            findViewById<View>(R.id.iv_three).setVisibility(View.GONE)
        }
    }

    // only the first three images are shown, so only those are previewed
    private fun previewImages(index: Int) {
        // Taps come only from the three image views, so index is 0, 1 or 2.
        if (mEntity.imgs == null) return
        val imgs: List<ContentNode>? = mEntity.imgs
        val data: List<ContentNode>
        if (imgs!!.size > 3) {
            // Copies the first three into a new ArrayList, so the extra holds exactly what was
            // shown. For example, five images send three, and tapping iv_three opens position 2.
            data = ArrayList(imgs.subList(0, 3))
            startActivity(
                Intent(this, PicturePreviewV2Activity::class.java)
                    .putExtra("position", index)
                    .putExtra("list", data as Serializable)
            )
        } else {
            // Three or fewer images are passed as they are.
            startActivity(
                Intent(this, PicturePreviewV2Activity::class.java)
                    .putExtra("position", index)
                    .putExtra("list", imgs as Serializable?)
            )
        }
    }


}
