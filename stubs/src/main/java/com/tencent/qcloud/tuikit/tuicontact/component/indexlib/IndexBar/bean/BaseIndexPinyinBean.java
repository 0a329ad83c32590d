// Stand-in for TUIKit TUIContact: an item indexed by the pinyin of its target text.
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() { return baseIndexPinyin; }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Items that are not converted keep the tag they were given (e.g. pinned rows). */
    public boolean isNeedToPinyin() { return true; }

    /** The text the index letter is taken from. */
    public abstract String getTarget();
}
