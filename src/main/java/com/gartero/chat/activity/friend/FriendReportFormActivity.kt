/*
 * Collects the text and pictures of a report or complaint and submits it. initView2 reads uuid,
 * groupId and type from the intent, titles the screen by whether uuid is empty, and builds a
 * three-column picture grid with a max count of 6. Pictures picked through PictureSelector come
 * back in onActivityResult, which gives them to the adapter and enables the submit button. Submit
 * calls handleMessage2(0), which builds the addTip request from the intent fields, the text box
 * and the pictures. onSuccess2 then shows the server message and closes the screen.
 */
package com.gartero.chat.activity.friend

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class FriendReportFormActivity : BaseCommonActivity<Any>() {

    /**
     * Holds the selected LocalMedia items that handleMessage2 turns into the imgUrl array.
     */
    lateinit var mAdapter: PublishImgAdapter
    var uuid: String? = null
    var groupId: String? = null
    var type: String? = null

    /**
     * For tag 0 it fills the map at submit time: touuid from uuid, then groupId and type, and
     * content from et_content as typed. Each picture becomes an {"ext","imgUrl"} object, and the
     * whole array is sent as one JSON string. Request handling after that matches
     * FriendReportActivity.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        val map = ArrayMap<String, Any?>()
        dataMap = map
        if (tag == 0) {
            cachedString = ApiUrls.addTipUrl
            map["touuid"] = uuid
            map["groupId"] = groupId
            map["type"] = type
            map["content"] = findViewById<EditText>(R.id.et_content).text.toString()
            val imgArr = JsonArray()
            mAdapter.data!!.forEach { localMedia: LocalMedia ->
                val imgObj = JsonObject()
                // Prefers the compressed file and falls back to realPath only when compressPath is
                // null or empty.
                var imgPath = localMedia.compressPath
                if (TextUtils.isEmpty(imgPath)) {
                    imgPath = localMedia.realPath
                }
                // The path is passed through OssService.pathToUpload inside the loop, before
                // showLoading and the request are issued.
                val url = OssService.pathToUpload(imgPath)
                // ext is always "png", whatever the picked file is; two pictures give
                // [{"ext":"png","imgUrl":u1},{"ext":"png","imgUrl":u2}].
                imgObj.addProperty("ext", "png")
                imgObj.addProperty("imgUrl", url)
                imgArr.add(imgObj)
            }
            map["imgUrl"] = imgArr.toString()
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@FriendReportFormActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@FriendReportFormActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }


    /**
     * Back navigation is handled by onClick for iv_back.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_report_form
    }

    override fun initView2(savedInstanceState: Bundle?) {

        uuid = intent.getStringExtra("uuid")
        groupId = intent.getStringExtra("groupId")
        type = intent.getStringExtra("type")

        findViewById<TextView>(R.id.tv_title).apply {
            text = if (uuid.isNullOrEmpty()) "投诉" else "举报"
        }

        initRecyclerView()
    }


    /**
     * On tag 0 it shows the server message as a toast and closes the form.
     */
    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            0 -> {
                ToastUtils.show(this, msg)
                finish()
            }

        }
    }

    /**
     * Acts only on CHOOSE_REQUEST with RESULT_OK and a non-empty selection; a cancel or an empty
     * pick leaves the adapter and the submit button unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                val selectList = PictureSelector.obtainSelectorList(data)
                if (selectList.isNotEmpty()) {
                    mAdapter.setData(selectList)
                    findViewById<Button>(R.id.btn_submit).isEnabled = true
                }
            }
        }
    }


    /**
     * Back closes without sending; submit sends the whole form through handleMessage2(0).
     */
    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.btn_submit -> {
                handleMessage2(0)
            }
        }
    }

    /**
     * Max count 6 is set on the builder, and the grid shows three pictures per row.
     */
    fun initRecyclerView() {
        mAdapter = PublishImgAdapter.ImageAdapterBuilder().setMaxCount(6).build(this)
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = GridLayoutManager(this@FriendReportFormActivity, 3)
            setAdapter(mAdapter)
        }
    }
}
