/*
 * Shows a remote PDF and lets the user share it. After media permissions are granted, the PDF is
 * downloaded once to a local file and rendered with PDFView. The "more" button opens a share popup
 * whose entries lead to four paths: in-app friends, in-app groups, an external platform link, or
 * copy-to-clipboard. Friend and group pickers return through onActivityResult under request codes
 * 4177 and 4178. Picked friends are held in selectedFriends until a batch-send request finishes,
 * then cleared. Every path reads the intent extras that initView2 copies into fields, so those
 * fields must be set before any load or share.
 */
package com.gartero.chat.activity.common

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.github.barteksc.pdfviewer.PDFView
import com.gartero.chat.R
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import api.ApiUrls
import app.main.PermissionHelper2
import app.main.ShareMessageBuilder
import callback.PermissionCallback
import network.HttpClient

import org.json.JSONException
import org.json.JSONObject

import java.io.File

class PdfViewerActivity: BaseCommonActivity<Any>() {
    private var title: String? = null
    private var pdfUrl: String? = null
    private var shareUrl: String? = null
    private var shareContent: String? = null
    private var shareImgUrl: String? = null
    private var shareTitle: String? = null
    private var designBy: String? = null
    private var cgpfId: String? = null
    private var source: String? = null
    private var placeholder: String? = null

    /**
     * Friend ids picked for the batch send; onActivityResult replaces the list and resetSelection
     * empties it.
     */
    private var selectedFriends: MutableList<String> = ArrayList()

