/*
 * Serializable push settings with per-platform parts, a flag, and title, description and extra
 * text; accessors only store and return them.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 *腾讯离线时的推送相关
 */
public class OfflinePushInfo implements Serializable {
    /**
     * A field named exactly like its type obscures the type name inside this class, so ApnsInfo or
     * AndroidInfo used as a qualifier here refers to the field, not the class.
     */
    private ApnsInfo ApnsInfo;
    private AndroidInfo AndroidInfo;


    private int PushFlag;

    public int getPushFlag() {
        return PushFlag;
    }

    private String Title;
    private String Desc;
    private String Ext;

    public ApnsInfo getApnsInfo() {
        return ApnsInfo;
    }

    public void setApnsInfo(ApnsInfo apnsInfo) {
        ApnsInfo = apnsInfo;
    }

    public AndroidInfo getAndroidInfo() {
        return AndroidInfo;
    }

    public void setAndroidInfo(AndroidInfo androidInfo) {
        AndroidInfo = androidInfo;
    }

    public void setPushFlag(int pushFlag) {
        PushFlag = pushFlag;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }



}
