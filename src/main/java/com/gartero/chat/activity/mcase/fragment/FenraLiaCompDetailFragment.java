/*
 * Shows a block of HTML in a WebView, or a default description text when the HTML is empty or the
 * literal string "null". newInstance packs the HTML and a page type into the fragment arguments,
 * and onCreate reads them back. The first onResume either shows the description or configures and
 * loads the web view; needsLoad stops that from running again on later resumes. A caller can push
 * new HTML through loadHtml, which loads it again and refreshes the description, and onDestroy
 * detaches and destroys the web view.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.webview.BasicWebViewClient;
import com.gartero.chat.widget.webview.WebViewDownloadListener;
import com.gartero.chat.R;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class FenraLiaCompDetailFragment extends BaseFragment2 {

    /**
     * ARG_PARAM1 carries the HTML string and ARG_PARAM2 the int page type; onCreate reads them
     * into htmlContent and pageType.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public String htmlContent;
    public int pageType;
    @BindView(com.gartero.chat.R.id.tv_default_desc)
    TextView tv_default_desc;
    @BindView(R.id.webView)
    WebView webView;

    public FenraLiaCompDetailFragment() {
    }

    /**
     * param1 becomes htmlContent and param2 becomes pageType once onCreate runs.
     */
    public static FenraLiaCompDetailFragment newInstance(String param1, int param2) {
        FenraLiaCompDetailFragment fragment = new FenraLiaCompDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.fragment_medical_case_comp_detail;
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Cleared on the first onResume, so the content is shown once per fragment instance and not
     * again on every resume.
     */
    public boolean needsLoad = true;

    //根据内容切换默认描述的显示
    public final void updateDescVisibility() {
        // Only page type 1 toggles the description here; for any other type, for example 2, the
        // method returns and leaves the view as it is.
        if (pageType != 1) {
            return;
        }
        // The literal text "null" counts as empty, so HTML built from a null value still shows the
        // default description.
        if (TextUtils.isEmpty(htmlContent) || "null".equals(htmlContent)) {
            tv_default_desc.setVisibility(View.VISIBLE);
        } else {
            tv_default_desc.setVisibility(View.GONE);
        }
    }

    public final void initWebView() {
        WebSettings settings = webView.getSettings();

        // The web view is configured again on each call, because loadHtml calls this method for
        // every non-empty HTML it receives.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Fixes text scaling at 100 percent so the page does not follow a different zoom level.
        webView.getSettings().setTextZoom(100);
        // LOAD_NO_CACHE makes resources fetch from the network each time instead of from the
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 设置H5页面根据宽度自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener(new WebViewDownloadListener(mActivity));//下载监听
        // URL loads that BasicWebViewClient passes to the callback reach handleUrlLoad, which does
        // nothing with them.
        BasicWebViewClient mWebViewClient = new BasicWebViewClient(mActivity, (view, url) -> handleUrlLoad(view, url));
        webView.setWebViewClient(mWebViewClient);
        //禁止弹出长按对话框
        webView.setHapticFeedbackEnabled(false);
        // consumeLongClick returns true, which marks the long press as handled so the WebView
        // shows no selection or context popup.
        webView.setOnLongClickListener(v -> consumeLongClick(v));
        // The HTML passes through StringUtils.getHtmlData, then loads with no base URL, so
        // relative links in it have nothing to resolve against.
        String data = StringUtils.getHtmlData(htmlContent);
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    public void loadHtml(String html) {
        // Empty or "null" input keeps the previous htmlContent and only updates the description's
        // visibility.
        if (!TextUtils.isEmpty(html) && !"null".equals(html)) {
            htmlContent = html;
            initWebView();
            updateDescVisibility();
        } else {
            updateDescVisibility();
        }
    }

    public static void handleUrlLoad(WebView view, String url) {
    }

    public static boolean consumeLongClick(View v) {
        //禁止弹出长按对话框
        return true;

    }

    @Override
    public void onExtraData(int what, String... extras) {

    }

    @Override
    public void onResponseSuccess(int what, JSONObject json, String jsonData, String... extras) throws JSONException {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            htmlContent = getArguments().getString(ARG_PARAM1);
            pageType = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is removed from its parent before destroy() so a destroyed view does not
        // stay in the layout; nulling the field stops later use.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsLoad) {
            needsLoad = false;
            // Unlike updateDescVisibility, this check applies whatever the page type is, and the
            // web view loads only when there is content.
            if (TextUtils.isEmpty(htmlContent) || "null".equals(htmlContent)) {
                tv_default_desc.setVisibility(View.VISIBLE);
            } else {
                tv_default_desc.setVisibility(View.GONE);
                initWebView();
            }
        }
    }
}
