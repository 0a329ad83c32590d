/*
 * Shows a drug's detail page in a WebView and lets the user toggle it as a favorite. initView2
 * reads url, entity and id from the Intent, configures and loads the WebView, then fetches the
 * drug by id (tag 2) to pick the favorite icon. Tapping the right icon sends tag 1 to toggle the
 * favorite. Its reply updates the icon, shows a toast and posts a DrugEvent carrying the entity
 * over EventBus.
 */
package com.gartero.chat.activity.prescription

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.event.DrugEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_drug_details.*
import network.HttpClient
import org.json.JSONObject

class DrugDetailsActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_drug_details
    }
    /**
     * Both tags send drugId, under "drugId" for the favorite toggle and under "id" for the lookup;
     * a new map is built per call, so fields from an earlier request never carry over.
     */
    override fun handleMessage2(tag:Int, vararg strings:String) {
        dataMap= HashMap()
        showLoading()

        when (tag) {
            1 -> {
                dataMap.put("drugId", drugId)
                cachedString = ApiUrls.drugFavoriteUrl

            }
            2 -> {
                dataMap.put("id", drugId)
                cachedString = ApiUrls.getDrugByIdUrl

            }
        }

        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(simpleName,"onError:"+response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(simpleName,"onSuccess:"+response.body())
                    dismissLoading()
                    handleResponseString(tag, response.body(), *strings)


                }
            })
    }

    var url:String?=null
    var drugId:String?=null
    var entity:DrugLeftEntity.ChildrenBean?=null
    override fun initView2(arguments: Bundle?) {
        tv_title.text="药品详情"
        url=intent.getStringExtra("url")
        entity=intent.getSerializableExtra("entity") as DrugLeftEntity.ChildrenBean
        iv_right.visibility=View.VISIBLE
        // drugId must be read before handleMessage2(2) below, because that request sends it.
        drugId=intent.getStringExtra("id")
        setupWebView()
        handleMessage2(2)
    }

   fun onFavoriteChanged(){

   }

    override fun onSuccess2(tag:Int, jsonObject:JSONObject?, msg:String?, vararg strings:String) {
        when (tag) {
            1 -> {
                // The toggle reply's data is read as a string: "0" means the drug is now
                // unfavorited, and any other value is treated as favorited. The same string goes
                // into a type 3 DrugEvent with the entity attached before the icon changes.
                if (jsonObject != null && jsonObject.has("data")) {
                    var data = jsonObject.getString("data")
                    var event = DrugEvent(3, data)
                    event.entity=entity
                    EventBus.getDefault().post(event)
                    if (TextUtils.equals("0", data)) {
                        ToastUtils.show(this, "已取消收藏")
                        iv_right.setImageResource(R.drawable.ic_link_collect)
                    } else {
                        ToastUtils.show(this, "已收藏")
                        iv_right.setImageResource(R.drawable.ic_link_collected)
                    }
                }

                onFavoriteChanged()
            }
            2 -> {
                // The lookup reply marks a favorite with data.favorite equal to 1; any other
                // value, or a null jsonObject, shows the empty icon.
                if (jsonObject?.getJSONObject("data")?.getInt("favorite") == 1) {
                    iv_right.setImageResource(R.drawable.ic_link_collected)
                } else {
                    iv_right.setImageResource(R.drawable.ic_link_collect)
                }
            }

        }
    }

    @OnClick(R.id.iv_back,R.id.iv_right)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_right->{
                handleMessage2(1)
            }

            R.id.iv_back->{
                finish()
            }

        }
    }

    var bannerHidden=true
    /**
     * Records the requested state in bannerHidden, then hides convenientBanner with GONE, so it
     * takes no layout space, or shows it.
     */
    fun updateBannerVisibility(hidden: Boolean) {
        bannerHidden=hidden
        if (bannerHidden){
            convenientBanner.visibility=View.GONE
        }else{
            convenientBanner.visibility=View.VISIBLE
        }
    }
    /**
     * Turns on JavaScript and DOM and database storage, fixes text zoom at 100 percent with zoom
     * controls off, and bypasses the cache so each load fetches fresh content. With no url, it
     * renders the HTML from StringUtils.getHtmlData with a null base URL.
     */
    fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.displayZoomControls = false
        webView.settings.textZoom = 100
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.loadsImagesAutomatically = true
        webView.settings.mixedContentMode = WebSettings.LOAD_NORMAL
        webView.settings.loadWithOverviewMode = true

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url!!)
        } else {
            webView.loadDataWithBaseURL(
                null,
                StringUtils.getHtmlData(""),
                "text/html",
                "utf-8",
                null
            )
        }
    }
}
