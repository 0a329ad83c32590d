/*
 * Lets the user pick local images and upload them into the album opened by OrgPhotosActivity, then
 * return RESULT_OK so that screen reloads. The picked list arrives in onActivityResult under
 * request code 188 and shrinks through onMediaRemoved. Both keep selectedMedia and the upload
 * button's enabled state in step. Pressing upload runs handleMessage2(2), which converts each
 * image path with OssService.pathToUpload and posts the resulting comma-separated URLs. Any
 * successful reply shows a toast, sets RESULT_OK and finishes.
 */
package com.gartero.chat.activity.find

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
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class OrgPhotosUploadActivity : BaseCommonActivity<Any?>(), PostMediaAdapter.OnOptEventListener {
    override fun getLayoutId(): Int = R.layout.activity_org_photos_upload

    private lateinit var adapter: PostMediaAdapter
    /**
     * The current selection, shared by the picker result, the adapter's removal callback and the
     * upload request; null until images are picked.
     */
    private var selectedMedia: List<LocalMedia>? = null
    private var cycleId: String? = null
    private var uuid: String? = null
    private var mark: String? = null

    private var groupId: String? = null
    private var isMDT = false
    /**
     * The group's existing comma-separated URLs from the album screen, present only when that
     * screen had a non-empty string.
     */
    private var oldImg: String? = null
    override fun onMediaRemoved(
        selectedMediaSize: Int,
        selected: ArrayList<LocalMedia>?
    ) {
        selectedMedia = selected
        // The button is enabled only while at least one image remains.
        findViewById<Button>(R.id.btn_upload).isEnabled =
            selected != null && selected.size >= 1
    }

    override fun handleMessage2(what: Int, vararg params: String) {
        dataMap = ArrayMap<String, Any>()
        // upload the selected images
        if (what == 2) {
            showLoading()
            if (isMDT) {
                cachedString = ApiUrls.addStoreDataConsultImgUrl
                dataMap["id"] = groupId
                val urls = StringBuilder()
                // Group mode resends the whole list, so existing URLs go first: oldImg "a,b" plus
                // two new images gives "a,b,x,y".
                if (!TextUtils.isEmpty(oldImg)) {
                    urls.append(oldImg).append(",")
                }
                for (media in selectedMedia!!) {
                    // A compressed copy is uploaded when the picker produced one; otherwise the
                    // original file is used.
                    val path = if (media.isCompressed) {
                        media.compressPath
                    } else media.realPath
                    val downLoadUrl = OssService.pathToUpload(path)
                    urls.append(downLoadUrl).append(",")
                }
                // Removes the trailing comma. onClick sends code 2 only with at least one selected
                // image, so the string is not empty here.
                urls.deleteCharAt(urls.length - 1)
                dataMap["img"] = urls.toString()
            } else {
                // Record mode sends only the new URLs, together with cycleId and mark.
                cachedString = ApiUrls.cycleImgAddUrl
                if (!TextUtils.isEmpty(cycleId)) {
                    dataMap["cycleId"] = cycleId
                }
                if (!TextUtils.isEmpty(mark)) {
                    dataMap["mark"] = mark
                }
                val urls = StringBuilder()
                for (media in selectedMedia!!) {
                    val path = if (media.isCompressed) {
                        media.compressPath
                    } else media.realPath
                    val downLoadUrl = OssService.pathToUpload(path)
                    urls.append(downLoadUrl).append(",")
                }
                urls.deleteCharAt(urls.length - 1)
                dataMap["urls"] = urls.toString()
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(
                    simpleName,
                    "onSuccess:"
                      + response.body()
                )
                handleResponseString(
                    what,
                    response.body(),
                    *params
                )
                dismissLoading()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text =
            "传相册"
        cycleId = intent.getStringExtra("cycleId")
        uuid = intent.getStringExtra("uuid")
        mark = intent.getStringExtra("mark")

        groupId = intent.getStringExtra("groupId")
        isMDT = intent.getBooleanExtra("isMDT", false)
        oldImg = intent.getStringExtra("oldImg")
        initAdapter()
    }

    override fun onSuccess2(
        what: Int,
        jo: JSONObject?,
        message: String?,
        vararg params: String
    ) {
        ToastUtils.show(
            this,
            "已上传"
        )
        // RESULT_OK makes the album screen's onActivityResult reload its list.
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (resultCode != RESULT_OK) {
            return
        }
        // result of the picture selector
        if (requestCode == 188) {
            val picked =
                PictureSelector.obtainSelectorList(data)
            // An empty or missing result keeps the previous selection and button state.
            if (picked != null && picked.size >= 1) {
                selectedMedia = picked
                findViewById<Button>(R.id.btn_upload)
                    .isEnabled =
                    true
                adapter.setData(selectedMedia
                        as ArrayList<LocalMedia>?)
            }
        }
    }

    @OnClick(
        R.id.iv_go_back,
        R.id.btn_upload
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_go_back -> finish()
            // Guards the upload request, whose string building needs a non-empty selection.
            R.id.btn_upload -> if (selectedMedia != null && selectedMedia!!.size >= 1) {
                handleMessage2(2)
            }
        }
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager =
            GridLayoutManager(
                this, 3
            )
        adapter =
            PostMediaAdapter.ImageAdapterBuilder().build(this)
        // This activity receives removal events, which keeps selectedMedia in step with the grid.
        adapter.setOnOptEventListener(this)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter =
            adapter
    }
}
