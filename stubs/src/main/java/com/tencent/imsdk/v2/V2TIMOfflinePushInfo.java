// Stand-in for the Tencent IM SDK: offline push settings carried with a message (no push service here).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMOfflinePushInfo implements Serializable {
    String title;
    String desc;
    byte[] ext;
    boolean disablePush;
    String androidSound;
    String oppoChannelID;
    String xiaoMiChannelID;
    String fcmChannelID;
    String huaWeiCategory;
    String vivoCategory;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }

    public byte[] getExt() { return ext; }

    public void setExt(byte[] ext) { this.ext = ext; }

    public void disablePush(boolean disable) { this.disablePush = disable; }

    public void setAndroidSound(String sound) { this.androidSound = sound; }

    public void setAndroidOPPOChannelID(String id) { this.oppoChannelID = id; }

    public void setAndroidXiaoMiChannelID(String id) { this.xiaoMiChannelID = id; }

    public void setAndroidFCMChannelID(String id) { this.fcmChannelID = id; }

    public void setAndroidHuaWeiCategory(String category) { this.huaWeiCategory = category; }

    public void setAndroidVIVOCategory(String category) { this.vivoCategory = category; }
}
