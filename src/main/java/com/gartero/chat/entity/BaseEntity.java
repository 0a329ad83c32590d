package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Base of the app's beans: the remark the backend sends with many records, and a local checked flag
 * that lists use for selection (some callers write the field directly).
 */
public class BaseEntity implements Serializable {

    public boolean checked;
    private String remark;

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
