/*
 * Shows a clinical guideline as a drill-down directory in which each level's entries form one row
 * of a RecyclerView, and renders a leaf's HTML content in a WebView below the list. initView2
 * reads the launch extras and sends request type 0 for the first level and the collect state; a
 * pick in a row arrives through onDiseaseSelected, which stores the level and ids and sends
 * request type 2. handleMessage2 builds each request, and onSuccess2 branches on the same tag
 * values to update guideList, the adapter and the WebView. guideList holds one entry per level and
 * is trimmed or overwritten in place, while the adapter gets filtered copies. Image URLs found in
 * the content are parsed on an io thread into images, which the JavaScript bridge method
 * showPreview reads.
 */
package com.gartero.chat.activity.guide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import api.ApiUrls

import app.clinic.ContentNode
import app.clinic.FileRecord
import com.gartero.chat.activity.guide.adapter.TabItem

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.common.PdfViewerActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.activity.find.NewsFileCheckActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.GuideEntity
import com.gartero.chat.event.ClinicalGuideEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import json.JsonUtils

import network.HttpClient

import java.io.Serializable

import org.json.JSONObject

/**
 * Acts as the TabItem factory, so TabItem calls back into onDiseaseSelected when an entry in any
 * level row is picked.
 */
class ClinicalGuideThreeActivity : BaseCommonActivity<Any>(), TabItem.TabItemFactory {

    private var guides: MutableList<GuideEntity>? = null
    private var adapter: TabItem? = null
    private var title: String? = null
    private var diseaseId: String? = null
    private var positionId: String? = null
    private var level = 0
    private var itemName: String? = null
    /**
     * Index 0 is the root "guide list" entry from request 0, and index n + 1 holds the children of
     * the entry picked at level n; it is the source from which every adapter list is copied.
     */
    private var guideList: MutableList<GuideEntity> = ArrayList()
    /**
     * Request-2 parameters, set together by onDiseaseSelected just before each directory request.
     */
    private var parentId: String? = null
    private var clinicalId: String? = null
    /**
     * First-level entries from request 0, kept so the root row can be rebuilt whenever a level-0
     * pick resets guideList.
     */
    private var diseaseList: List<GuideEntity.DiseaseListBean>? = null
    private var shareUrl: String? = null
    private var loadDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Written on an io thread by parseImages and read on the JavaScript bridge thread by
     * showPreview, hence volatile; null until the first content page has been parsed.
     */
    @Volatile
    private var images: MutableList<ContentNode>? = null

    /**
     * Built on first use from the more button; codes 10, 11 and 12 share the guide link to the
     * matching SHARE_MEDIA target, and code 20 copies shareUrl.
     */
    val sharePop: PopLinkShare by lazy {
        PopLinkShare(this) { code: Int, data: Any?, strings: Array<out String> ->
            when (code) {
                10 -> {
                    shareGuide(SHARE_MEDIA.WEIXIN)
                }

                11 -> {
                    shareGuide(SHARE_MEDIA.WEIXIN_CIRCLE)
                }

                12 -> {
                    shareGuide(SHARE_MEDIA.QQ)
                }

                20 -> {
                    ChatUiUtils.copyToClipboard(this, shareUrl)
                }
            }
        }.apply {
            hideCollect()
        }
    }

