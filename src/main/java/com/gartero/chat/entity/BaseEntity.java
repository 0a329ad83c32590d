package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * Base of the app's beans: the remark the backend sends with many records, and a local checked flag
 * that lists use for selection (some callers write the field directly). Like CheckedEntity it can
 * sit in an indexed list; it has no index text unless a subclass gives one (PatientEntity does).
 */
public class BaseEntity extends BaseIndexPinyinBean implements Serializable {

    public boolean checked;
    private String remark;

    @Override
    public String getTarget() {
        return null;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
