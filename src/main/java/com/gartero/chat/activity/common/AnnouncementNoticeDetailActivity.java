/*
 * Shows one announcement: its title, its time and its HTML body in a WebView. initView2 uses an
 * AnnouncementNoticeEntity passed in the intent when present; otherwise it posts the noticeId to
 * ApiUrls.sysInfoDetailUrl via handleMessage2, and onSuccess2 parses the reply's data object into
 * the same notice field. Both paths end in showNoticeDetails, which fills the text views and then
 * calls setupWebView to load the body.
 */
package com.gartero.chat.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AnnouncementNoticeEntity;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.webview.BasicWebViewClient;
import com.gartero.chat.widget.webview.WebViewDownloadListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class AnnouncementNoticeDetailActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * This request code ties the detail request to its handling in onSuccess2 and onErrorCode.
     */
    public final int noticeRequestCode = 6;
    public String noticeId; // 活动公告id
    public AnnouncementNoticeEntity notice;
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_announcement_notice_detail;
    }

    @Override
    public void handleMessage2(int requestCode, String ... params) {
        // A fresh map is made on each call, so parameters from an earlier request are not sent
        // again.
        dataMap = new HashMap<>();
        showLoading();
        if (requestCode == noticeRequestCode) {
            // Only the notice request code sets the URL and the id parameter; params[0] is the
            // notice id.
            cachedString = ApiUrls.sysInfoDetailUrl;
            dataMap.put("id", params[0]);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(requestCode, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        notice = (AnnouncementNoticeEntity) getIntent().getSerializableExtra("entity");
        if (notice != null) {
            showNoticeDetails();
        } else {
            noticeId = getIntent().getStringExtra("noticeId");
            // Without an entity, the page stays empty until the detail request answers.
            handleMessage2(noticeRequestCode, noticeId);
        }
    }

    @Override
    public void onErrorCode(int code, int requestCode) {
        // A failed detail request closes the screen, since there is no notice to show.
        if (requestCode == noticeRequestCode) {
            finish();
        }
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String hintMessage, String ... params) throws JSONException {
        if (requestCode == noticeRequestCode) {
            // Only the reply's data object is mapped to the entity; the rest of the JSON is
            // ignored.
            notice = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), AnnouncementNoticeEntity.class);
            showNoticeDetails();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    public final void showNoticeDetails() {
        // Both callers assign notice just before calling this method.
        tvNoticeTitle.setText(notice.getTitle());
        // addTime is scaled by 1000 in long arithmetic before formatting, e.g. 2 becomes 2000, so
        // the product cannot overflow int.
        tvTime.setText(DateUtils2.formatSlashDateTime(notice.getAddTime() * 1000L));
        setupWebView();
    }

    public final void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setTextZoom(100);
        // Caching is off, so each load of the page bypasses the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        // Mixed content is always allowed, so http resources inside the HTML still load.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.setWebViewClient(new BasicWebViewClient(this, null));
        webView.setHapticFeedbackEnabled(false);
        // Returning true consumes every long click, which stops the WebView's default long-press
        // handling; haptic feedback is already disabled on the line above.
        webView.setOnLongClickListener(v -> true);
        // The HTML comes from notice.getInfo() via StringUtils.getHtmlData. A null base URL gives
        // relative links no server base.
        webView.loadDataWithBaseURL(null, StringUtils.getHtmlData(notice.getInfo()), "text/html", "utf-8", null);
    }
}
