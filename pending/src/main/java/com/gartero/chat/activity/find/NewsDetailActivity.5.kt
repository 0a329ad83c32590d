package com.gartero.chat.activity.find

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gartero.chat.R
import com.gartero.chat.activity.common.PdfViewerActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.adapter.ActivityLoopAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.VipCallback
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import app.clinic.FileRecord
import app.databinding.NewsDetailHeadBinding
import app.main.AppJumpHelper
import app.main.PermissionHelper2
import api.ApiUrls
import network.HttpClient
import org.json.JSONObject
import java.io.File

/**
 * 资讯详情
 */
class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener  {
    lateinit var binding: NewsDetailHeadBinding
    private lateinit var entity: NewsEntity
    private var newsId: String? = null
    private var commentFragment: CommentFragment? = null
    private var adapter: ActivityLoopAdapter? = null
    private var detailSubscription: io.reactivex.disposables.Disposable? = null

    private var customView: View? = null
    private var titleView: TextView? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var savedSystemUiVisibility = 0
    private var dialog: Dialog? = null
    private var imagePaths: List<String> = mutableListOf()

    override fun setLayoutId(): Int = R.layout.news_detail

    fun loadNewsHtml(){
        if (entity.newsInfo == null) return
        val html = "<!DOCTYPE html><head><meta name=\"viewport\" content=\"initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0,user-scalable=no,width=device-width\"><style type=\"text/css\">body {font-size:16px; width: 98%; margin: 0 auto; word-wrap:break-word}</style><style>@import url('https://cdn.news.example/css/article.css');</style></head><body>" +
            entity.newsInfo?.replace("<img src", "<img class=\"lazy\" data-original")+
            "<script src=\"https://www.news.example/common/jquery-1.11.0.min.js\"></script>\n" +
            "<script src=\"https://www.news.example/common/jquery.lazyload.js?v=1.9.1\"></script>\n" +
            "\n" +
            "<script type=\"text/javascript\" charset=\"utf-8\">\n" +
            "  $(function() {\n" +
            "      $(\"img.lazy\").lazyload({\n" +
            "\t\t  placeholder : \"https://www.news.example/common/1.png\", //用图片提前占位\n" +
            "\t\t  effect: \"fadeIn\"\n" +
            "\t\t  \n" +
            "\t\t  });\n" +
            "  });\n" +
            "</script>" +
            "<script>" +
            "var list = document.getElementsByTagName('img');" +
            "for(var i=0;i<list.length;i++){const a = i; list[i].addEventListener('click',function(){window.news.showPreview(a)});}" +
            "</script>" +
            "</body></html>"

        binding.wvView.settings.mediaPlaybackRequiresUserGesture = false
        binding.wvView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

        val webSettings = binding.wvView.settings
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding.wvView.addJavascriptInterface(this@NewsDetailActivity, "news")
        binding.wvView.isVerticalScrollBarEnabled = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.blockNetworkImage = true
        webSettings.geolocationEnabled = true
        webSettings.domStorageEnabled = true

        binding.wvView.webChromeClient = object : WebChromeClient(){
            private fun toggleOrientation() {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Log.e("aa", "横屏-------------------")
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Log.e("aa", "竖屏-------------------")
                }
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                toggleOrientation()
                customView = view
                customView?.setBackgroundColor(Color.WHITE)
                savedSystemUiVisibility = window.decorView.systemUiVisibility
                customViewCallback = callback
                (window.decorView as FrameLayout).addView(
                    customView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
                window.decorView.systemUiVisibility = option
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                toggleOrientation()
                (window.decorView as FrameLayout).removeView(customView)
                customView = null
                window.decorView.systemUiVisibility = savedSystemUiVisibility
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        }

        binding.wvView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url.isNullOrEmpty()){
                    ToastUtils.showToast(applicationContext, "标签链接为空")
                    return true
                }
                if (url.endsWith("pdf")){
                    startActivity(Intent(applicationContext,PdfViewerActivity::class.java)
                        .putExtra("title",entity.title)
                        .putExtra("pdfUrl",url))
                    return true
                }

                // 类型码：60 交给外部应用打开，67 图片预览，68 视频预览，其余下载
                val fileExtension: Int = ChatUiUtils.getFileTypeCode(url)
                if (fileExtension == 60) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    return true
                }
                if (fileExtension != 68 && fileExtension != 67) {
                    val pos: Int = url.indexOf("/uploadImg/")
                    val fileRecord = FileRecord()
                    var pos2: Int = url.lastIndexOf("/")
                    if (pos2 == -1) {
                        pos2 = pos
                    }
                    val name: String = url.substring(pos2 + 1, url.length)
                    fileRecord.setOrgialName(name)
                    fileRecord.setParent("")
                    fileRecord.setFilePath(url.substring(pos + 1, url.length))
                    fileRecord.setDownUrl(url)
                    fileRecord.setSizeStr("未知")
                    PermissionHelper2.requestMediaPermissions(
                        this@NewsDetailActivity,
                        DownloadPermissionCallback(this@NewsDetailActivity, fileRecord)
                    )
                }
                if (fileExtension == 67) {
                    startActivity(
                        PicturePreviewV2Activity.createIntent(
                            this@NewsDetailActivity,
                            url
                        )
                    )
                }
                if (fileExtension == 68) {
                    val intent = Intent(this@NewsDetailActivity, VideoPreviewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("autoPlay", true)
                    intent.putExtra("thumbUrl", url)
                    startActivity(intent)
                }
                return true
            }
        }

        //允许webview显示图片内容，0为允许
        binding.wvView.settings.mixedContentMode = 0
        webSettings.blockNetworkImage = false

        detailSubscription = io.reactivex.Observable.create<List<String>> { emitter ->
            // 在WebView中注入JavaScript接口
            binding.wvView.addJavascriptInterface(object: Any(){
                @JavascriptInterface
                fun onGetImagePaths(html: String) {
                    emitter.onNext(listOf(html))
                }
            }, "jsInterface")
            binding.wvView.evaluateJavascript("""
            (function() {
                var images = document.getElementsByTagName('img');
                var paths = [];
                for (var i = 0; i < images.length; i++) {
                    paths.push(images[i].src);
                }
                return JSON.stringify(paths);
            })()
        """.trimIndent(), {value ->
            var cleanedString = value.trim {
                it == '[' || it == ']' ||  it == '"'
            }
            emitter.onNext(cleanedString.split(","))
            imagePaths = cleanedString.split(",")
            emitter.onComplete()
        })
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun init() {
        handleMessage2(0)
        setClickListeners()
    }

    override fun onErrorCode(requstCode: Int, errorCode: Int) {
        when(errorCode) {
            0 -> finish()
        }
    }

    fun openFile(tempFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var uri = Uri.fromFile(tempFile)
        //使用URI获取后缀
        val film: String? = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        //获取文件类型
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(film)
        // 由于Android 7.0开始不允许私自将文件暴露给其他APP，否则将会抛出FileUriExposedException
        // 需要使用provider来进行跨进程文件共享
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 给目标文件临时授权
            uri = FileProvider.getUriForFile(
                this,
                "com.gartero.chat.fileprovider",
                tempFile
            )
        }
        intent.setDataAndType(uri, type)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.toastShortMessage("第三方应用打开失败")
        }
    }

    override fun onRefresh() {
        handleMessage2(0)
    }

    /**
     * 查询当前是否vip
     */
    fun checkVip(){

        AppJumpHelper.fetchVipStatus(this, object : VipCallback {
            override fun onSuccess(isVip: Boolean, jsonObject: JSONObject) {
                dismissLoading()
                if (isVip) {
                    dialog?.takeIf { it.isShowing }?.dismiss()
                } else {
                    // 如果已经显示，不重复弹
                    dialog?.takeIf { it.isShowing }
                        ?: refreshArticle()
                }
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtils.showMessage(activity, "系统开小差了，请稍候再试~")
                finish()
            }
        })
    }

    fun deleteNews(){
        val map = ArrayMap<String, Any?>()
        map["newsId"] = newsId

        showLoading()
        HttpClient.post(this, ApiUrls.deleteMyNewsUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                ToastUtils.showToast(applicationContext, "删除成功")
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, entity))
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (newsId != null){
            val reqMap = ArrayMap<String, Any?>()
            reqMap["msgId"] = newsId

            HttpClient.post(this, ApiUrls.updateLockUrl, reqMap)
        }

        detailSubscription?.takeIf { !it.isDisposed }?.dispose()
        detailSubscription = null
    }
}
