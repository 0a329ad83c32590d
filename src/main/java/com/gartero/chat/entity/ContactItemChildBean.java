/*
 * Extends the chat kit's contact item with auth text, selection mode, a checked flag and a
 * group-type key. It implements MultiItem so a list can pick a row layout from getItemType, which
 * returns dataType. The two-argument constructor passes title to the parent and sets dataType. The
 * no-argument one leaves dataType at 0.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import app.item.MultiItem;

public class ContactItemChildBean extends ContactItemBean implements MultiItem {

    public ContactItemChildBean(String title, int dataType) {
        super(title);
        this.dataType = dataType;
    }

    private String authInfo;
    private int selectMode;
    private boolean checked;
    private int dataType;
    private String groupType;//区别于群聊的类型和新增联系人的关键类型

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public ContactItemChildBean() {
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Keeps the checked state in this class's own field and does not call the parent's version.
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The same value as getDataType, exposed under the MultiItem name for the list adapter.
     */
    @Override
    public int getItemType() {
        return dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Like isChecked, it is backed only by this class's field, without a super call.
     */
    @Override
    public String getGroupType() {
        return groupType;
    }

    @Override
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
