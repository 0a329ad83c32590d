/*
 * Shows a PDF inside a WebView through the bundled pdf.js viewer and offers ways to pass it on.
 * Screen setup reads all document and share metadata from Intent extras into the nullable fields;
 * the rest of the class only reads those fields. The "more" button asks for media permissions,
 * then reuses or downloads a local copy and hands it to the system share sheet. The link-share
 * popup sends to social platforms through UmengShareHelper, copies the link, or opens a friend or
 * business-group picker. Each picker's result comes back to onActivityResult by request code, 4177
 * for friends and 4178 for groups, and is sent as a medical-guide message.
 */
package com.gartero.chat.activity.common

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.FileProvider
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File
import kotlinx.android.synthetic.main.activity_pdf_web_view.*
import app.main.PermissionHelper2
import app.main.ShareMessageBuilder
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import callback.PermissionCallback

/**
 * PDF预览
 */
class PdfWebViewActivity : BaseCommonActivity<Any>() {
    private var title: String? = null
    private var pdfUrl: String? = null
    private var shareUrl: String? = null
    private var shareContent: String? = null
    private var shareImgUrl: String? = null
    private var shareTitle: String? = null
    private var designBy: String? = null
    private var cgpfId: String? = null
    private var source: String? = null
    private var remark: String? = null

    /**
     * Created on first access, so the source check below sees the value that initView2 has already
     * set. Options 1 and 2 are switched on only when source equals "guide".
     */
    private val sharePopup by lazy {
        PopLinkShare(this) { position, _, _ ->
            // 1: 好友, 2: 商家群, 10/11/12: 微信/朋友圈/QQ, 20: 复制链接
            when (position) {
                10 -> shareLink(SHARE_MEDIA.WEIXIN)
                11 -> shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareLink(SHARE_MEDIA.QQ)
                1 -> openFriendPicker()
                2 -> openBusinessGroupPicker()
                // Copies shareUrl when it is set and falls back to pdfUrl otherwise, the same
                // choice that shareLink makes.
                20 -> ChatUiUtils.copyToClipboard(
                    this@PdfWebViewActivity,
                    if (TextUtils.isEmpty(shareUrl)) pdfUrl else shareUrl
                )
            }
        }.apply {
            hideCollect()
            if (!TextUtils.isEmpty(source) && TextUtils.equals("guide", source)) {
                this.toFriendEnable(true)
                this.toGroupEnable(true)
            }
        }
    }

    /**
     * Friend ids returned by the picker under request code 4177; shareSelectedToFriends reads them
     * and resetFriendSelection empties them.
     */
    private var selectedFriends: MutableList<String> = ArrayList()

