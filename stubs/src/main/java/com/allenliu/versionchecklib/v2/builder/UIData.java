// Stands in for CheckVersionLib v2 UIData: the title, content and download address of an update.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String title = "";
    private String content = "";
    private String downloadUrl;

    public static UIData create() { return new UIData(); }

    public UIData setTitle(String title) { this.title = title; return this; }

    public String getTitle() { return title; }

    public UIData setContent(String content) { this.content = content; return this; }

    public String getContent() { return content; }

    public UIData setDownloadUrl(String url) { this.downloadUrl = url; return this; }

    public String getDownloadUrl() { return downloadUrl; }
}
