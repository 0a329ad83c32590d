/*
 * Hosts a PatientManageFragment for one collaboration, forwards search text to it, and exports the
 * patient list as a link that can be shared. Tapping the download icon calls handleMessage2, which
 * posts ctraId to the export endpoint, adding hospId when ctraRule is not "1". onSuccess2 turns
 * the returned url into a full one with ApiUrls.getFullUrl, stores it in shareUrl and shows the
 * share popup. The popup's item types lead to WeChat, WeChat Moments or QQ sharing through
 * UmengShareHelper, or to copying the link. downloadExcel saves a file under a timestamped .xls
 * name in the app's download directory.
 */
package com.gartero.chat.activity.lctest

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.lctest.fragment.PatientManageFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

import org.json.JSONObject

import api.ApiUrls
import network.HttpClient

class TestPatientManageActivity : BaseCommonActivity<Any>() {
    private var patientFragment: PatientManageFragment? = null
    private var ctraId: String? = null
    private var ctraRule: String? = null
    private var shareUrl: String? = null
    private var title: String? = null
    /**
     * The popup is built on first access through sharePopup, which happens only after a successful
     * export reply; its collect option is hidden.
     */
    private val sharePopupLazy: Lazy<PopLinkShare> =
        lazy {
            val sharePopup =
                PopLinkShare(this) { postItemType, data, tags ->
                    this.onShareItemClick(
                        postItemType,
                        data,
                        tags
                    )
                }
            sharePopup.hideCollect()
            sharePopup
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_patient_manage
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
        showLoading()
        dataMap = HashMap<String?, Any?>()
        dataMap["ctraId"] = ctraId
        // Unless ctraRule is exactly "1", the request also carries hospId.
        if (!TextUtils.equals("1", ctraRule)) {
            dataMap["hospId"] = "1"
        }
        HttpClient.postRaw(
            this, ApiUrls.exportPatUrl, dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    // The reply is handed to handleResponseString before the loading indicator is
                    // dismissed.
                    handleResponseString(tag, response.body(), *strings)
                    dismissLoading()
                }
            })
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores the colour and font arguments and uses gray_10 with dark font.
        super.initStatusBar(R.color.gray_10, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        ctraId = intent.getStringExtra("ctraId")
        ctraRule = intent.getStringExtra("ctraRule")
        title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_title).text = "患者管理"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // Requires the ctraId and ctraRule extras; the !! assertions throw if either is missing.
        patientFragment = PatientManageFragment.newInstance(ctraId!!, 0, "")
        if (patientFragment != null) {
            patientFragment!!.setRule(ctraRule!!)
        }
        replaceFragment(R.id.fl_fragment_container, patientFragment)

        findViewById<ClearEditText>(R.id.et_search)
            .setEditEvent(ClearEditText.EditEvent { editText: String ->
                this.onSearchChanged(editText)
            })
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        // If the reply lacks the data object or its url, getJSONObject or getString throws. The
        // exception is only printed, so shareUrl is not updated and the popup is not shown.
        try {
            val data = jsonObject?.getJSONObject("data")
            shareUrl = data?.getString("url")
            if (shareUrl == null) {
                return
            }
            // shareUrl holds the full url from here on, and the share and copy actions read it.
            shareUrl = ApiUrls.getFullUrl(shareUrl!!)
            sharePopup.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.iv_download
    )
    fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            finish()
        } else if (id == R.id.iv_download) {
            handleMessage2(0)
        }
    }

    fun onSearchChanged(key: String) {
        // Search text goes straight to the fragment, which owns the patient list and its
        // filtering.
        patientFragment?.setKeyWord(key)
    }

    fun downloadExcel(filePath: String) {
        // The name is the current time in milliseconds plus .xls, so repeated downloads get
        // distinct names.
        val fileName = System.currentTimeMillis().toString() + ".xls"

        // the storage path looked up per brand is not used for the download
        val filed = Build.BRAND
        when (filed) {
            "xiaomi" -> {
                Environment.getExternalStorageDirectory().getPath()
            }

            "Huawei" -> {
                Environment.getExternalStorageDirectory().getPath()
            }

            else -> {
                Environment.getExternalStorageDirectory().getPath()
            }
        }
        // Loading is shown when the download starts and hidden on success or error; only success
        // shows a toast.
        HttpClient.downloadFile(this, filePath, ChatUiUtils.getDownloadDirectory(this), fileName,
            object : FileCallback() {
                override fun onError(response: Response<File?>) {
                    super.onError(response)
                    dismissLoading()
                }

                override fun onStart(request: Request<File?, out Request<*, *>?>) {
                    super.onStart(request)
                    showLoading()
                }

                override fun onSuccess(response: Response<File?>) {
                    dismissLoading()
                    ToastUtils.show(this@TestPatientManageActivity, "已下载")
                }
            })
    }

    private val sharePopup: PopLinkShare
        get() = sharePopupLazy.value

    private fun onShareItemClick(postItemType: Int, data: Any?, tags: Array<String>?) {
        // Item types 10, 11 and 12 share to WeChat, WeChat Moments and QQ, 20 copies the link, and
        // any other value does nothing.
        when (postItemType) {
            10 -> shareLink(SHARE_MEDIA.WEIXIN)
            11 -> shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
            12 -> shareLink(SHARE_MEDIA.QQ)
            20 -> ChatUiUtils.copyToClipboard(this, shareUrl)
        }
    }

    private fun shareLink(shareMedia: SHARE_MEDIA) {
        // Nothing is shared until an export reply has set shareUrl.
        if (shareUrl == null) {
            return
        }
        // The result message is toasted on the application context.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
                ToastUtils.show(
                    this@TestPatientManageActivity.application,
                    msg
                )
            }
        })
        val image =
            UMImage(
                this,
                "https://static.example/imlogo/linchuang.png"
            )
        // The share title comes from the title intent extra and may be null; the description text
        // is fixed.
        UmengShareHelper.INSTANCE.shareLink(
            shareUrl!!, "患者报名表", title,
            image, shareMedia, this
        )
    }
}