    //设置默认logo图片，用于微信分享
    private val logoBitmap by lazy {
        // Decoded once, on the first share that has no shareImgUrl. The bitmap is passed through
        // UmengShareHelper.changeColor before it is used as the share image.
        var picture = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)
        UmengShareHelper.changeColor(picture)
    }

    /**
     * 选中的好友清空
     */
    private fun resetFriendSelection() {
        // Also clears the selection held by FriendSelectActivity, so the next picker session
        // starts empty.
        selectedFriends.clear()
        FriendSelectActivity.clearSelectedContacts()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pdf_web_view
    }


    override fun initView2(savedInstanceState: Bundle?) {
        this.title = intent.getStringExtra("title")
        this.designBy = intent.getStringExtra("designBy")
        this.pdfUrl = intent.getStringExtra("pdfUrl")
        this.source = intent.getStringExtra("source")
        this.cgpfId = intent.getStringExtra("cgpfId")
        this.shareUrl = intent.getStringExtra("shareUrl")
        this.shareContent = intent.getStringExtra("shareContent")
        this.shareImgUrl = intent.getStringExtra("shareImgUrl")
        this.shareTitle = intent.getStringExtra("shareTitle")
        findViewById<TextView>(R.id.tv_title)!!.text = title
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.allowFileAccessFromFileURLs = true
        webView.settings.allowUniversalAccessFromFileURLs = true

        // Only http or https URLs are loaded; for any other value, or an empty one, the WebView
        // stays blank. Uri.encode escapes the URL's own reserved characters, such as ? and &, so
        // the whole URL stays one value of the viewer's file parameter.
        if (isRemotePdfUrl(pdfUrl)) {
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(pdfUrl))
        }
        iv_back.setOnClickListener {
            finish()
        }
        // Does nothing when pdfUrl is empty; if any permission is refused, nothing happens either.
        iv_more.setOnClickListener {
            if (!TextUtils.isEmpty(pdfUrl)) {
                PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                    override fun onAllGranted() {
                        loadPdf()
                    }

                    override fun onAllRefused() {
                    }

                })
            }

        }
    }


    private fun isRemotePdfUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        val scheme = Uri.parse(url).scheme
        return scheme.equals("http", true) || scheme.equals("https", true)
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores the arguments it receives and always uses gray_10 with dark status-bar icons.
        super.initStatusBar(R.color.gray_10, true)
    }

    override fun handleMessage2(what: Int, vararg args: String?) {

    }

    override fun onSuccess2(requestCode: Int, json: JSONObject?, msg: String?, vararg args: String?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Results are handled only when the picker returns RESULT_OK with data. The
                // returned "data" list replaces selectedFriends before the batch send reads it.
                4177 -> {
                    data ?: return
                    selectedFriends.clear()
                    selectedFriends = data.getStringArrayListExtra("data")!!
                    try {
                        shareSelectedToFriends()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                4178 -> {
                    data ?: return
                    // Group ids and names go straight to the builder with the document metadata;
                    // nothing on this screen tracks this send.
                    ShareMessageBuilder.sendMedicalGuideShare(
                        data.getStringArrayListExtra("data"),
                        data.getStringArrayListExtra("names"),
                        title,
                        designBy,
                        cgpfId,
                        pdfUrl,
                        shareUrl
                    )
                }
                else -> {}
            }
        }
    }

    private fun loadPdf() {
        // The copy sits under its title in a folder named from pdfUrl, so two PDFs that share a
        // title keep apart copies.
        val destinationFile = ChatUiUtils.getDownloadFile(pdfUrl, title + ".pdf")
        // An existing copy is shared at once, with no network request and no loading indicator.
        if (destinationFile.exists()) {
            val pdfPath = destinationFile.absolutePath
            sharePdfFile(pdfPath)
        } else {
            showLoading()
            // The download goes to the same folder and file name that getDownloadFile checks, so
            // later taps find the copy and reuse it.
            HttpClient.downloadFile(this@PdfWebViewActivity,
                pdfUrl, ChatUiUtils.getDownloadDirectory(this@PdfWebViewActivity, pdfUrl), "$title.pdf",
                object : FileCallback() {
                    override fun onError(response: Response<File>?) {
                        dismissLoading()
                        super.onError(response)
                    }

                    override fun onFinish() {
                        dismissLoading()
                        super.onFinish()
                    }

                    override fun onSuccess(response: Response<File>?) {
                        // 文件下载成功后，会执行该回调
                        dismissLoading()
                        val file: File? = response?.body()
                        val filePath: String? = file?.absolutePath
                        // The file the download callback delivers is handed to the system share
                        // sheet.
                        sharePdfFile(filePath!!)
                    }
                })
        }

    }


    /**
     * 打开系统分享栏
     */
    private fun sharePdfFile(path: String) {
        try {
            var share: Intent = Intent(Intent.ACTION_SEND)
            // Wraps the path in a content Uri under this FileProvider authority so other apps can
            // open it. Exceptions, such as a path outside the provider's configured roots, are
            // only printed, and no share sheet appears.
            val uri = FileProvider.getUriForFile(
                this,
                "com.gartero.chat.fileprovider",
                File(path)
            )
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.type = "application/pdf"
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            share.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(share)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 跳转到选择好友界面
     */
    private fun openFriendPicker() {
        val intent = Intent(this, ShareSelectFriendsActivity::class.java)
        // The request code sends the result to the 4177 branch of onActivityResult.
        startActivityForResult(intent, 4177)
    }

    /**
     * 跳转到商家群界面
     */
    private fun openBusinessGroupPicker() {
        val intent = Intent(this, ShareToMyBusinessGroupsActivity::class.java)
        // The request code sends the result to the 4178 branch of onActivityResult.
        startActivityForResult(intent, 4178)
    }

    /**
     * 分享链接到第三方平台
     */
    private fun shareLink(platform: SHARE_MEDIA) {
        // Only a null pdfUrl stops the share; an empty one goes on, and dataUrl falls back to
        // shareUrl.
        if (pdfUrl == null) {
            return
        }
        // The listener shows the result message of every share started from here.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, msg: String) {
                ToastUtils.show(application, msg)
            }
        })
        val dataUrl: String = if (TextUtils.isEmpty(shareUrl)) pdfUrl!! else shareUrl!!
        val imageLogo: UMImage = if (TextUtils.isEmpty(shareImgUrl)) {
            UMImage(this, logoBitmap)
        } else {
            UMImage(this, shareImgUrl!!)
        }
        val content: String = if (TextUtils.isEmpty(shareContent)) "" else shareContent!!
        // The local title shadows the field. An empty shareTitle with title "指南" gives "指南"; when
        // both are null, the fallback "分享链接" below is used.
        val title: String? =
            if (TextUtils.isEmpty(this.shareTitle)) this.title else this.shareTitle
        UmengShareHelper.INSTANCE.shareLink(dataUrl, title ?: "分享链接", content, imageLogo, platform, this)
    }

    /**
     * 批量分享给好友
     */
    @Throws(JSONException::class)
    private fun shareSelectedToFriends() {
        // Builds one message from the selected friend ids and the document metadata and posts it
        // to the batch-send endpoint.
        showLoading()
        val obj =
            ShareMessageBuilder.buildMedicalGuideShare(
                selectedFriends, title, designBy, cgpfId,
                pdfUrl, shareUrl
            )
        HttpClient.post(this, ApiUrls.batchSendMsgUrl, obj,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    // Success and failure both hide the loading indicator and clear the selection,
                    // so a retry needs a new pick; only failure shows the message.
                    resetFriendSelection()
                    ToastUtils.show(application, msg)
                }

                @Throws(JSONException::class)
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    resetFriendSelection()
                }
            })
    }
}
