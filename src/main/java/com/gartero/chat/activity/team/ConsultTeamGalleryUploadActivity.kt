/*
 * Lets the user pick local images, shows them in a three-column grid, and on upload appends each
 * one's OssService upload path to the team's existing image JSON before posting the combined list.
 * Picker results arrive in onActivityResult and fill selectedMedia and the adapter. Removals come
 * back through onMediaRemoved, which keeps selectedMedia and the upload button in step. btn_upload
 * sends request 2, and any successful response shows a toast, sets RESULT_OK and finishes, which
 * the gallery screen uses to reload.
 */
package com.gartero.chat.activity.team

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.PostMediaAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import oss.OssService
import org.json.JSONArray
import org.json.JSONObject

/**
 * 上传相册
 */
class ConsultTeamGalleryUploadActivity : BaseCommonActivity<Any>(), PostMediaAdapter.OnOptEventListener {
    /**
     * The current selection. The upload button is enabled only while this holds at least one item,
     * and handleMessage2 relies on it being non-null.
     */
    private var selectedMedia: List<LocalMedia>? = null
    private var uuid: String? = null
    private var teamId: String? = null
    /**
     * The team's existing images as JSON array text, passed in by the gallery screen. It is absent
     * when the team has none.
     */
    private var oldImg: String? = null
    private lateinit var mAdapter: PostMediaAdapter
    /**
     * The adapter calls this after an item is removed, with the remaining list. Removing the only
     * item leaves size 0, which disables upload.
     */
    override fun onMediaRemoved(index: Int, medias: ArrayList<LocalMedia>?) {
        selectedMedia = medias
        val enable = medias != null && medias.size >= 1
        findViewById<Button>(R.id.btn_upload).isEnabled = enable
    }

    override fun getLayoutId(): Int = R.layout.activity_consult_team_gallery_upload

    override fun handleMessage2(what: Int, vararg arg: String) {
        dataMap = ArrayMap()
        // Only request 2 builds a body. It sends old and new images as one array, using the same
        // save request the gallery screen uses for deletions.
        if (what == 2) {
            showLoading()
            cachedString = ApiUrls.openAiAUrlAlt
            dataMap.put("arg", "i")
            dataMap.put("id", teamId)
            var arr: JSONArray?
            arr = if (!TextUtils.isEmpty(oldImg)) {
                JSONArray(oldImg)
            } else {
                null
            }
            selectedMedia!!.forEach {
                // The compressed copy is used when the picker produced one; otherwise the original
                // path is used.
                val path = if (it.isCompressed) it.compressPath else it.realPath
                // Each local path is passed through OssService.pathToUpload, and that result, not
                // the local path, goes into the array.
                val ali = OssService.pathToUpload(path)
                if (arr == null) {
                    arr = JSONArray()
                }
                arr?.put(ali)
            }
            // The click guard ensures at least one selected item, so arr is non-null by this
            // point.
            dataMap.put("teamImg", arr.toString())
        }

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@ConsultTeamGalleryUploadActivity.simpleName, "onSuccess:${response.body()}")
                handleResponseString(what, response.body(), *arg)
                dismissLoading()
            }
        })
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "传相册"
        teamId = intent.getStringExtra("teamId")
        uuid = intent.getStringExtra("uuid")
        oldImg = intent.getStringExtra("oldImg")
        setupRecycler()
    }

    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg params: String) {
        // Every success ends the same way: RESULT_OK is what makes the gallery screen reload for
        // request 101.
        ToastUtils.show(this, "已上传")
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick keeps the previous selection.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                PictureSelector.obtainSelectorList(data)?.let {
                    // An empty result also keeps the previous selection and button state.
                    if (it.size < 1) return
                    selectedMedia = it
                    findViewById<Button>(R.id.btn_upload).isEnabled = true
                    mAdapter.setData(it as ArrayList<LocalMedia>)
                }
            }
        }
    }

    @OnClick(R.id.btn_upload, R.id.iv_back)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                // Back finishes with no result set, so the gallery screen does not reload.
                finish()
            }
            R.id.btn_upload -> {
                // This guard also keeps handleMessage2 from dereferencing a null selection.
                if (selectedMedia == null || selectedMedia!!.size < 1) return
                handleMessage2(2)
            }
        }
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = GridLayoutManager(this, 3)
        mAdapter = PostMediaAdapter.ImageAdapterBuilder().build(this)
        // The activity registers itself so removals reach onMediaRemoved.
        mAdapter.setOnOptEventListener(this)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = mAdapter
    }
}
