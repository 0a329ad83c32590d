/*
 * Shows one article for audit and sends back the verdict. The header is filled at once from the
 * NewsEntity in the intent, while a one-item request for the same cycleId and newsId fetches the
 * article again; its HTML is then wrapped into a WebView page, and its imgUrlFormat entries go
 * into an attachment list. Image taps in the page come back through the "news" JavaScript bridge
 * to showPreview, which reads imageList; a background Jsoup pass over the article fills that list.
 * Pass or reject ends the screen with RESULT_OK and an intent holding the position, the news id
 * and a pass flag.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.ImageGalleryActivity
import com.gartero.chat.activity.common.PdfViewerActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.NewsAccessoryAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import app.clinic.ContentNode
import app.clinic.FileRecord

import api.ApiUrls

import json.JsonUtils

import network.HttpClient

import org.json.JSONObject

class ArticleAuditDetailActivity : BaseCommonActivity<Any>() {
    /**
     * List position from the launching intent, handed back unchanged in both the pass and the
     * reject result.
     */
    var position = 0
    /**
     * Starts as the intent's entity and is replaced by the first fetched item when the reply is
     * non-empty; initView2 assigns it before handleMessage2 and bindHeader read it.
     */
    private lateinit var mEntity: NewsEntity
    /**
     * Subscription of the image-parsing job started in loadNewsContent.
     */
    var disposable: io.reactivex.disposables.Disposable? = null

    public override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_article_audit_detail
    }

    override fun handleMessage2(actionType: Int, vararg params: String) {
        // A new map on each call, so parameters from an earlier request do not carry over.
        dataMap = ArrayMap<String, Any>()
        // Action 1 asks for page 1 with page size 1, filtered by the current entity's cycleId and
        // newsId, so the reply is read as a one-item page.
        if (actionType == 1) {
            cachedString = ApiUrls.listNewsDoctorUrl

            dataMap.put("page", "1")
            dataMap.put("pageSize", "1")
            dataMap.put("cycleId", mEntity.cycleId)
            dataMap.put("newsId", mEntity.newsId)

        }

        // showLoading is paired with dismissLoading on success; the error path calls
        // showNetworkError instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap
                , object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())

                dismissLoading()
                // Passes the action, the raw body and the original params to the base class's
                // handleResponseString.
                handleResponseString(actionType, response.body(), *params)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        position = intent.getIntExtra("position", 0)
        // The cast throws if the extra is missing or is not a NewsEntity.
        mEntity = intent.getSerializableExtra("entity") as NewsEntity
        handleMessage2(1)

        // Runs on the intent's entity right after the request is started, and is not called again,
        // so the header is not refreshed from the fetched copy.
        bindHeader()
    }

    override fun onSuccess2(actionType: Int, response: JSONObject?, msg: String?, vararg params: String) {
        if (actionType == 1) { //动态
            // Reads data.newsList as a JSON string and parses it into NewsEntity items; an empty
            // list keeps the intent's entity and leaves the WebView and attachments unset.
            val json = response?.getJSONObject("data")?.getString("newsList")
            val newsList: List<NewsEntity> = JsonUtils.fromJsonList(json, NewsEntity::class.java)
            if (newsList.isNotEmpty()) {
                // A reply with two items still uses only the first.
                mEntity = newsList[0]
                loadNewsContent()
                setupAttachments()
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.btn_pass, R.id.btn_reject)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_pass -> {
                // Pass and reject differ only in the pass flag; both return RESULT_OK, so the
                // caller tells them apart by that extra.
                setResult(RESULT_OK, Intent().putExtra("position", this.position).putExtra("id", mEntity.newsId).putExtra("pass", true))
                finish()
            }
            R.id.iv_back -> finish()
            R.id.btn_reject -> {
                setResult(RESULT_OK, Intent().putExtra("position", this.position).putExtra("id", mEntity.newsId).putExtra("pass", false))
                finish()
            }
        }
    }

    @JavascriptInterface
    fun showPreview(position: Int) {
        // Returns quietly if the background parse has not finished or has failed; the index
        // assumes the page's img order matches the Jsoup order over the raw newsInfo.
        if (imageList == null) {
            return
        }

        startActivity(Intent(this, PicturePreviewV2Activity::class.java).putExtra("position", position).putExtra("list", imageList as java.io.Serializable))
    }

    /**
     * Builds the attachment list from imgUrlFormat; when that is null or empty, nothing is added
     * and rv_accessory keeps its layout state.
     */
    private fun setupAttachments() {
        val imgFormats = mEntity.imgUrlFormat
        if (imgFormats.isNullOrEmpty()) {
            return
        }

        val adapter = NewsAccessoryAdapter(this, imgFormats)
        adapter.setOnItemClickListener { adapter, _, position ->
            val acc = (adapter as NewsAccessoryAdapter).getItem(position)
            val url = acc.imgUrl
            if (url.isEmpty()) {
                ToastUtils.show(applicationContext, "系统开小差了，请稍候再试")
                return@setOnItemClickListener
            }

            // Dispatch by file type code: 67 opens the gallery with this single URL, 68 opens the
            // video player with the URL also used as thumbnail, and any other code is treated as a
            // stored file.
            val type = ChatUiUtils.getFileTypeCode(url)
            if (type == 67) {
                val images = arrayListOf(url)
                startActivity(Intent(this@ArticleAuditDetailActivity, ImageGalleryActivity::class.java)
                        .putExtra("list", images).putExtra("position", 0))
                return@setOnItemClickListener
            }

            if (type == 68) {
                val vipIntent = Intent(this@ArticleAuditDetailActivity, VideoPreviewActivity::class.java)
                vipIntent.putExtra("url", url)
                vipIntent.putExtra("autoPlay", true)
                vipIntent.putExtra("thumbUrl", url)
                startActivity(vipIntent)
                return@setOnItemClickListener
            }

            // The path is the text after the first split marker and before any second one; a URL
            // ending in the marker followed by a/x.pdf gives a/x.pdf. With no marker the split
            // yields one element and only a toast is shown.
            val array = url.split("aliyuncs.com/")
            if (array.size < 2) {
                ToastUtils.show(applicationContext, "不是OSS文件, 请联系技术处理")
                return@setOnItemClickListener
            }

            val fileInfo = FileRecord()
            fileInfo.orgialName = acc.name
            // Attachments send parent "active", while file links tapped in the page send an empty
            // parent.
            fileInfo.parent = "active"
            fileInfo.filePath = array[1]
            fileInfo.sizeStr = acc.size

            startActivity(Intent(this, GroupDiskFileActivity::class.java).putExtra("entity", fileInfo))
        }

        // The list is made visible only once there are attachments to show.
        var recycleView: RecyclerView = findViewById(R.id.rv_accessory)
        recycleView.visibility = View.VISIBLE
        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = adapter
    }

    /**
     * One entry per img of the article body, in document order, each holding only imgUrl; null
     * until the background parse completes.
     */
    @Volatile
    private var imageList: MutableList<ContentNode>? = null

    /**
     * Reads mEntity as it is at call time; headUrl goes through ApiUrls.getFullUrl, is cropped to
     * a circle, and headimg shows while it loads.
     */
    private fun bindHeader() {
        Glide.with(this).load(ApiUrls.getFullUrl(mEntity.headUrl))
                .placeholder(R.drawable.headimg)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        findViewById<TextView>(R.id.tv_name).text = mEntity.nickName
        findViewById<TextView>(R.id.tv_duty).text = StringUtils.formatAuthInfo(mEntity.authinfoFormat)
        findViewById<TextView>(R.id.tv_view).text = mEntity.readCount.toString()
        findViewById<TextView>(R.id.tv_time).text = mEntity.addTimeS
        findViewById<TextView>(R.id.tv_news_title).text = mEntity.title
    }

    private fun loadNewsContent() {
        // The trailing script gives each img a click handler that calls window.news.showPreview
        // with that image's index; const a keeps a separate index for each loop pass.
        val html = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0,user-scalable=no,width=device-width\"><style type=\"text/css\">body {font-size:16px; width: 98%; margin: 0 auto; word-wrap:break-word} img {width:100%;height:auto}</style></head><body>" +
                // The article's own scripts and handlers are dropped; its text, links, pictures, videos and audio stay.
                StringUtils.cleanArticleHtml(mEntity.newsInfo ?: "") +
                "<script>var list = document.getElementsByTagName('img');for(var i=0;i<list.length;i++){const a = i; list[i].addEventListener('click',function(){window.news.showPreview(a)});}</script>" +
                "</body></html>"
        findViewById<WebView>(R.id.wv_view).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        val webSetting = findViewById<WebView>(R.id.wv_view).settings
        webSetting.mediaPlaybackRequiresUserGesture = false

        webSetting.javaScriptEnabled = true

        webSetting.useWideViewPort = true  //设定支持viewport
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSetting.loadWithOverviewMode = true

        webSetting.blockNetworkImage = true // 把图片加载放在最后来加载渲染
        webSetting.setGeolocationEnabled(true)
        webSetting.domStorageEnabled = true
        // Exposes this activity as window.news, the name the page script calls.
        findViewById<WebView>(R.id.wv_view).addJavascriptInterface(this, "news")

        findViewById<WebView>(R.id.wv_view).setVerticalScrollBarEnabled(false)
        findViewById<WebView>(R.id.wv_view).webViewClient = object : WebViewClient() {
            // Every link tap is handled in-app and returns true, so the WebView itself never
            // navigates.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url.isNullOrEmpty()) {
                    ToastUtils.show(applicationContext, "标签链接为空")
                    return true
                }
                // Checked before the type code, so any URL ending in pdf goes to the PDF viewer
                // titled with the article's title.
                if (url.endsWith("pdf")) {
                    startActivity(Intent(applicationContext, PdfViewerActivity::class.java).putExtra("title", mEntity.title).putExtra("pdfUrl", url))
                    return true
                }

                val type = ChatUiUtils.getFileTypeCode(url)
                // Code 60 is handed to the system through ACTION_VIEW.
                if (type == 60) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    return true
                }

                // For any code other than 67 and 68: the name is the text after the last slash,
                // and the path is the text after the slash that begins /uploadImg/. A URL ending
                // /uploadImg/2/a.doc gives name a.doc and path uploadImg/2/a.doc; without
                // /uploadImg/, start is -1 and the path is the whole URL.
                if (type != 68 && type != 67) {
                    val start = url.indexOf("/uploadImg/")
                    val fileInfo = FileRecord()
                    var end = url.lastIndexOf("/")
                    if (end == -1) {
                        end = start
                    }
                    fileInfo.orgialName = url.substring(end + 1, url.length)
                    fileInfo.parent = ""
                    fileInfo.filePath = url.substring(start + 1, url.length)
                    fileInfo.sizeStr = "未知"
                    startActivity(Intent(this@ArticleAuditDetailActivity, GroupDiskFileActivity::class.java).putExtra("entity", fileInfo))
                }

                if (type == 67) {
                    startActivity(PicturePreviewV2Activity.createIntent(this@ArticleAuditDetailActivity, url))
                }

                if (type == 68) {
                    val vipIntent = Intent(this@ArticleAuditDetailActivity, VideoPreviewActivity::class.java)
                    vipIntent.putExtra("url", url)
                    vipIntent.putExtra("autoPlay", true)
                    vipIntent.putExtra("thumbUrl", url)
                    startActivity(vipIntent)
                }
                return true
            }
        }

        findViewById<WebView>(R.id.wv_view).settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Lifts the network-image block set above, so images load only after the other settings
        // are in place.
        webSetting.blockNetworkImage = false

        // 在后台解析正文中的图片地址，供预览使用
        disposable = io.reactivex.Observable.create<Any> {
            // The body emits nothing; its only result is the assignment to imageList, done on the
            // io scheduler.
            try {
                val list: MutableList<ContentNode> = ArrayList()
                // Parses the raw newsInfo, not the cleaned page, collecting each img src in
                // document order; an img without src yields an empty string.
                val doc = org.jsoup.Jsoup.parse(mEntity.newsInfo)
                val els = doc.select("img")
                if (els != null) {
                    for (e in els) {
                        val entity = ContentNode()
                        entity.imgUrl = e.attr("src")
                        list.add(entity)
                    }
                }
                // Assigned once the list is complete, so showPreview sees either null or the full
                // list.
                imageList = list
            } catch (e1: Exception) {
                // On failure imageList stays null and image taps do nothing.
                e1.printStackTrace()
            }

        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe()
    }
}
