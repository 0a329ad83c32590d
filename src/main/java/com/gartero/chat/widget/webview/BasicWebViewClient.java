/*
 * WebViewClient that hands every link navigation to the listener and cancels the WebView's own
 * load by returning true. With no listener it returns false, and the WebView loads the link
 * itself.
 */
package com.gartero.chat.widget.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient：有监听时链接交给监听处理，否则在本 WebView 内打开
 */
public class BasicWebViewClient extends WebViewClient {

    public interface OnUrlLoadListener {
        void onUrlLoad(WebView view, String url);
    }

    private final Context context;
    private final OnUrlLoadListener listener;

    public BasicWebViewClient(Context context, OnUrlLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (listener == null) {
            return false;
        }
        listener.onUrlLoad(view, url);
        return true;
    }
}
