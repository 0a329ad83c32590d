/*
 * Shows one posted notice, passed in as a serialized PostNewsEntity, with its HTML body in a
 * WebView and buttons to delete, edit and share it. initView2 reads the intent extras, then
 * bindHeader fills in the date and author and calls loadWebContent. loadWebContent builds the
 * page, wires the WebView clients and the "news" JavaScript bridge, and parses the image URLs on
 * an IO thread into imageItems. Image taps reach showPreview through that bridge and are ignored
 * until imageItems is filled; link taps are routed by file type to PDF, picture, video or
 * disk-file screens. Both delete paths and a successful edit end with RESULT_OK and finish.
 */
package com.gartero.chat.activity.patient

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.common.PdfViewerActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.PostNewsEntity
import com.gartero.chat.event.DeptNoticeChangeEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer

import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VoiceEntity
import app.clinic.FileRecord

import api.ApiUrls

import network.HttpClient

import app.main.PermissionHelper2

import callback.PermissionCallback

import io.reactivex.Observable

import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import org.jsoup.Jsoup

import org.greenrobot.eventbus.EventBus

import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileForDeptAdapter
import app.adapter4.NoticeNewsAdapter

import java.io.File
import java.io.Serializable

import org.json.JSONObject

class PostPopNoticeDetailActivity : BaseCommonActivity<Any>() {
    var imgAdapter: PublishImgAdapter? = null
    var selectedMedia: MutableList<LocalMedia>? = null
    var audioAdapter: NoticeAudioAdapter? = null
    private var audioItems = mutableListOf<VoiceEntity>()
    var shareUrl: String? = null
    var newsItems = mutableListOf<NewsEntity>()
    var requestHandle: NoticeNewsAdapter? = null
    var picturePaths: MutableList<String>? = null
    var patients: MutableList<PatientEntity>? = null
    var fileItems = mutableListOf<FileEntity>()
    var fileAdapter: NoticeFileForDeptAdapter? = null
    var newsEntity: PostNewsEntity? = null
    var manager = false
    /**
     * Notice cycle this screen belongs to; when non-empty and manager is true, deletion goes to
     * the cycle endpoint.
     */
    var cycleId: String? = null
    /**
     * Holds the fullscreen view the WebView hands over for HTML5 video; non-null means fullscreen
     * is showing, and onShowCustomView uses that to toggle.
     */
    var fullscreenView: View? = null
    /**
     * System UI flags saved on entering fullscreen and restored on leaving it.
     */
    var savedUiVisibility = 0
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var loadSubscription: Disposable? = null
    @Volatile
    var imageItems: MutableList<ContentNode>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_pop_notice_detail
    }

    override fun initView2(savedInstanceState: Bundle?) {
        this.findViewById<TextView>(R.id.tv_title).text = "文章详情"
        this.findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // The cycleId extra takes priority; the entity's own cycleId is only used when the extra
        // is missing or empty.
        cycleId = intent.getStringExtra("cycleId")
        manager = intent.getBooleanExtra("isManager", false)
        newsEntity = intent.getSerializableExtra("entity") as PostNewsEntity?
        shareUrl = ApiUrls.getArticleDetailUrl(newsEntity?.newsId)
        if (TextUtils.isEmpty(cycleId)) {
            cycleId = newsEntity?.cycleId
        }
        if (!TextUtils.isEmpty(newsEntity?.title)) {
            this.findViewById<TextView>(R.id.textView).text = newsEntity?.title
        }
        bindHeader()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2022 is the request code used when launching PostDeptNoticeActivity from iv_edit; a
        // successful edit is passed up to the caller and this screen closes instead of reloading
        // the changed content.
        if (requestCode == 2022 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    @OnClick(
        R.id.image_back,
        R.id.iv_delete,
        R.id.iv_edit,
        R.id.published_share
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.image_back -> finish()
            R.id.iv_delete -> ChatUiUtils.showCommonDialogV2(
                this,
                null,
                null,
                "是否要删除此公告？",
                object : DialogOptCallback {
                    override fun onNegtiveAction() {}
                    override fun onPositiveAction() {
                        // The cycle endpoint, which also sends cycleId, is chosen only when both
                        // conditions hold; otherwise the department endpoint is called with the id
                        // alone.
                        if (manager
                            && !TextUtils.isEmpty(cycleId)
                        ) {
                            deleteCycleNotice()
                        } else {
                            deleteNotice()
                        }
                    }
                }
            )

            R.id.iv_edit -> startActivityForResult(
                Intent(
                    this,
                    PostDeptNoticeActivity::class.java
                ).putExtra("cycleId", cycleId)
                    .putExtra("entity", newsEntity), 2022
            )

            R.id.published_share -> ChatUiUtils.share(this, shareUrl, null)
            else -> {}
        }
    }

    /**
     * Needs newsEntity and its addTime to be non-null, since addTime is dereferenced with !!;
     * loading the web body is the last step.
     */
    fun bindHeader() {
        findViewById<TextView>(R.id.tv_date_time).text =
            DateUtils2.formatDateTime(newsEntity?.addTime!! * 1000)
        findViewById<TextView>(R.id.tv_post_author).text = "发布人：${newsEntity?.realName}"
        loadWebContent()
    }

    /**
     * Builds the adapter and RecyclerView on the first call; later calls only push the current
     * audioItems into the existing adapter.
     */
    private fun initAudioList() {
        if (audioAdapter == null) {
            audioAdapter = NoticeAudioAdapter(this, audioItems, true)
            audioAdapter?.addChildClickViewIds(R.id.delete_view)
            audioAdapter?.setOnItemChildClickListener { _, view, i ->
                if (view.id == R.id.delete_view) {
                    // Playback is stopped on the shared AudioPlayer singleton before the row is
                    // removed, whichever clip is playing.
                    if (AudioPlayer.getInstance().isPlaying) {
                        AudioPlayer.getInstance().stopPlay()
                    }
                    audioAdapter?.removeAt(i)
                    // Keeps audioItems pointing at the adapter's current list, so a later
                    // initAudioList call re-submits the list as it stands after the removal.
                    audioItems = audioAdapter?.data!!
                }
            }
            val rv = this.findViewById<RecyclerView>(R.id.rv_audio)
            rv.layoutManager = CustomLinearLayoutManager(this)
            rv.adapter = audioAdapter
        } else {
            audioAdapter?.setList(audioItems)
        }
    }

    /**
     * Same pattern as the audio list: the first call builds the adapter with checkboxes hidden,
     * and later calls only replace its data.
     */
    private fun initFileList() {
        if (fileAdapter == null) {
            fileAdapter = NoticeFileForDeptAdapter(this, fileItems)
            fileAdapter?.showCheckbox = false
            fileAdapter?.addChildClickViewIds(R.id.delete_view)
            fileAdapter?.setOnItemChildClickListener { _, view, i ->
                if (view.id == R.id.delete_view) {
                    fileAdapter?.removeAt(i)
                }
            }
            fileAdapter?.setOnItemClickListener { _, _, pos ->
                val entity = fileAdapter!!.getItem(pos)
                // An empty fileId or one of 0 or below means the file is opened by its URL; a
                // positive id, e.g. "15", is opened as disk record 15 in GroupDiskFileActivity.
                if (TextUtils.isEmpty(entity.fileId) || Integer.parseInt(
                        entity.fileId
                    ) <= 0
                ) {
                    val serverUrl = entity.ossUrl
                    // For an http(s) URL the expected local download path is checked first; an
                    // existing file opens at once, otherwise media permissions are requested and
                    // the file is downloaded only if all are granted.
                    if (serverUrl != null
                        && serverUrl.startsWith("http")
                    ) { //判断文件url是否带http
                        val fileName = ChatUiUtils.getDownloadFile(
                            entity.ossUrl, entity.name
                        )
                        if (fileName.exists()) {
                            //文件已存在本地，直接打开
                            ChatUiUtils.openFile(this, fileName)
                        } else {
                            PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                                override fun onAllGranted() {
                                    downloadFile(entity)
                                }

                                override fun onAllRefused() {
                                }
                            })
                        }
                    } else if (!TextUtils.isEmpty(entity.ossUrl)) {
                        val file = File(entity.ossUrl)
                        //打开本地文件
                        ChatUiUtils.openFile(this, file)
                    }
                } else {
                    // Copies the entry into a FileRecord for the disk screen; size stays 0 and
                    // both size strings reuse the display text fileSize.
                    val tentity = FileRecord()
                    tentity.orgialName = entity.name
                    tentity.parent = entity.parent
                    tentity.size = 0
                    tentity.id = Integer.parseInt(entity.fileId)
                    tentity.sizeStr = entity.fileSize
                    tentity.sizeShow = entity.fileSize
                    tentity.filePath = entity.filePath
                    tentity.downUrl = entity.ossUrl
                    startActivity(
                        Intent(
                            this,
                            GroupDiskFileActivity::class.java
                        ).putExtra("entity", tentity)
                    )
                }
            }
            val rv = this.findViewById<RecyclerView>(R.id.rv_files)
            rv.layoutManager = CustomLinearLayoutManager(this)
            rv.adapter = fileAdapter
        } else {
            fileAdapter?.setList(fileItems)
        }
    }

    /**
     * Deletes by newsId on the department endpoint; onFailure is empty, so a failed request leaves
     * the screen open with no message.
     */
    private fun deleteNotice() {
        HttpClient.post(
            this,
            ApiUrls.deleteDeptNoticeUrl,
            mapOf(
                "id" to newsEntity?.newsId
            ),
            object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    extra: Map<String, Any>?
                ) {
                    // The event goes out on the default EventBus before finishing, so subscribers
                    // hear of the deletion as well as the caller that gets RESULT_OK.
                    EventBus.getDefault().post(DeptNoticeChangeEvent())
                    ToastUtils.show(this@PostPopNoticeDetailActivity, "已删除")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    /**
     * Reached only when manager is true and cycleId is non-empty, and sends both ids.
     */
    private fun deleteCycleNotice() {
        HttpClient.post(
            this,
            ApiUrls.deleteDoctorAnnouncementUrl,
            mapOf(
                "id" to newsEntity?.newsId,
                "cycleId" to cycleId
            ), object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    extra: Map<String, Any>?
                ) {
                    EventBus.getDefault().post(DeptNoticeChangeEvent())
                    ToastUtils.show(this@PostPopNoticeDetailActivity, "已删除")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }


    /**
     * A null item does nothing; otherwise the file is saved under item.name in the directory
     * ChatUiUtils derives from its URL.
     */
    private fun downloadFile(item: FileEntity? = null) {
        if (item != null) {
            showLoading()
            HttpClient.downloadFile(
                this,
                item.ossUrl,
                ChatUiUtils.getDownloadDirectory(this, item.ossUrl),
                item.name,
                object : FileCallback() {

                    // Each callback dismisses the loading indicator, and onFinish does as well, so
                    // dismissLoading can run more than once for one download.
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
                        // Opens the downloaded file straight away; a null response passes a null
                        // file to openFile.
                        ChatUiUtils.openFile(this@PostPopNoticeDetailActivity, response?.body())
                    }
                })
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebContent() {
        // Without newsInfo the WebView stays empty and imageItems stays null, so image taps never
        // open a preview.
        if (newsEntity?.newsInfo == null) return
        // images are rewritten for lazy loading; the script below taps them into showPreview
        val html = StringBuilder().append(
            "<!DOCTYPE html><head><meta name=\"viewport\" content=" +
                    "\"initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0," +
                    "user-scalable=no,width=device-width\">" +
                    "<style type=\"text/css\">body {font-size:16px; width: 98%; margin: 0 auto; word-wrap:break-word} " +
                    "img {width:100%;height:auto}</style></head><body>"
        ).append(newsEntity?.newsInfo?.replace("<img src", "<img class=\"lazy\" data-original"))
            .append("<script src=\"https://static.example/common/jquery-1.11.0.min.js\"></script>\n" +
                    "<script src=\"https://static.example/common/jquery.lazyload.js?v=1.9.1\"></script>\n" +
                    "\n" +
                    "<script type=\"text/javascript\" charset=\"utf-8\">\n" +
                    "  $(function() {\n" +
                    "      $(\"img.lazy\").lazyload({\n" +
                    "\t\t  placeholder : \"https://static.example/common/1.png\", //用图片提前占位\n" +
                    "\t\t  effect: \"fadeIn\"\n" +
                    "\t\t  \n" +
                    "\t\t  });\n" +
                    "  });\n" +
                    "</script>")
            .append("<script>var list = document.getElementsByTagName('img');for(var i=0;i<list.length;i++){const a = i; list[i].addEventListener('click',function(){window.news.showPreview(a)});}</script>")
            .append("</body></html>").toString()
        // The page wraps newsInfo in a fixed viewport and style header, rewrites each "<img src"
        // to a lazy data-original attribute, and adds a script that passes each image's index to
        // window.news.showPreview; const a = i gives every listener its own index.
        findViewById<WebView>(R.id.wv_view).settings
            .setMediaPlaybackRequiresUserGesture(false) //设置视频自动播放 不需要用户手势
        findViewById<WebView>(R.id.wv_view).loadDataWithBaseURL(
            null,
            html,
            "text/html",
            "utf-8",
            null
        ) //加载数据
        findViewById<WebView>(R.id.wv_view).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.wv_view).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NORMAL
        // Exposes this activity to page scripts as window.news; only methods marked
        // @JavascriptInterface, here just showPreview, can be called from JavaScript.
        findViewById<WebView>(R.id.wv_view).addJavascriptInterface(this, "news")
        val settings = findViewById<WebView>(R.id.wv_view).settings
        findViewById<WebView>(R.id.wv_view).isVerticalScrollBarEnabled = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Network images are blocked here and unblocked again at the end of this method, once the
        // clients and the bridge are in place.
        settings.blockNetworkImage = true
        settings.setGeolocationEnabled(true)
        settings.domStorageEnabled = true
        findViewById<WebView>(R.id.wv_view).webChromeClient = object : WebChromeClient() {
            // Flips the requested orientation based on the current configuration: portrait becomes
            // landscape on entering fullscreen, and landscape becomes portrait on leaving.
            fun toggleOrientation() {
                if (resources.configuration.orientation
                    == Configuration.ORIENTATION_PORTRAIT
                ) { //切换屏幕
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Log.e("aa", "横屏-------------------")
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Log.e("aa", "竖屏-------------------")
                }
            }

            // Rotates back, detaches the fullscreen view, restores the saved UI flags and only
            // then tells the WebView the custom view is gone.
            override fun onHideCustomView() {
                super.onHideCustomView()
                toggleOrientation()
                (window.decorView as FrameLayout).removeView(fullscreenView)
                fullscreenView = null
                window.decorView.systemUiVisibility = savedUiVisibility
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                super.onShowCustomView(view, callback)
                //切换放大后的View和正常的
                if (fullscreenView != null) {
                    this.onHideCustomView()
                    return
                }
                toggleOrientation()
                fullscreenView = view
                fullscreenView?.setBackgroundColor(Color.WHITE)
                // Flags are saved before being replaced, so onHideCustomView can restore them
                // exactly.
                savedUiVisibility = window.decorView.systemUiVisibility
                this@PostPopNoticeDetailActivity.customViewCallback = callback
                (window.decorView as FrameLayout)
                    .addView(
                        fullscreenView, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                // Hides the status and navigation bars while video plays fullscreen; immersive
                // mode keeps them hidden until the user swipes.
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }
        findViewById<WebView>(R.id.wv_view).webViewClient = object : WebViewClient() {
            // Every branch returns true, so the WebView never navigates by itself; each tapped
            // link is handed to another screen or intent instead.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (url.isNullOrEmpty()) {
                    ToastUtils.show(applicationContext, "标签链接为空")
                    return true
                }
                // The suffix check has no dot and is case-sensitive, so "report.pdf" matches and
                // "report.PDF" goes on to the type-code checks.
                if (url.endsWith("pdf")) {
                    this@PostPopNoticeDetailActivity.startActivity(
                        Intent(
                            this@PostPopNoticeDetailActivity.applicationContext,
                            PdfViewerActivity::class.java
                        )
                            .putExtra("title", newsEntity?.title ?: null)
                            .putExtra("pdfUrl", url)
                    )
                    return true
                }
                val type = ChatUiUtils.getFileTypeCode(url)
                // Type code 60 goes to the system ACTION_VIEW handler; the other codes are tested
                // below.
                if (type == 60) {
                    val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    startActivity(viewIntent)
                    return true
                }
                // Any code other than 67 or 68 opens as a disk file. For "h/uploadImg/a/b.doc" the
                // name is "b.doc" and filePath is "uploadImg/a/b.doc"; without "/uploadImg/",
                // osPos is -1 and filePath becomes the whole URL.
                if (type != 68 && type != 67) {
                    val osPos: Int = url.indexOf("/uploadImg/")
                    val tentity = FileRecord()
                    var startIndex = url.lastIndexOf("/")
                    // A URL with no "/" cannot contain "/uploadImg/" either, so startIndex stays
                    // -1 and the name becomes the whole URL.
                    if (startIndex == -1) {
                        startIndex = osPos
                    }
                    val name = url.substring(
                        startIndex + 1,
                        url.length
                    ) // 获取文件名称
                    tentity.orgialName = name
                    tentity.parent = ""
                    val filePath = url.substring(
                        osPos + 1,
                        url.length
                    ) // 获取文件Path路径
                    tentity.filePath = filePath
                    // No size is known for a link, so fixed text is shown instead.
                    tentity.sizeStr = "未知"
                    this@PostPopNoticeDetailActivity.startActivity(
                        Intent(
                            this@PostPopNoticeDetailActivity,
                            GroupDiskFileActivity::class.java
                        )
                            .putExtra("entity", tentity)
                    )
                }
                if (type == 67) {
                    startActivity(
                        PicturePreviewV2Activity.createIntent(
                            this@PostPopNoticeDetailActivity,
                            url
                        )
                    )
                }
                if (type == 68) {
                    val intent =
                        Intent(this@PostPopNoticeDetailActivity, VideoPreviewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("autoPlay", true)
                    // The video URL also serves as its thumbnail URL.
                    intent.putExtra("thumbUrl", url)
                    startActivity(intent)
                }
                return true
            }
        }
        // Allows http resources to load inside the page.
        findViewById<WebView>(R.id.wv_view).settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.blockNetworkImage = false
        // collects the image urls of the article in the background for the preview
        loadSubscription = Observable.create<Any> {
            try {
                val items = mutableListOf<ContentNode>()
                // Parses the unmodified newsInfo, so each src is the real image URL, not the
                // lazy-load placeholder.
                val ele = Jsoup.parse(newsEntity?.newsInfo ?: "")
                val imgs = ele.select("img")
                if (imgs != null) {
                    for (m in imgs) {
                        if (items != null) {
                            items.add(ContentNode().apply {
                                imgUrl = m.attr("src")
                            })
                        }
                    }
                }
                // The list is published only when complete, so showPreview sees either null or
                // every image; the Jsoup order matches the page script's tag order, so index i
                // refers to the same image.
                imageItems = items
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    @JavascriptInterface
    fun showPreview(position: Int) {
        // Taps that arrive before parsing finishes do nothing.
        if (imageItems == null) return
        // position is the tapped image's index in the page and selects the starting entry of the
        // list passed to the picture preview.
        startActivity(
            Intent(
                this,
                PicturePreviewV2Activity::class.java
            ).putExtra("position", position).putExtra("list", imageItems as Serializable)
        )

    }
}