    /**
     * Collects the src attribute of each img element into a new list, in document order, which is
     * the same order the page script uses to number images for showPreview; images is replaced
     * only after the whole loop succeeds, so a parse failure keeps the previous list.
     */
    private fun parseImages(html: String?, emitter: io.reactivex.ObservableEmitter<Any>) {
        try {
            val parsed: MutableList<ContentNode> = ArrayList()
            val elements = org.jsoup.Jsoup.parse(html!!).select("img")
            if (elements != null) {
                for (element in elements) {
                    parsed.let {
                        it.add(
                            ContentNode().apply {
                                imgUrl = element.attr("src")
                            }
                        )
                    }
                }
            }
            images = parsed
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request types: 0 sends positionId and diseaseId to the list endpoint, 1 sends the same pair
     * to the collect toggle, and 2 sends clinicalId and parentId to the directory endpoint;
     * paramArgs are not sent but are passed on with the response.
     */
    override fun handleMessage2(type: Int, vararg paramArgs: String) {
        // A fresh map per call, so parameters from an earlier request type never leak into the
        // next one; an unknown type sends an empty map to whatever cachedString already holds.
        dataMap = ArrayMap<String, Any>()

        when (type) {
            // guide list and collect state
            0 -> {
                dataMap["positionId"] = positionId
                dataMap["diseaseId"] = diseaseId
                cachedString = ApiUrls.clinicalGuidelinesListUrl
            }

            // toggle collect
            1 -> {
                dataMap["positionId"] = positionId
                dataMap["diseaseId"] = diseaseId
                cachedString = ApiUrls.collectClinicalGuidelinesUrl
            }

            // directory level or content
            2 -> {
                dataMap["clinicalId"] = clinicalId
                dataMap["parentId"] = parentId
                cachedString = ApiUrls.clinicalGuidelinesDirectoryUrl
            }
        }

        showLoading()
        HttpClient.postRaw(this,cachedString,dataMap,object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName,"onSuccess:"+response.body())
                dismissLoading()
                // The type and paramArgs go back unchanged, so onSuccess2 receives the same tag
                // that chose the endpoint.
                handleResponseString(type, response.body(), *paramArgs)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName,"onError:"+response.body())
                // The loading indicator is not dismissed on this path; only showNetworkError is
                // called.
                showNetworkError()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clinical_guide_three
    }

    /**
     * Extras "name", "id" and "positionId" are needed before anything else, because both shareUrl
     * and request 0 are built from them.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("name")
        diseaseId = intent.getStringExtra("id")
        positionId = intent.getStringExtra("positionId")
        shareUrl = ApiUrls.getClinicalGuidelinesUrl(positionId, diseaseId)
        findViewById<TextView>(R.id.tv_title).setText(title)
        setupAdapter()
        handleMessage2(0)
        setupWebView()
        findViewById<WebView>(R.id.webView).loadUrl("")
    }

    private fun setupAdapter() {
        // guides is passed as the initial data; real rows arrive later through setNewInstance in
        // onSuccess2.
        adapter = TabItem(this, this, guides).apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(
                    adapter,
                    view,
                    position
                )
            }
        }
        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    /**
     * Only the base settings; the content branch of onSuccess2 adds further settings, the
     * JavaScript bridge and the WebViewClient each time a content page is shown.
     */
    private fun setupWebView() {
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            settings.defaultTextEncodingName = "UTF-8"
            settings.mediaPlaybackRequiresUserGesture = false
            settings.loadWithOverviewMode = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            isVerticalScrollBarEnabled = false
        }

    }

