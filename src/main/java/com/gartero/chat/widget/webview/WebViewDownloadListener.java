package com.gartero.chat.widget.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * WebView 里的下载交给系统（浏览器等）打开下载地址
 */
public class WebViewDownloadListener implements DownloadListener {

    private final Activity activity;

    public WebViewDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            com.gartero.chat.utils.LogUtils.log("WebViewDownloadListener", "no app for " + url);
        }
    }
}
