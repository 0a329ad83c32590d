/*
 * Takes a link typed or pasted by the user, loads it in the layout's WebView, and returns the
 * page's title, image URL and the link itself to the caller as the activity result. Pressing save
 * checks the text and stores it in url, then initWebView loads it. When a page finishes loading, a
 * two-second timer injects a script that passes the page HTML to SourceBridge.getSource.
 * StringUtils.parseSource turns that HTML into infos, which become the result extras. The url and
 * disposable fields are shared between the click handler, the WebView callbacks and the bridge,
 * and onDestroy disposes any work still pending.
 */
package com.gartero.chat.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class DynamicLinkEditActivity : BaseCommonActivity<Any>() {

    /**
     * Read from the launching intent. When true, leaving through back or the back icon sets
     * RESULT_OK with isInit=true. When false, those exits set no result.
     */
    private var isInit = false
    /**
     * Holds the trimmed link captured on save. initWebView loads it, and the bridge returns it
     * unchanged as the path extra.
     */
    private var url: String? = null
    /**
     * Holds whichever async step is pending: first the render timer, then the parse subscription.
     * onPageFinished disposes any earlier value before it starts a new timer.
     */
    private var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_dynamic_link_edit
    }

    override fun handleMessage2(tag: Int, vararg extras: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "添加链接"

        isInit = intent.getBooleanExtra("isInit", false)

        findViewById<EditText>(R.id.et_link).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

                if (editable != null) {

                    val httpIndex = editable.indexOf("http")

                    if (httpIndex > 0) {
                        val httpUrl = editable.subSequence(httpIndex, editable.length)
                        if (!TextUtils.isEmpty(httpUrl)) {
                            findViewById<EditText>(R.id.et_link).setText(httpUrl)
                        }
                    }
                }
                // Runs on both the outer pass and the pass that setText triggers, so the button
                // always reflects the final text. Save stays disabled for blank or whitespace-only
                // input.
                val empty = editable.toString().isBlank()
                findViewById<Button>(R.id.btn_save).isEnabled = !empty
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg extras: String?) {

    }

    /**
     * Works the same as the back icon, so both exits report isInit in the same way.
     */
    override fun onBackPressed() {
        if (isInit) {
            setResult(Activity.RESULT_OK, Intent().putExtra("isInit", isInit))
        }
        finish()
        super.onBackPressed()
    }

    @OnClick(
        R.id.btn_save,
        R.id.iv_back,
        R.id.tv_title_item,
        R.id.tv_tag_1,
        R.id.tv_tag_2,
        R.id.tv_tag_3,
        R.id.tv_tag_4
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                if (isInit) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("isInit", isInit))
                }

                finish()
            }

            R.id.btn_save -> {

                url = findViewById<EditText>(R.id.et_link).text.toString().trim()


                // The check is only a prefix test on "http". Input that passes starts the load;
                // anything else only shows a toast and keeps the screen open for editing.
                if (url!!.startsWith("http")) {
                    showLoading()
                    initWebView()

                } else {
                    ToastUtils.show(
                        applicationContext,
                        "请输入以 http: 或 https: 开头正确的链接地址"
                    )
                }

            }

            // Each tag opens the in-app web page with an empty title. The four tags differ only in
            // the id inside the data query. Each URL embeds the stored API_TOKEN as it is read at
            // the moment of the click.
            R.id.tv_tag_1 -> {
                startActivity(
                    Intent(this, MyWebViewActivity::class.java)
                        .putExtra("title", "")
                        .putExtra(
                            "url",
                            "https://m.service.example/help/particulars.html?data={\"id\":\"33\",\"token\":\"${PrefUtils.getString2(
                                "API_TOKEN", null
                            )}\"}"
                        )
                )
            }
            R.id.tv_tag_2 -> {
                startActivity(
                    Intent(this, MyWebViewActivity::class.java)
                        .putExtra("title", "")
                        .putExtra(
                            "url",
                            "https://m.service.example/help/particulars.html?data={\"id\":\"36\",\"token\":\"${PrefUtils.getString2(
                                "API_TOKEN", null
                            )}\"}"
                        )
                )
            }
            R.id.tv_tag_3 -> {
                startActivity(
                    Intent(this, MyWebViewActivity::class.java)
                        .putExtra("title", "")
                        .putExtra(
                            "url",
                            "https://m.service.example/help/particulars.html?data={\"id\":\"35\",\"token\":\"${PrefUtils.getString2(
                                "API_TOKEN", null
                            )}\"}"
                        )
                )
            }
            R.id.tv_tag_4 -> {
                startActivity(
                    Intent(this, MyWebViewActivity::class.java)
                        .putExtra("title", "")
                        .putExtra(
                            "url",
                            "https://m.service.example/help/particulars.html?data={\"id\":\"34\",\"token\":\"${PrefUtils.getString2(
                                "API_TOKEN", null
                            )}\"}"
                        )
                )
            }

            R.id.tv_title_item -> {
                // Toggles the collapsible section. The arrow animates over 200 ms to 0 degrees
                // when collapsed and to 90 degrees when expanded.
                if (expanded) {
                    // 收起
                    expanded = false
                    findViewById<ImageView>(R.id.iv_arrow_item).animate().rotation(0f).duration = 200

                    findViewById<LinearLayout>(R.id.ll_container).visibility = View.GONE
                } else {
                    // 展开
                    expanded = true
                    findViewById<ImageView>(R.id.iv_arrow_item).animate().rotation(90f)
                        .duration = 200
                    findViewById<LinearLayout>(R.id.ll_container).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Starts true, so the first tap on tv_title_item collapses the section.
     */
    private var expanded = true


    override fun onDestroy() {
        // Disposing here stops a pending timer or parse callback from running against a finished
        // activity.
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * Registered as window.java_obj. The script injected in onPageFinished is the only caller
     * shown, and it passes the html element's inner markup wrapped in head tags.
     * JavaScript-interface methods are called off the main thread.
     */
    inner class SourceBridge {

        @JavascriptInterface
        fun getSource(html: String?) {
            disposable = StringUtils.parseSource(html) { infos ->
                dismissLoading()

                disposable = null
                // If parsing yields nothing, the loading indicator is cleared and a toast is
                // shown. The activity stays open so the user can edit the link and try again.
                if (infos.isEmpty()) {
                    ToastUtils.show(
                        applicationContext,
                        "链接内容解析失败.."
                    )
                    return@parseSource
                }
                // The result carries title from infos[0], path from the link as the user entered
                // it, and imgUrl from infos[1]. The activity then closes with RESULT_OK.
                val intent = Intent()
                intent.putExtra("title",infos[0])
                intent.putExtra("path",url)
                intent.putExtra("imgUrl",infos[1])


                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Must run only after url has been set by save. It configures the settings, attaches the
     * bridge and the client, then loads the page.
     */
    fun initWebView() {
        val mWebView = findViewById<WebView>(R.id.webView)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.setSupportZoom(false)
        mWebView.settings.builtInZoomControls = false
        mWebView.settings.displayZoomControls = false
        mWebView.settings.textZoom = 100
        mWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebView.settings.domStorageEnabled = true
        mWebView.settings.setSupportMultipleWindows(true)

        // Added before loadUrl, so window.java_obj already exists when the first page's injected
        // script runs.
        mWebView.addJavascriptInterface(SourceBridge(), "java_obj")
        mWebView.settings.loadWithOverviewMode = true
        mWebView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Give the page two seconds to render before pulling its HTML into the bridge
                disposable?.dispose()
                disposable = Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Every finished page, redirects included, disposes the earlier timer and
                        // starts a new one. As a result, only the last page that stays finished
                        // for two seconds is sent to getSource.
                        view.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                    }


                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Only http: and https: navigations load inside the WebView. Any other scheme, or
                // a null url, is blocked by returning true.
                if (url?.startsWith("http:") == true || url?.startsWith("https:") == true) {

                    return false
                }

                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a main-frame failure clears the loading indicator and shows a toast. Errors
                // on subresources are passed to the superclass only.
                if (request?.isForMainFrame == true) {
                    dismissLoading()

                    ToastUtils.show(
                        applicationContext,
                        "链接解析失败.."
                    )
                }
            }
        }

        // url was set on save before this method was called, so the non-null assertion holds on
        // that path.
        mWebView.loadUrl(url!!)

        showLoading()
    }

}