    /**
     * Decoded only when a platform share has no shareImgUrl, so it is used as the fallback
     * thumbnail.
     */
    private val logoBitmap by lazy {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        UmengShareHelper.changeColor(bitmap)
    }
    /**
     * This is built on the first "more" tap, after initView2 has read source. Friend and group
     * entries are enabled only when source is "guide".
     */
    private val sharePopup by lazy {
        val share = PopLinkShare(this) { index, data, strings ->
            handleShareMenuItem(index, data, strings)
        }
        share.hideCollect()
        if (!TextUtils.isEmpty(source) && TextUtils.equals("guide", source)){
            share.toFriendEnable(true)
            share.toGroupEnable(true)
        }
        share
    }
    private var handler = Handler(Looper.getMainLooper()) {
        handlePdfMessage(it)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pdf_viewer
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // The arguments are ignored; this screen always uses gray_10 with dark status-bar text.
        super.initStatusBar(R.color.gray_10, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("title")
        designBy = intent.getStringExtra("designBy")
        pdfUrl = intent.getStringExtra("pdfUrl")
        source = intent.getStringExtra("source")
        cgpfId = intent.getStringExtra("cgpfId")
        shareUrl = intent.getStringExtra("shareUrl")
        shareContent = intent.getStringExtra("shareContent")
        shareImgUrl = intent.getStringExtra("shareImgUrl")
        shareTitle = intent.getStringExtra("shareTitle")

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title

        // The PDF is downloaded and shown only when every media permission is granted. If the user
        // refuses, the viewer stays empty.
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                loadPdf(true)
            }

            override fun onAllRefused() {}
        })

        val leftLayout = findViewById<ImageView>(R.id.iv_back)
        leftLayout.setOnClickListener { onBackClick(it) }

        val rightLayout = findViewById<ImageView>(R.id.iv_more)
        rightLayout.setOnClickListener { onMoreClick(it) }
    }

    override fun handleMessage2(what: Int, vararg tag: String?) {
    }

    override fun onSuccess2(
        what: Int,
        response: JSONObject?,
        msg: String?,
        vararg tag: String?
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers send nothing.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            // 好友选择结果
            4177 -> {
                if (data == null) return
                selectedFriends.clear()
                // The list from the picker's "data" extra replaces the field; the !! throws if the
                // picker omits it.
                selectedFriends = data.getStringArrayListExtra("data")!!
                try {
                    submitShareRequest()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // 群聊选择结果
            4178 -> {
                if (data == null) return
                // Group shares are sent directly with ids and names, with no loading indicator and
                // without touching selectedFriends.
                ShareMessageBuilder.sendMedicalGuideShare(
                    data.getStringArrayListExtra("data"),  // groupIds
                    data.getStringArrayListExtra("names"), // groupNames
                    title,
                    designBy,
                    cgpfId,
                    pdfUrl,
                    shareUrl
                )
            }
        }
    }

    private fun handleShareMenuItem(index: Int, data: Any?, strings: Array<out String>?) {
        // Menu indices map as follows: 1 and 2 open the in-app pickers, 10 to 12 share a link to a
        // platform, and 20 copies the link.
        when (index) {
            1 -> openFriendSelect()
            2 -> openGroupSelect()

            10 -> shareToPlatform(SHARE_MEDIA.WEIXIN)
            11 -> shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            12 -> shareToPlatform(SHARE_MEDIA.QQ)

            // 复制链接
            20 -> {
                // An empty or null shareUrl falls back to the raw pdfUrl.
                val content = if (TextUtils.isEmpty(shareUrl)) pdfUrl else shareUrl
                ChatUiUtils.copyToClipboard(this, content)
            }
        }
    }
    private fun resetSelection() {
        selectedFriends.clear()
        // The friend picker's own stored selection is cleared too, so the next share starts with
        // nobody ticked.
        FriendSelectActivity.clearSelectedContacts()
    }

    private fun openFriendSelect() {
        startActivityForResult(
            Intent(this, ShareSelectFriendsActivity::class.java),
            4177
        )
    }

    private fun openGroupSelect() {
        startActivityForResult(
            Intent(this, ShareToMyBusinessGroupsActivity::class.java),
            4178
        )
    }

    private fun handlePdfMessage(msg: Message): Boolean {
        // A message with what 1 must carry a String file path in obj. Returning false leaves the
        // message unmarked as handled.
        if (1 == msg.what) {
            findViewById<PDFView>(R.id.pdf_viewer).fromFile(File(msg.obj as String)).load()
        }
        return false
    }

    private fun updatePageNumber(page: Int, pageCount: Int) {
        // Page is zero-based, so page 0 of 12 shows as "1/12".
        findViewById<TextView>(R.id.tv_page).text = "${page + 1}/$pageCount"
    }

    private fun logPageScroll(page: Int, positionOffset: Float) {
        LogUtils.log("pdf", "page：$page ** positionOffset：$positionOffset")
    }

    private fun ignorePdfError(page: Int, t: Throwable?) {
        // 静默错误，无需处理
    }

    private fun onPdfLoadError(file: File?, t: Throwable?) {
        // When the file cannot be rendered, it is offered to another app instead.
        sendPdfFile(file?.absolutePath!!)
    }

    /**
     * The copy is keyed by title in a folder named from pdfUrl, so an existing file with that title
     * and address is reused without downloading pdfUrl again, and two PDFs that share a title keep
     * apart copies. isShow true renders here; false hands the file to another app.
     */
    private fun loadPdf(isShow: Boolean = false) {
        val safeTitle = StringUtils.toFileName(title)
        // The name starts with a separator but still resolves under directory, the same file the
        // download writes as "${safeTitle}.pdf".
        val fileName = "${File.separator}${safeTitle}.pdf"
        val directory = ChatUiUtils.getDownloadDirectory(this, pdfUrl)
        val file = File(directory, fileName)

        if (file.exists()) {
            if (!isShow) {
                sendPdfFile(file.absolutePath)
            } else {
                showPdf(file)
            }
        } else {
            // The loading indicator is dismissed in onError, onSuccess and onFinish, so any
            // outcome hides it.
            showLoading()
            HttpClient.downloadFile(
                this,
                pdfUrl,
                directory,
                "${safeTitle}.pdf",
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
                        dismissLoading()
                        if (!isShow) {
                            // isShow false sends the downloaded file out through ACTION_SEND
                            // instead of rendering it.
                            sendPdfFile(response?.body()?.absolutePath!!)
                        } else {
                            showPdf(response?.body())
                        }
                    }
                })
        }
    }

    private fun submitShareRequest() {
        showLoading()
        // The request body is built from the current selectedFriends, so this must run after
        // onActivityResult fills the list.
        HttpClient.post(
            this,
            ApiUrls.batchSendMsgUrl,
            ShareMessageBuilder.buildMedicalGuideShare(
                selectedFriends,
                title,
                designBy,
                cgpfId,
                pdfUrl,
                shareUrl
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    // The selection is cleared on failure as well as success, so a retry needs a
                    // fresh pick.
                    resetSelection()
                    ToastUtils.show(application, msg)
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    resetSelection()
                }
            }
        )
    }

    private fun shareToPlatform(media: SHARE_MEDIA) {
        // This guard is what keeps url!! below from failing: when shareUrl is empty, url falls
        // back to pdfUrl, which is non-null here.
        if (pdfUrl == null) return

        // 设置回调处理
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(application, message)
            }
        })

        // 确定分享的URL
        val url = if (!TextUtils.isEmpty(shareUrl)) shareUrl else pdfUrl

        // 准备分享图片
        val image = if (TextUtils.isEmpty(shareImgUrl)) {
            UMImage(this, logoBitmap)
        } else {
            UMImage(
                this,
                shareImgUrl
            )
        }

        // 确定分享内容
        val content = if (!TextUtils.isEmpty(shareContent)) shareContent else ""

        // 确定分享标题
        val linkTitle = if (!TextUtils.isEmpty(shareTitle)) shareTitle else title
        UmengShareHelper.INSTANCE.shareLink(
            url!!,
            linkTitle ?: "分享链接",
            content,
            image,
            media,
            this
        )
    }

    private fun sendPdfFile(path: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // The authority must match a FileProvider declared for the app, and the path must lie
            // under its configured roots. Otherwise getUriForFile throws, the catch below swallows
            // it, and nothing is sent.
            val uri = FileProvider.getUriForFile(
                this,
                "com.gartero.chat.fileprovider",
                File(path)
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "application/pdf"
            // Assigning flags replaces any flags already set on the intent rather than adding to
            // them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPdf(file: File?) {
        // Pages scroll vertically, and each page change updates the page counter. Single-page
        // errors are ignored, while a failure to load the whole document falls back to sending the
        // file.
        findViewById<PDFView>(R.id.pdf_viewer)
            .fromFile(file)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .onPageChange { page, pageCount ->
                updatePageNumber(page, pageCount)
            }
            .onPageScroll { page, positionOffset ->
                logPageScroll(page, positionOffset)
            }
            .onPageError { page, t ->
                ignorePdfError(page, t)
            }
            .onError { t ->
                onPdfLoadError(file, t)
            }
            .load()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onMoreClick(v: View) {
        // The popup is created lazily on this first call.
        sharePopup.show()
    }
}
