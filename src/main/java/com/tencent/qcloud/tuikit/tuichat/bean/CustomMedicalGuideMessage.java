/*
 * Fields-only holder for a shared clinical guideline, with businessID and type defaulting to
 * msg_clinical_guidelines and version to 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享临床指南
 */
public class CustomMedicalGuideMessage {
    public String businessID = "msg_clinical_guidelines";
    public int version = 4;
    public String type = "msg_clinical_guidelines";
    public String title;
    public String designBy;
    public String linkId;
    public String pdfUrl;
    public String linkUrl;
}
