/*
 * Shows an HTML string in this fragment's WebView, or a no-data label when the string is null or
 * empty. Call showHtml only once the fragment's view exists, because both views are looked up
 * through requireView.
 */
package com.gartero.chat.activity.lctest.fragment

import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.utils.StringUtils

class WebFragment : BaseFragment2() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_lc_test_web
    }

    override fun initData() {
    }

    /**
     * The WebView's settings are applied again on every non-empty call, so repeated calls reuse
     * the same view and replace its content. The no-data label is hidden here and shown again in
     * the else branch, while the WebView's own visibility is never changed.
     */
    fun showHtml(html:String?){
        if(!TextUtils.isEmpty(html)){
            requireView().findViewById<TextView>(R.id.tv_none_data).visibility=View.GONE
            requireView().findViewById<WebView>(R.id.wv_web).let{
                it.settings.javaScriptEnabled=true
                it.settings.setSupportZoom(false)
                it.settings.builtInZoomControls=false
                it.settings.displayZoomControls=false
                it.settings.textZoom=100
                it.settings.cacheMode= WebSettings.LOAD_NO_CACHE
                it.settings.domStorageEnabled=true
                it.settings.databaseEnabled=true
                it.settings.useWideViewPort=true
                it.settings.setSupportMultipleWindows(true)
                it.settings.setGeolocationEnabled(true)
                it.settings.pluginState=WebSettings.PluginState.ON
                it.settings.loadsImagesAutomatically=true
                it.settings.mixedContentMode=WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                it.settings.loadWithOverviewMode=true
                it.settings.mediaPlaybackRequiresUserGesture=false
                it.settings.layoutAlgorithm=WebSettings.LayoutAlgorithm.NORMAL

                // The base URL and history URL are both null. The markup first goes through
                // StringUtils.getHtmlData and is then loaded as UTF-8 text/html.
                it.loadDataWithBaseURL(null,StringUtils.getHtmlData(html),"text/html","utf-8",null)
            }
        }else{
            requireView().findViewById<TextView>(R.id.tv_none_data).visibility=View.VISIBLE
        }
    }
}
