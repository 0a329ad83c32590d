/*
 * Wraps one PrescriptionOrder as info under a shared businessID and type tag, version 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import app.clinic.PrescriptionOrder;

/**
 * 处方消息
 */
public class PrescriptionOrderMessage {
    public String businessID = "wz_doctor_patient_send_prescription";
    public int version = 4;
    public String type = "wz_doctor_patient_send_prescription";

    public PrescriptionOrder info;
}
