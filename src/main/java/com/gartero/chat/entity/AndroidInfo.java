/*
 * A serializable holder of seven string settings, six named per vendor as channel ids or
 * categories, plus a sound value. Each has a plain getter and setter, and no value is checked or
 * defaulted, so each is null until set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class structure. Adding or
 * renaming a field therefore breaks reading instances serialized before the change.
 */
public class AndroidInfo implements Serializable {
    /**
     * The field names start with capital letters, while the accessors follow the usual getX and
     * setX naming. Anything that maps by field name has to use the capitalized spelling.
     */
    private String GoogleChannelID;
    private String HuaWeiCategory;
    private String HuaWeiChannelID;
    private String OPPOChannelID;
    private String Sound;
    private String VIVOCategory;
    private String XiaoMiChannelID;

    public String getGoogleChannelID() {
        return GoogleChannelID;
    }

    public String getHuaWeiCategory() {
        return HuaWeiCategory;
    }

    public String getHuaWeiChannelID() {
        return HuaWeiChannelID;
    }

    public String getOPPOChannelID() {
        return OPPOChannelID;
    }

    public String getSound() {
        return Sound;
    }

    public String getVIVOCategory() {
        return VIVOCategory;
    }

    public String getXiaoMiChannelID() {
        return XiaoMiChannelID;
    }

    public void setGoogleChannelID(String value) {
        this.GoogleChannelID = value;
    }

    public void setHuaWeiCategory(String value) {
        this.HuaWeiCategory = value;
    }

    public void setHuaWeiChannelID(String value) {
        this.HuaWeiChannelID = value;
    }

    public void setOPPOChannelID(String value) {
        this.OPPOChannelID = value;
    }

    public void setSound(String value) {
        this.Sound = value;
    }

    public void setVIVOCategory(String value) {
        this.VIVOCategory = value;
    }

    public void setXiaoMiChannelID(String value) {
        this.XiaoMiChannelID = value;
    }

}
