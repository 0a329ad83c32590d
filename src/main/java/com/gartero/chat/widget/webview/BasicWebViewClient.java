package com.gartero.chat.widget.webview;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 里点到的链接交给 urlHandler（为 null 时由 WebView 自己加载）
 */
public class BasicWebViewClient extends WebViewClient {

    public interface UrlHandler {
        void handle(WebView view, String url);
    }

    private final Activity activity;
    private final UrlHandler urlHandler;

    public BasicWebViewClient(Activity activity, UrlHandler urlHandler) {
        this.activity = activity;
        this.urlHandler = urlHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (urlHandler == null || activity == null || activity.isFinishing()) {
            return false;
        }
        urlHandler.handle(view, url);
        return true;
    }
}
