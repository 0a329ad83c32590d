/*
 * Holds one competition record with its share texts and images, as plain fields with getters and
 * setters and no logic. Images come in two forms, the raw imgUrl string and the imgUrlFormat list.
 * This class keeps no link between them, so whoever parses one must fill the other. Times are
 * longs and flags such as cookie are ints, so unset values read 0 instead of null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A case competition: dates in seconds, imgUrl as a JSON array string (parsed into imgUrlFormat),
 * cookie 1 when the user has collected it.
 */
public class FenraLiaCompEntity implements Serializable {
    private String id;
    /**
     * Kept separate from id; neither is derived from the other here.
     */
    private String no;
    private String name;
    private String type;
    /**
     * status, type and isallow are free Strings; no set of allowed values is enforced, so
     * comparisons must use the exact text the source sends.
     */
    private String status;
    private String host;
    private String addr;
    private String logo;
    private String info;
    private String result;
    private String subscri;
    private String website;
    private String mark;
    private String cycleId;
    private String isallow;
    /**
     * setImgUrl does not touch imgUrlFormat; after this string changes, the list still holds the
     * old entries until setImgUrlFormat is called.
     */
    private String imgUrl;
    /**
     * The getter returns this same list, not a copy, so edits by a caller show up here and in any
     * later serialized copy; it stays null until set.
     */
    private List<String> imgUrlFormat;
    /**
     * Share title, description and logo are stored as given and are independent of name, info and
     * logo.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareLogo;
    /**
     * An int flag with no range check; an unset object reads 0.
     */
    private int cookie;
    /**
     * Primitive int, 0 when unset; nothing here keeps it in step with any list.
     */
    private int total;
    /**
     * The setters accept any pair, so an endDay before startDay is stored as given. Both read 0
     * when unset, which callers must not take as a real date.
     */
    private long startDay;
    private long endDay;
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSubscri() {
        return subscri;
    }

    public void setSubscri(String subscri) {
        this.subscri = subscri;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getIsallow() {
        return isallow;
    }

    public void setIsallow(String isallow) {
        this.isallow = isallow;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrlFormat() {
        return imgUrlFormat;
    }

    public void setImgUrlFormat(List<String> imgUrlFormat) {
        this.imgUrlFormat = imgUrlFormat;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public int getCookie() {
        return cookie;
    }

    public void setCookie(int cookie) {
        this.cookie = cookie;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getStartDay() {
        return startDay;
    }

    public void setStartDay(long startDay) {
        this.startDay = startDay;
    }

    public long getEndDay() {
        return endDay;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
