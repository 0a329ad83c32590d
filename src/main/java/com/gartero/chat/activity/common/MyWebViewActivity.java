/*
 * Shows a web page or an HTML string taken from the intent, with a title bar offering back, close,
 * scroll-to-top and share. initView2 reads the extras, sets up WebView settings and clients, then
 * loads htmlStr in preference to url. Links with http or https load inside the WebView and any
 * other scheme goes to the system. The back button walks web history before leaving. share builds
 * a plain-text chooser from the share extras, falling back to the shown title and to url.
 * Lifecycle callbacks pass pause, resume and destroy on to the WebView.
 */
package com.gartero.chat.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

/**
 * 通用网页页面：intent 传 url（或 htmlStr 网页内容）、title；hasMore 为 false 时不显示右上角更多（分享），
 * 分享时用 shareTitle、shareContent、shareLink（缺省为 url）。
 */
public class MyWebViewActivity extends BaseCommonActivity<Object> implements View.OnClickListener {

    public ImageView ivBack;
    public ImageView ivClose;
    public TextView tvTitle;
    public ImageView ivMore;
    public ConstraintLayout ctrlTitle;
    public ConstraintLayout ctrlParent;
    public WebView webView;

    /** 页面地址 */
    public String url;
    /** 固定标题，为空时用网页标题 */
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_web_view;
    }

    @Override
    public boolean isBackEnabled() {
        // 返回键先回退网页
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        String htmlStr = intent.getStringExtra("htmlStr");
        // Sharing is offered only when hasMore is not false and neither hideCollectFun nor
        // isPreviewArticle is true; for example, hasMore=true with isPreviewArticle=true hides it.
        boolean hasMore = intent.getBooleanExtra("hasMore", true)
                && !intent.getBooleanExtra("hideCollectFun", false)
                && !intent.getBooleanExtra("isPreviewArticle", false);
        // A non-empty url is also needed, since share falls back to url when shareLink is missing.
        ivMore.setVisibility(hasMore && !TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        tvTitle.setText(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets an https page load some http subresources instead of blocking all mixed content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                // Returning false lets the WebView load web links itself.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                // 其它协议（电话、应用跳转等）交给系统
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from trying to load a scheme it cannot handle.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title is used only when no fixed title was passed, and titles that look
                // like a URL are skipped.
                if (TextUtils.isEmpty(title) && pageTitle != null && !pageTitle.startsWith("http")) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        // htmlStr wins over url. With a null base URL, relative links in the HTML have nothing to
        // resolve against.
        if (!TextUtils.isEmpty(htmlStr)) {
            webView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Goes through onBackPressed so the back arrow also walks web history, while iv_close
            // leaves the page at once.
            onBackPressed();
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_title) {
            webView.scrollTo(0, 0);
        } else if (id == R.id.iv_more) {
            share();
        }
    }

    /** 分享当前网页 */
    public void share() {
        Intent intent = getIntent();
        String shareTitle = intent.getStringExtra("shareTitle");
        if (TextUtils.isEmpty(shareTitle)) {
            // Without shareTitle, the title currently shown is used, which may be the page's own
            // title.
            shareTitle = tvTitle.getText().toString();
        }
        String shareContent = intent.getStringExtra("shareContent");
        String shareLink = intent.getStringExtra("shareLink");
        if (TextUtils.isEmpty(shareLink)) {
            shareLink = url;
        }
        // The shared text is the title, then the content if any, then the link, one per line; for
        // example "T\nC\nL", or "T\nL" without content.
        StringBuilder text = new StringBuilder(shareTitle);
        if (!TextUtils.isEmpty(shareContent)) {
            text.append('\n').append(shareContent);
        }
        text.append('\n').append(shareLink);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(send, "分享"));
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history while there is any, and only then lets the activity close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is stopped and destroyed before the activity's own teardown runs.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
