/*
 * Lets the user edit one section of a clinical project: a title, a content text, an optional
 * exclusion text and up to nine images. The form is prefilled from stored preferences chosen by
 * the isType extra. Text changes and picker results re-run updateSubmitState, which enables or
 * disables the submit button. On submit, each newly picked image is sent to OssService while a
 * result intent is assembled. onUploadDone counts finished uploads and returns that intent to the
 * caller once the count reaches zero. handleMessage2 and onSuccess2 fetch a detail record by
 * detailId (what 0) or save an update (what 1).
 */
package com.gartero.chat.activity.lctest

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.ContentNode
import api.ApiUrls
import butterknife.OnClick
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtTaskOptionEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.pop.PopRecordHint
import com.luck.picture.lib.basic.PictureSelector
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class ClinicalOptionActivity : BaseCommonActivity<Any>() {

    private lateinit var adapter: PublishImgAdapter
    /**
     * Created lazily, so the popup is built only the first time a record view is tapped.
     */
    private val popRecordHint by lazy { PopRecordHint(this) }

    /**
     * Set only from the what-0 response; fillTaskOption reads it to fill the form.
     */
    @JvmField
    var mdtTaskOption: MdtTaskOptionEntity? = null
    /**
     * Read from the intent; when true, the record icon and label are shown.
     */
    var isFlag = false

    @JvmField
    var detailId: String? = null

    @JvmField
    var type: String? = null

    /**
     * Also copied unchanged into the result intent, so the caller can tell which section was
     * edited.
     */
    @JvmField
    var isType: String? = null // 1：项目介绍    2：纳入标准/排除标准   3 患者获益   4医生获益

    /**
     * Counts uploads still outstanding plus one slot that submit holds for itself; every call to
     * onUploadDone takes one away.
     */
    private var pendingUploads = 0
    /**
     * Stays true once any upload of the current submit fails, and is reset only when submit starts
     * again.
     */
    private var uploadFailed = false
    /**
     * Built by submit and handed out by onUploadDone only when the count reaches zero; it is then
     * cleared, so it is delivered at most once.
     */
    private var pendingResult: Intent? = null

    override fun isBackEnabled(): Boolean
        = false

    override fun getLayoutId(): Int = R.layout.activity_clinical_option

    /**
     * Builds a fresh request map on each call. For what 1, callers must pass at least three
     * strings: image list, title and content. For any other what, the map stays empty and
     * cachedString keeps its earlier value.
     */
    override fun handleMessage2(what: Int, vararg strings: String) {
        dataMap = ArrayMap()
        when (what) {
            0 -> {
                cachedString = ApiUrls.caseGetDetailUrl
                dataMap!!["detailId"] = detailId
            }

            1 -> {
                cachedString = ApiUrls.caseUpdDetailUrl
                dataMap!!["detailId"] = detailId
                dataMap!!["imgUrl"] = strings[0]//图片
                dataMap!!["name"] = strings[1]//项目标题
                dataMap!!["content"] = strings[2]//项目内容
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes on the same what and strings, so the result step can tell the request
                // apart and read the title again.
                handleResponseString(what, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initView2(savedInstanceState: Bundle?) {
        // The extras are read first because the prefill branch and updateSubmitState depend on
        // isType and type.
        detailId = intent.getStringExtra("detailId")
        type = intent.getStringExtra("type")
        isType = intent.getStringExtra("isType")
        isFlag = intent.getBooleanExtra("isFlag", false)
        if (isFlag) {
            findViewById<View>(R.id.iv_record).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_record).visibility = View.VISIBLE
        }
        // The adapter must exist before any branch below calls setRemoteImages.
        setupImageAdapter()
        // Decides how stored image strings are parsed. "1" means a comma-separated list of URLs,
        // for example "a.jpg,b.jpg" gives two ContentNodes and "a.jpg" gives one. Any other value
        // means a JSON list of ContentNode.
        val group_ = PrefUtils.getString2("type", "")
        if (TextUtils.equals(isType, "1")) {
            //项目介绍
            (findViewById<View>(R.id.et_title) as EditText).setText("项目介绍")
            val group_info = PrefUtils.getString2("groupInfo", "")
            (findViewById<View>(R.id.et_content) as EditText).setText(group_info)
            val groupimg = PrefUtils.getString2("groupImg", "")
            if (group_ == "1") {
                //图片（多个）
                if (!TextUtils.isEmpty(groupimg)) {
                    var images: Array<String>?
                    val imageList: MutableList<ContentNode> =
                        ArrayList<ContentNode>()
                    if (groupimg.contains(",")) {
                        images = groupimg.split(",".toRegex())
                            .toTypedArray()
                        for (s in images) {
                            imageList.add(ContentNode(s))
                        }
                    } else {
                        imageList.add(ContentNode(groupimg))
                    }
                    adapter.setRemoteImages(imageList)
                }
            } else {
                // Remote images are set only when parsing gives a non-empty list; otherwise the
                // adapter keeps what it had.
                val datasList = JsonUtils.fromJsonList(
                    groupimg,
                    ContentNode::class.java
                )
                if (datasList.isNotEmpty()) {
                    adapter.setRemoteImages(datasList)
                }
            }
        } else if (TextUtils.equals(isType, "2")) {
            //纳入标准、排除标准
            (findViewById<View>(R.id.et_title) as EditText).setText("纳入标准")
            (findViewById<View>(R.id.et_content) as EditText).setHint("请输入纳入标准")
            (findViewById<View>(R.id.et_title_exclude) as EditText).setText("排除标准")
            (findViewById<View>(R.id.et_content_exclude) as EditText).setHint("请输入排除标准")
            (findViewById<View>(R.id.et_title_exclude) as EditText).visibility =
                View.VISIBLE
            (findViewById<View>(R.id.et_content_exclude) as EditText).visibility =
                View.VISIBLE
            findViewById<View>(R.id.v_exclude).visibility =
                View.VISIBLE
            val subRemark = PrefUtils.getString2("subRemark", "")
            (findViewById<View>(R.id.et_content_exclude) as EditText).setText(subRemark)
            val pro_info = PrefUtils.getString2("proInfo", "")
            (findViewById<View>(R.id.et_content) as EditText).setText(pro_info)
            val proimg = PrefUtils.getString2("proImg", "")
            if (group_ == "1") {
                //图片（多个）
                if (!TextUtils.isEmpty(proimg)) {
                    var images: Array<String>?
                    val imageList: MutableList<ContentNode> =
                        ArrayList<ContentNode>()
                    if (proimg.contains(",")) {
                        images = proimg.split(",".toRegex())
                            .toTypedArray()
                        for (s in images) {
                            imageList.add(ContentNode(s))
                        }
                    } else {
                        imageList.add(ContentNode(proimg))
                    }
                    adapter.setRemoteImages(imageList)
                }
            } else {
                val datasList = JsonUtils.fromJsonList(
                    proimg,
                    ContentNode::class.java
                )
                if (datasList.isNotEmpty()) {
                    adapter.setRemoteImages(datasList)
                }
            }
        } else if (TextUtils.equals(isType, "3")) {
            //患者获益
            (findViewById<View>(R.id.et_title) as EditText).setText("患者获益")
            // Same prefill pattern as the other sections, using the ruleInfo and ruleImg keys.
            val rule_info = PrefUtils.getString2("ruleInfo", "")
            (findViewById<View>(R.id.et_content) as EditText).setText(rule_info)
            val ruleimg = PrefUtils.getString2("ruleImg", "")
            if (group_ == "1") {
                //图片（多个）
                if (!TextUtils.isEmpty(ruleimg)) {
                    var images: Array<String>?
                    val imageList: MutableList<ContentNode> =
                        ArrayList<ContentNode>()
                    if (ruleimg.contains(",")) {
                        images = ruleimg.split(",".toRegex())
                            .toTypedArray()
                        for (s in images) {
                            imageList.add(ContentNode(s))
                        }
                    } else {
                        imageList.add(ContentNode(ruleimg))
                    }
                    adapter.setRemoteImages(imageList)
                }
            } else {
                val datasList = JsonUtils.fromJsonList(
                    ruleimg,
                    ContentNode::class.java
                )
                if (datasList.isNotEmpty()) {
                    adapter.setRemoteImages(datasList)
                }
            }
        } else if (TextUtils.equals(isType, "4")) {
            //医生获益
            (findViewById<View>(R.id.et_title) as EditText).setText("医生获益")
            // Same prefill pattern, using the gainInfo and gainImg keys.
            val gain_info = PrefUtils.getString2("gainInfo", "")
            (findViewById<View>(R.id.et_content) as EditText).setText(gain_info)
            val gainimg = PrefUtils.getString2("gainImg", "")
            if (group_ == "1") {
                //图片（多个）
                if (!TextUtils.isEmpty(gainimg)) {
                    var images: Array<String>?
                    val imageList: MutableList<ContentNode> =
                        ArrayList<ContentNode>()
                    if (gainimg.contains(",")) {
                        images = gainimg.split(",".toRegex())
                            .toTypedArray()
                        for (s in images) {
                            imageList.add(ContentNode(s))
                        }
                    } else {
                        imageList.add(ContentNode(gainimg))
                    }
                    adapter.setRemoteImages(imageList)
                }
            } else {
                val datasList = JsonUtils.fromJsonList(
                    gainimg,
                    ContentNode::class.java
                )
                if (datasList.isNotEmpty()) {
                    adapter.setRemoteImages(datasList)
                }
            }
        }
        //btn_submit
        updateSubmitState()
        (findViewById<View>(R.id.et_content) as EditText).addTextChangeListener {
            updateSubmitState()
        }
        (findViewById<View>(R.id.et_content_exclude) as EditText).addTextChangeListener {
            updateSubmitState()
        }
    }

    override fun onSuccess2(
        what: Int,
        response: JSONObject?,
        message: String?,
        vararg strings: String
    ) {
        when (what) {
            0 -> {
                // imgUrl is parsed as a JSON list of ContentNode and replaces the remote images,
                // while info is parsed into the entity that fillTaskOption applies.
                val data = response?.getJSONObject("data")
                val datasList =
                    JsonUtils.fromJsonList(
                        data?.getString("imgUrl"),
                        ContentNode::class.java
                    )
                adapter.setRemoteImages(datasList)
                mdtTaskOption =
                    JsonUtils.fromJson(data?.getString("info"), MdtTaskOptionEntity::class.java)
                fillTaskOption()
                (findViewById<View>(R.id.et_content) as EditText).addTextChangeListener {
                    updateSubmitState()
                }
            }

            1 -> {
                ToastUtils.show(this, message)
                // Returns strings[1], the title sent in the update request, as "name".
                setResult(RESULT_OK, Intent().putExtra("name", strings[1]))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request code 188 are handled, and an empty selection leaves
        // the adapter untouched.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            val localMediaList = PictureSelector.obtainSelectorList(data)
            if (localMediaList.isNotEmpty()) {
                adapter.setData(localMediaList)
                updateSubmitState()
            }
        }
    }

    /**
     * These ids are bound to onClick; the two record views are visible only when isFlag is set.
     */
    @OnClick(R.id.iv_back, R.id.btn_submit, R.id.iv_record, R.id.tv_record)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> submit()

            R.id.iv_record, R.id.tv_record -> popRecordHint.show()
        }
    }

    override fun onDestroy() {
        // Dismissed before super so the loading indicator does not outlive the activity window.
        dismissLoading()
        super.onDestroy()
    }

    /**
     * If type is not "5" (a null type counts as not "5"), submit is enabled when either content
     * field has text after trimming, so "  " keeps it disabled. If type is "5", a non-blank title
     * or content is enough.
     */
    private fun updateSubmitState() {
        if (!type.equals("5")) {
            if ((findViewById<EditText>(R.id.et_content).text.toString().trim().isNotEmpty()) ||
                (findViewById<EditText>(R.id.et_content_exclude).text.toString().trim()
                    .isNotEmpty())
            ) {
                findViewById<Button>(R.id.btn_submit).isEnabled = true

            } else {
                findViewById<Button>(R.id.btn_submit).isEnabled = false
            }
        } else {
            if (findViewById<EditText>(R.id.et_title).text.toString().trim().isNotEmpty()) {
                findViewById<Button>(R.id.btn_submit).isEnabled = true
            } else if (findViewById<EditText>(R.id.et_content).text.toString().trim()
                    .isNotEmpty()
            ) {
                findViewById<Button>(R.id.btn_submit).isEnabled = true
            } else {
                findViewById<Button>(R.id.btn_submit).isEnabled = false
            }
        }
    }

    private fun fillTaskOption() {
        mdtTaskOption?.let {
            findViewById<EditText>(R.id.et_title).setText(it.name)
            findViewById<EditText>(R.id.et_content).setText(it.content)
            findViewById<EditText>(R.id.et_content_exclude).setText(it.subRemark)
            // The title stays editable only for type 5, which matches the rule in
            // updateSubmitState where a title alone can enable submit.
            if (it.type != 5) findViewById<EditText>(R.id.et_title).isEnabled = false
        }
    }

    private fun setupImageAdapter() {
        // At most nine images, shown three per row in the grid.
        adapter = PublishImgAdapter.ImageAdapterBuilder()
            .setMaxCount(9)
            .build(this)

        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = GridLayoutManager(this@ClinicalOptionActivity, 3)
            // The qualified this is needed because, inside apply, adapter refers to the
            // RecyclerView's own property.
            adapter = this@ClinicalOptionActivity.adapter
        }
    }

    /**
     * Builds the object name from the file path and returns its public URL right away. The upload
     * callback reports failures by toast and tells submit when the upload ends, and the returned
     * URL does not depend on when or whether the upload finishes.
     */
    private fun uploadImage(filePath: String): String {
        val name = OssService.getFriendUpdateName(filePath)
        OssService.uploadFile(
            name,
            filePath,
            object : OssService.TransferCallback {
                override fun onSuccess(filePath: String?) {
                    // The callbacks are moved to the main thread, so the counter, setResult and
                    // finish always run on the UI thread.
                    runOnUiThread { onUploadDone(false) }
                }
                override fun onFailure(errMsg: String?) {
                    ToastUtil.toastShortMessage(errMsg)
                    runOnUiThread { onUploadDone(true) }
                }

                override fun onProgress(current: Long, max: Long) {}
            })
        // The URL is made from the object name before the upload ends, so submit can add it to the
        // JSON at once.
        return "https://uploads.example/$name!resizepic"
    }

    /**
     * Example: two new images give a count of 3. Two upload callbacks and the call at the end of
     * submit, in any order, bring it to 0. Submit keeps its slot until pendingResult is set, so
     * the last decrement always finds the intent ready.
     */
    private fun onUploadDone(failed: Boolean) {
        if (failed) uploadFailed = true
        if (--pendingUploads > 0) return
        // Later callbacks, after the result has been handed out or after a failure, stop here.
        val result = pendingResult ?: return
        pendingResult = null
        dismissLoading()
        // On failure, loading is dismissed but the activity stays open, and the user can submit
        // again, which resets all the state.
        if (uploadFailed) return
        setResult(RESULT_OK, result)
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun submit() {
        showLoading()
        uploadFailed = false
        pendingResult = null
        // A null local list counts as zero, so with no new images the count starts at 1.
        pendingUploads = (adapter.data?.size ?: 0) + 1
        val contentImg =
            JsonArray()
        if (adapter.data != null &&
            adapter.data.size > 0
        ) {
            for (localMedia in adapter.data) {
                // The compressed file is uploaded when one exists, and the original path is used
                // otherwise.
                val filePath = if (localMedia.isCompressed) {
                    localMedia.compressPath
                } else {
                    localMedia.realPath
                }
                val uploadPic =
                    uploadImage(filePath)
                val jsonObject2 =
                    JsonObject()
                jsonObject2.addProperty("imgUrl", uploadPic)
                contentImg.add(jsonObject2)
            }
        }
        // Kept remote images reuse their existing realPath and come after the new ones. For
        // example, one new image and two kept ones give three entries, the new one first.
        if (adapter.remoteData != null && adapter.remoteData.isNotEmpty()) {
            for (localMedia in adapter.remoteData) {
                val jsonObject2 =
                    JsonObject()
                jsonObject2.addProperty("imgUrl", localMedia.realPath)
                contentImg.add(jsonObject2)
            }
        }
        // controlImg carries the JSON array text of {"imgUrl": ...} objects built above.
        val intent =
            Intent().putExtra("isType", isType)
                .putExtra("controlInfo", findViewById<EditText>(R.id.et_content).text.toString())
                .putExtra(
                    "subRemark",
                    findViewById<EditText>(R.id.et_content_exclude).text.toString()
                )
                .putExtra("controlImg", contentImg.toString())
        pendingResult = intent
        // Gives up submit's own slot. With no new images this finishes right away; otherwise the
        // last upload callback does.
        onUploadDone(false)
    }
}