    private fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Tag 0 fills the root row and the collect icon, tag 1 reports a collect toggle, and tag 2
     * either extends the directory or shows leaf content.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg paramsArgs: String) {
        when (tag) {
            // guide list and collect state
            0 -> {
                if (jsonObject != null && jsonObject.has("data")) {
                    // A collect value of "1" shows the filled icon, and any other value, including
                    // a missing one, shows the empty icon.
                    val collect = jsonObject.getJSONObject("data").getString("collect")
                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                        if (TextUtils.equals(
                                "1",
                                collect
                            )
                        ) R.drawable.ic_guide_collect else R.drawable.ic_guide_no_collect
                    )
                    diseaseList = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getJSONArray("result").toString(),
                        GuideEntity.DiseaseListBean::class.java
                    )
                    diseaseList?.let {
                        // The root row is added only when the first level has entries, so an empty
                        // result leaves the list blank.
                        if (it.isNotEmpty()) {
                            guideList.add(GuideEntity().apply {
                                name = "指南列表"
                                diseaseList = this@ClinicalGuideThreeActivity.diseaseList
                            })
                            adapter?.setNewInstance(guideList)
                        }
                    }
                }
            }

            // toggle collect
            1 -> {
                // The event is posted before the response is inspected, so subscribers hear of
                // every successful toggle even when the body has no data.
                org.greenrobot.eventbus.EventBus.getDefault().post(ClinicalGuideEvent())
                if (jsonObject != null && jsonObject.has("data")) {
                    val collect = jsonObject.getJSONObject("data").getString("collect")
                    // "0" means the guide is now not collected; any other value is reported as
                    // collected.
                    if (TextUtils.equals("0", collect)) {
                        ToastUtils.show(this, "已取消收藏")
                    } else {
                        ToastUtils.show(this, "已收藏成功")
                    }
                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                        if (TextUtils.equals(
                                "1",
                                collect
                            )
                        ) R.drawable.ic_guide_collect else R.drawable.ic_guide_no_collect
                    )
                }
            }

            // directory level or content
            2 -> {
                if (jsonObject != null && jsonObject.has("data")) {
                    val type = jsonObject.getJSONObject("data").getString("type")
                    // "list" means the picked entry has children; the content area is hidden
                    // because a new level replaces any open page.
                    if (type == "list") {
                        findViewById<View>(R.id.view).visibility = View.GONE
                        findViewById<WebView>(R.id.webView).visibility = View.GONE
                        // A level-0 pick throws away every deeper level and rebuilds the root row
                        // from the saved first-level list, so an old branch cannot survive a new
                        // top-level choice.
                        if (this@ClinicalGuideThreeActivity.level == 0 && guideList.isNotEmpty()) {
                            guideList.clear()
                            guideList.add(GuideEntity().apply {
                                name = "指南列表"
                                diseaseList = this@ClinicalGuideThreeActivity.diseaseList
                            })
                        }

                        val diseaseList = JsonUtils.fromJsonList(
                            jsonObject.getJSONObject("data").getJSONArray("result").toString(),
                            GuideEntity.DiseaseListBean::class.java
                        )

                        if (diseaseList.isNotEmpty()) {
                            val data = GuideEntity().apply { name = itemName }
                            for (i in diseaseList.indices) {
                                if (i > this@ClinicalGuideThreeActivity.level) {
                                    break
                                }
                            }
                            // When the pick was in the deepest row (for example level 0 with only
                            // the root stored, size 1), the new children are appended as index 1.
                            if (this@ClinicalGuideThreeActivity.level == guideList.size - 1) {
                                data.diseaseList = diseaseList
                                guideList.add(data)
                            }
                            // Also runs right after an append; for example a level-1 pick with
                            // guideList holding root, L1 and L2 (size 3) overwrites index 2 with
                            // the new children, and deeper entries stay in guideList but are
                            // filtered out below.
                            if (guideList.size > this@ClinicalGuideThreeActivity.level + 1) {
                                data.diseaseList = diseaseList
                                guideList[this@ClinicalGuideThreeActivity.level + 1] = data
                            }
                        } else if (guideList.size > this@ClinicalGuideThreeActivity.level + 1) {
                            val data = GuideEntity().apply {
                                this.diseaseList = diseaseList
                            }
                            guideList[this@ClinicalGuideThreeActivity.level + 1] = data
                        }

                        // Only levels up to level + 1 that have entries are shown; guideList
                        // itself keeps any deeper entries until they are overwritten or cleared.
                        if (guideList.isNotEmpty()) {
                            val finalList = ArrayList<GuideEntity>()
                            for (i in guideList.indices) {
                                val list: List<GuideEntity.DiseaseListBean> = guideList[i].diseaseList
                                if (list.isNotEmpty() && i <= this@ClinicalGuideThreeActivity.level + 1) {
                                    finalList.add(guideList[i])
                                }
                            }
                            adapter?.setNewInstance(finalList)
                            scrollToEnd()
                        }
                    } else if (type == "content") {
                        findViewById<View>(R.id.view).visibility = View.VISIBLE
                        findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
                        if (guideList.isNotEmpty()) {
                            val datas: MutableList<GuideEntity> = ArrayList()
                            for (i in guideList.indices) {
                                if (i < level + 1) {
                                    datas.add(guideList[i])
                                }
                            }
                            adapter?.setNewInstance(datas)
                        }
                        val content = jsonObject.getJSONObject("data").getJSONObject("result")
                            .getString("content")
                        // Each "<img src" becomes a lazy image whose URL sits in data-original, so
                        // the lazyload script fetches it; the closing script numbers every img in
                        // document order and calls window.news.showPreview with that index when it
                        // is clicked.
                        val contentText =
                            "<!DOCTYPE html><head><meta name=\"viewport\" content=\"initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0,user-scalable=no,width=device-width\"><style type=\"text/css\">body {font-size:16px; width: 98%; margin: 0 auto; word-wrap:break-word}</style><style>@import url('https://cdn.example/css/guideline.css');</style></head><body>" + content.replace(
                                "<img src", "<img class=\"lazy\" data-original"
                            ) + "<script src=\"https://web.example/common/jquery-1.11.0.min.js\"></script>\n" +
                                    "<script src=\"https://web.example/common/jquery.lazyload.js?v=1.9.1\"></script>\n\n" +
                                    "<script type=\"text/javascript\" charset=\"utf-8\">\n" +
                                    "  $(function() {\n" +
                                    "      $(\"img.lazy\").lazyload({\n" +
                                    "\t\t  placeholder : \"https://web.example/common/1.png\", //用图片提前占位\n" +
                                    "\t\t  effect: \"fadeIn\"\n" +
                                    "\t\t  \n" +
                                    "\t\t  });\n" +
                                    "  });\n" +
                                    "</script><script>var list = document.getElementsByTagName('img');for(var i=0;i<list.length;i++){const a = i; list[i].addEventListener('click',function(){window.news.showPreview(a)});}</script></body></html>"
                        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                            null,
                            contentText, "text/html", "utf-8", null
                        )
                        // Exposes this activity as window.news, the name the page script calls;
                        // only methods marked @JavascriptInterface, here showPreview, are
                        // reachable from the page.
                        findViewById<WebView>(R.id.webView).addJavascriptInterface(this, "news")
                        findViewById<WebView>(R.id.webView).apply {
                            settings.useWideViewPort = true
                            settings.loadWithOverviewMode = true
                            settings.blockNetworkImage = true
                            settings.setGeolocationEnabled(true)
                            settings.domStorageEnabled = true

                        }
                        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                            // After load, the WebView is measured with unspecified bounds and the
                            // scroll view scrolls down by the list's visible extent, so the new
                            // content comes into view below the directory rows.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                                    0, View.MeasureSpec.UNSPECIFIED
                                )
                                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                                    0, View.MeasureSpec.UNSPECIFIED
                                )
                                findViewById<WebView>(R.id.webView).measure(widthMeasureSpec, heightMeasureSpec)
                                findViewById<RecyclerView>(R.id.recycler).invalidate()
                                findViewById<NestedScrollView>(R.id.nestedScrollView).invalidate()
                                val height = findViewById<RecyclerView>(R.id.recycler).computeVerticalScrollExtent()
                                findViewById<NestedScrollView>(R.id.nestedScrollView).requestFocus()
                                findViewById<NestedScrollView>(R.id.nestedScrollView).smoothScrollTo(0, height)
                            }

                            // Always returns true, so the WebView never opens a link itself; each
                            // link is sent to an activity instead.
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                url: String?
                            ): Boolean {
                                if (url == null || url.isEmpty()) {
                                    ToastUtils.show(applicationContext, "标签链接为空")
                                } else if (url.endsWith("pdf")) {
                                    startActivity(
                                        Intent(applicationContext, PdfViewerActivity::class.java)
                                            .putExtra("title", "临床指南").putExtra("pdfUrl", url)
                                    )
                                } else {
                                    val fileTypeCode = ChatUiUtils.getFileTypeCode(url)
                                    // Code 60 opens the URL with ACTION_VIEW, 67 opens the picture
                                    // preview, 68 opens the video preview with autoPlay, and any
                                    // other code opens the file check page with a FileRecord.
                                    if (fileTypeCode == 60) {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse(url)
                                        startActivity(intent)
                                    } else {
                                        if (fileTypeCode != 68 && fileTypeCode != 67) {
                                            val uploadIndex = url.indexOf("/uploadImg/")
                                            val obj = FileRecord()
                                            val lastSlashIndex = url.lastIndexOf("/")
                                            obj.orgialName = url.substring(
                                                (if (lastSlashIndex == -1) uploadIndex else lastSlashIndex) + 1,
                                                url.length
                                            )
                                            obj.parent = ""
                                            obj.filePath =
                                                url.substring(uploadIndex + 1, url.length)
                                            obj.downUrl = url
                                            obj.sizeStr = "未知"
                                            startActivity(
                                                Intent(
                                                    this@ClinicalGuideThreeActivity,
                                                    NewsFileCheckActivity::class.java
                                                ).putExtra("entity", obj)
                                            )
                                        }

                                        if (fileTypeCode == 67) {
                                            startActivity(
                                                PicturePreviewV2Activity.createIntent(
                                                    this@ClinicalGuideThreeActivity,
                                                    url
                                                )
                                            )
                                        }
                                        if (fileTypeCode == 68) {
                                            val intent = Intent(
                                                this@ClinicalGuideThreeActivity,
                                                VideoPreviewActivity::class.java
                                            )
                                            intent.putExtra("url", url)
                                            intent.putExtra("autoPlay", true)
                                            intent.putExtra("thumbUrl", url)
                                            startActivity(intent)
                                        }
                                    }
                                }
                                return true
                            }
                        }
                        findViewById<WebView>(R.id.webView).settings.mixedContentMode = 0
                        findViewById<WebView>(R.id.webView).settings.blockNetworkImage = false
                        // Image parsing runs on an io thread; parseImages never calls the emitter,
                        // so the subscription only runs parseImages for its side effect on images.
                        loadDisposable = io.reactivex.Observable.create<Any> { emitter ->
                            parseImages(
                                content,
                                emitter
                            )
                        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe()
                    }
                }
            }
        }
    }

    //点操作
    @OnClick(R.id.iv_back,R.id.iv_collect, R.id.iv_more)
    fun onClick(view: View) {
        // The collect button sends request 1, and the new state is applied to the icon only when
        // that response comes back.
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.iv_collect -> {
                handleMessage2(
                    1
                )
            }

            R.id.iv_more -> sharePop.show()
        }
    }


    /**
     * 滚动到底部
     */
    private fun scrollDown() {
        findViewById<NestedScrollView>(R.id.nestedScrollView).fullScroll(View.FOCUS_DOWN)
    }

    /**
     * The link shared is built from the same positionId and diseaseId as shareUrl; shareMedia must
     * be non-null, which every sharePop callback here meets.
     */
    fun shareGuide(shareMedia: SHARE_MEDIA?) {
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
                ToastUtils.show(getApplication(), msg)
            }
        })
        // 分享链接
        val umImage = UMImage(
            this,
            "https://assets.example/imlogo/wx_lczn.png"
        )
        val title: String? = this.title
        val url: String = ApiUrls.getClinicalGuidelinesUrl(positionId, diseaseId)
        val desp = "临床指南"
        UmengShareHelper.INSTANCE.shareLink(url, title, desp, umImage, shareMedia!!, this)
    }



    /**
     * At level 0 the picked id is the clinicalId and parentId is "0"; at deeper levels childId
     * becomes the clinicalId and the picked id becomes the parentId, so a level-2 pick of id "7"
     * with childId 3 sends clinicalId "3" and parentId "7".
     */
    override fun onDiseaseSelected(index: Int,level: Int, id: String, name: String, childId: Int) {
        itemName = name
        this.level = level
        if (level != 0) {
            clinicalId = childId.toString()
            parentId = id
        } else {
            clinicalId = id
            parentId = "0"
        }
        handleMessage2(2, id)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is released while the activity's
        // views still exist.
        if (findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView).destroy()
        }
        super.onDestroy()
    }

    fun scrollToEnd() {
        // Posted so that the scroll runs after the RecyclerView has laid out the rows just set by
        // setNewInstance.
        findViewById<NestedScrollView>(R.id.nestedScrollView).post { scrollDown() }
    }

    /**
     * Called from page JavaScript on the WebView's bridge thread; it does nothing if parsing has
     * not yet filled images, and it passes the clicked image's index along with the whole image
     * list.
     */
    @JavascriptInterface
    fun showPreview(position: Int) {
        // 跳转到预览页面
        if (images == null) return
        val intent: Intent = Intent(this, PicturePreviewV2Activity::class.java)
            .putExtra("position", position)
        startActivity(intent.putExtra("list", images as Serializable))
    }
}
