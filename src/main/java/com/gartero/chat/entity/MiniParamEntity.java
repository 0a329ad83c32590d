/*
 * Holds the settings for opening a mini program and six service-page paths. Every field is a plain
 * value with its own getter and setter, and no field is derived from another.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Parameters for opening a mini program (userNae is the program's original id, as the backend names
 * it) and the paths of the service pages it offers.
 */
public class MiniParamEntity implements Serializable {
    /**
     * userNae is spelt this way in the field and its accessors alike, so renaming it changes the
     * property name that getUserNae and setUserNae expose.
     */
    private String userNae;
    /**
     * path is kept apart from the six service-page paths below; setting one does not touch the
     * others.
     */
    private String path;
    /**
     * appWakeApplet is a free String with no values fixed here.
     */
    private String appWakeApplet;
    /**
     * releaseType is a plain int that reads 0 when unset.
     */
    private int releaseType;
    /**
     * title, description, thumb and url are stored as given and are not checked or linked to path.
     */
    private String title;
    private String description;
    private String thumb;
    private String url;
    /**
     * Each of the six fields from gongyi to zhitongdianhua holds its own path string and is null
     * until set; setting one leaves the rest as they were.
     */
    private String gongyi;
    private String lvtongfuwu;
    private String nuanxin;
    private String sirenyisheng;
    private String tuwenzixun;
    private String zhitongdianhua;

    public String getUserNae() {
        return userNae;
    }

    public void setUserNae(String userNae) {
        this.userNae = userNae;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppWakeApplet() {
        return appWakeApplet;
    }

    public void setAppWakeApplet(String appWakeApplet) {
        this.appWakeApplet = appWakeApplet;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGongyi() {
        return gongyi;
    }

    public void setGongyi(String gongyi) {
        this.gongyi = gongyi;
    }

    public String getLvtongfuwu() {
        return lvtongfuwu;
    }

    public void setLvtongfuwu(String lvtongfuwu) {
        this.lvtongfuwu = lvtongfuwu;
    }

    public String getNuanxin() {
        return nuanxin;
    }

    public void setNuanxin(String nuanxin) {
        this.nuanxin = nuanxin;
    }

    public String getSirenyisheng() {
        return sirenyisheng;
    }

    public void setSirenyisheng(String sirenyisheng) {
        this.sirenyisheng = sirenyisheng;
    }

    public String getTuwenzixun() {
        return tuwenzixun;
    }

    public void setTuwenzixun(String tuwenzixun) {
        this.tuwenzixun = tuwenzixun;
    }

    public String getZhitongdianhua() {
        return zhitongdianhua;
    }

    public void setZhitongdianhua(String zhitongdianhua) {
        this.zhitongdianhua = zhitongdianhua;
    }
}
