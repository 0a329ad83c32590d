/*
 * Passes each WebView download to whichever app handles an ACTION_VIEW intent for the URL. Only
 * the URL is used; the other download details are ignored.
 */
package com.gartero.chat.widget.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * WebView 下载监听：交给系统（浏览器）下载
 */
public class WebViewDownloadListener implements DownloadListener {

    private final Context context;

    public WebViewDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required when the context is not an Activity. If no app can handle the URL,
        // the exception is swallowed and nothing happens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
