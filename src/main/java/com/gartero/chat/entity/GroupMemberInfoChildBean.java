/*
 * Extends the library's BaseIndexPinyinBean with a remark String and overrides getTarget to return
 * null for every instance.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class GroupMemberInfoChildBean extends BaseIndexPinyinBean {
    private String remark;

    public String getRemark() {
        return remark;
    }

    @Override
    public String getTarget() {
        return null;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
