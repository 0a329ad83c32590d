/*
 * Pairs tip text, id, patient number and picture with a PrescriptionOrder as info; businessID and
 * type share one tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import app.clinic.PrescriptionOrder;

/**
 * 处方驳回信息
 */
public class PrescriptionRejectTipMsg {

    public String businessID = "wz_prescription_reject";
    public String type = "wz_prescription_reject";
    public int version = 4;
    public String id;
    public String patNo;
    public String picture;
    public String title;
    public String warning;
    public String msg;

    public PrescriptionOrder info;
}
