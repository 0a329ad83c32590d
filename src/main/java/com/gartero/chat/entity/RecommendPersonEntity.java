/*
 * One person entry that serves both as a BaseItem and as a MultiItem. Its item type comes from
 * viewType, and its level is fixed at 2 with no children. Besides the profile fields, it stores
 * paging numbers and an isApply flag that starts false and changes only through setApply.
 */
package com.gartero.chat.entity;

import app.contact.adapter.BaseItem;

import java.io.Serializable;
import java.util.List;

import app.item.MultiItem;

public class RecommendPersonEntity extends BaseItem implements Serializable,MultiItem {

    private int id;
    private int fri;//关联数
    private int year;
    private String imgUrl;//头像
    private String realname;//真实姓名
    private String uuid;//im账号
    private String mani;//口号
    private String pm;
    private int isFriend;//是否是好友

    /**
     * Paging counters stored on each item. Both default to 0, and nothing here checks that page
     * stays within totalPage.
     */
    private int page;
    private int totalPage;

    /**
     * Starts at 1, so an item never given setViewType reports item type 1.
     */
    private int viewType=1;

    private boolean isApply=false;

    private AuthInfoEntity authinfo;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public int getFri() {
        return fri;
    }

    public void setFri(int fri) {
        this.fri = fri;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMani() {
        return mani;
    }

    public void setMani(String mani) {
        this.mani = mani;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    @Override
    public int getWLevel() {
        return 2;
    }

    @Override
    public List getChilds() {
        return null;
    }

    @Override
    public void setWLevel(int i) {

    }
    @Override
    public int getItemType() {
        return viewType;
    }
}
