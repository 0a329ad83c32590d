/*
 * Describes one recommended person as a list item, combining fields filled from data with the
 * hooks that BaseItem and MultiItem require. Its item type comes from viewType, which is 0 unless
 * setViewType is called. Its level is fixed at 2, and it reports no child items. Selection state
 * lives in three separate booleans (isApply, checked and OnChecked) that nothing here links, so
 * each must be set on its own.
 */
package com.gartero.chat.activity.lctest.entity;

import com.gartero.chat.entity.AuthInfoEntity;

import app.contact.adapter.BaseItem;

import app.item.MultiItem;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐用户  Bean
 */
public class RecomPersonEntity   extends BaseItem implements Serializable,MultiItem {

    // 认证信息
    private AuthInfoEntity authinfo;

    // 好友关系标识
    private String fri;

    // 热度值
    private int hotValue;

    // 头像
    private String imgUrl;

    // 是否好友
    private int isFriend;

    // 标签名称
    private String labelName;

    // 标签 ID
    private String ltype;

    /**
     * page and totalPage are stored on each item as given; nothing here checks page against
     * totalPage.
     */
    private int page;

    // 名片码
    private String pm;

    private String realName;

    private int totalPage;

    private String uuid;

    /**
     * getItemType returns this value, so items left at 0 all share one item type; a different
     * layout needs setViewType before the list reads the item.
     */
    private int viewType = 0;

    private boolean isApply=false;

    private boolean checked;

    /**
     * OnChecked is separate from checked: setting one never changes the other, and its accessors
     * are isOnChecked and setOnChecked.
     */
    private boolean OnChecked;

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    /**
     * This always returns null rather than an empty list, so a caller walking children must test
     * for null first.
     */
    @Override
    public List getChilds() {
        return null;
    }

    public String getFri() {
        return fri;
    }

    public int getHotValue() {
        return hotValue;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsFriend() {
        return isFriend;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLtype() {
        return ltype;
    }

    public int getPage() {
        return page;
    }

    public String getPm() {
        return pm;
    }

    public String getRealName() {
        return realName;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The level is fixed: setWLevel below ignores its argument, so setWLevel(5) followed by
     * getWLevel() still yields 2.
     */
    @Override
    public int getWLevel() {
        return 2;
    }

    public boolean isApply() {
        return isApply;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isOnChecked() {
        return OnChecked;
    }

    /**
     * The field is named isApply, but the accessors are isApply and setApply, so JavaBeans
     * introspection sees the property as apply.
     */
    public void setApply(boolean apply) {
        isApply = apply;
    }

    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFri(String fri) {
        this.fri = fri;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLtype(String ltype) {
        this.ltype = ltype;
    }

    public void setOnChecked(boolean onChecked) {
        OnChecked = onChecked;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void setWLevel(int WLevel) {

    }
}
