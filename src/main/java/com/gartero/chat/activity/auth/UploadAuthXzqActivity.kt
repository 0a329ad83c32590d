/*
 * Lets the user pick one proof-of-work image, optionally choose an identity from a server
 * dictionary, and post an application for the cycle id passed in the intent. Requests go through
 * handleMessage2 with a tag: 1 submits the application, 2 fetches the identity dictionary, and
 * onSuccess2 branches on the same two tags. The picked image path and the chosen rule value are
 * kept in fields between the gallery result, the picker and the submit tap. When the intent flag
 * fromLcTest is set, an extra form group is shown, and the remark, rule value and rule label join
 * the submit request.
 */
package com.gartero.chat.activity.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import json.JsonUtils
import network.HttpClient
import api.ApiUrls
import oss.OssService

import org.json.JSONObject

class UploadAuthXzqActivity : BaseCommonActivity<Any?>() {

    private var cycleId: String? = null
    private var imgPath: String? = null

    /**
     * Read once from the intent in initView2. When set, it shows the extra group, makes an
     * identity choice mandatory on submit and adds the remark and rule fields to the request.
     */
    private var fromLcTest = false

    private var authTypeName: String? = null

    // 存储选中的角色权限值
    private var ctraRule: String? = null

    /**
     * Filled from the tag 2 response and reused by showRulePicker. While it is null or empty, a
     * tap on the rule field fetches it again.
     */
    private var dictList: List<DictionaryEntity>? = null

    override fun getLayoutId(): Int = R.layout.activity_upload_auth_xzq

    override fun handleMessage2(tag: Int, vararg params: String) {
        // dataMap is replaced on every call, so fields from an earlier submit are not carried into
        // a dictionary request.
        dataMap = HashMap()
        if (tag == 1) {
            // 提交
            showLoading()
            cachedString = ApiUrls.assignGroupApplyUrl
            // The single image URL is wrapped as a one-element array of objects, for example
            // [{imgUrl: url}], and sent as a JSON string.
            val array = JsonArray()
            val imgObj = JsonObject()
            imgObj.addProperty("imgUrl", params[0])
            array.add(imgObj)
            dataMap["cycleId"] = cycleId
            dataMap["imgs"] = array.toString()
            if (fromLcTest) {
                // 来自 lcTest 时的附加参数
                dataMap["remark"] =
                    findViewById<EditText>(R.id.et_remark).text.toString().trim()
                dataMap["ctraRule"] = ctraRule
                // The label sent is whatever the rule TextView currently shows. showRulePicker
                // sets it to the chosen entry's dictLabel.
                dataMap["ctraRuleName"] = findViewById<TextView>(R.id.tv_rule).text.toString()
            }
        } else if (tag == 2) {
            // 获取字典
            cachedString = ApiUrls.ctraUserRuleUrl
        }
        // Both tags post to the URL stored in cachedString. onError shows a network error, while
        // onSuccess hides the loading state and passes the body on together with the tag.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                handleResponseString(tag, response.body())
            }
        })
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "上传文件"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        cycleId = intent.getStringExtra("cycleId")
        authTypeName = intent.getStringExtra("authTypeName")
        fromLcTest = intent.getBooleanExtra("fromLcTest", false)
        if (fromLcTest) {
            findViewById<androidx.constraintlayout.widget.Group>(R.id.group_lc_test).visibility =
                View.VISIBLE
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
        if (tag == 1) {
            // 提交成功
            ToastUtils.show(applicationContext, "已提交，请耐心等待审核通知")
            setResult(Activity.RESULT_OK)
            finish()
        } else if (tag == 2) {
            // The data array is parsed into DictionaryEntity items and the picker opens right
            // away, so the first tap on the rule field both loads the list and shows it.
            dictList = JsonUtils.fromJsonList(
                jsonObject?.getJSONArray("data")?.toString().toString(),
                DictionaryEntity::class.java
            )
            showRulePicker()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled or failed picker result leaves the previous image in place.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 188) {
            val localMedias = PictureSelector.obtainSelectorList(data)
            // Only the first selected item is used. Its compressed file is preferred when that
            // path is non-empty; otherwise the original path is used.
            if (localMedias.size > 0) {
                val media = localMedias[0]
                imgPath = if (TextUtils.isEmpty(media.compressPath)) {
                    media.realPath
                } else {
                    media.compressPath
                }
                Glide.with(activity).load(imgPath).into(findViewById<ImageView>(R.id.iv_work))
            }
        }
    }

    @OnClick(
        R.id.back,
        R.id.btn_submit,
        R.id.btn_upload,
        R.id.tv_rule
    )
    fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.back) {
            finish()
            return
        }
        if (viewId == R.id.btn_upload) {
            PictureUtils.openGallery(this)
            return
        }
        if (viewId == R.id.tv_rule) {
            if (dictList.isNullOrEmpty()) {
                handleMessage2(2)
            } else {
                showRulePicker()
            }
            return
        }
        if (viewId == R.id.btn_submit) {
            // The checks run in order: the image first, then the identity, but only when
            // fromLcTest is set.
            if (imgPath == null) {
                ToastUtils.show(applicationContext, "请上传工作证明")
                return
            }
            if (fromLcTest && TextUtils.isEmpty(ctraRule)) {
                ToastUtils.show(applicationContext, "请选择身份")
                return
            }
            // The remote URL is built from the same filename handed to uploadFile, with a fixed
            // prefix and suffix added. It is then passed as params[0] to the tag 1 request.
            val filename = OssService.getFriendUpdateName(imgPath)
            OssService.uploadFile(filename, imgPath!!, null)
            val oss =
                "https://uploads.example/" + filename + "!resizepic"
            handleMessage2(1, oss)
        }
    }

    private fun showRulePicker() {
        // options1 is the index of the chosen row in dictList. Its dictValue is stored for submit,
        // and its dictLabel is shown in the rule field.
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            ctraRule = dictList?.get(options1)?.dictValue
            findViewById<TextView>(R.id.tv_rule).text = dictList?.get(options1)?.dictLabel
        }
            .setTitleText("选择身份")
            .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.gray_9))
            .isDialog(true)
            .build<DictionaryEntity>()
        pvOptions.setPicker(dictList, null, null)
        pvOptions.show()
    }
}
