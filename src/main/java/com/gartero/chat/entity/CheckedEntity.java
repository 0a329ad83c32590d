/*
 * Adds a mutable checked flag, false until set, to a pinyin index bean so that list items can be
 * selected.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class CheckedEntity extends BaseIndexPinyinBean {

    private boolean checked;

    /**
     * Returns null for every instance, whatever its checked state.
     */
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
}
