/*
 * Holds one entry of a lookup dictionary (code, label, value, sort key, default flag and status)
 * for the contact kit's pinyin-indexed list. The only override is getTarget, which returns
 * dictLabel, so the label text drives the index and grouping rather than dictValue or dictCode.
 * All other members just store and return what is set. isDefault and status are kept as strings
 * and are not interpreted here.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class CountryEntity extends BaseIndexPinyinBean implements Serializable {

    private String cssClass;
    private int dictCode;
    private String dictLabel;
    /**
     * Stored only; the indexed list works from the label that getTarget returns, not from this
     * number.
     */
    private int dictSort;
    private String dictType;
    private String dictValue;
    private String isDefault;
    private String listClass;
    private String status;

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public int getDictCode() {
        return dictCode;
    }

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public int getDictSort() {
        return dictSort;
    }

    public void setDictSort(int dictSort) {
        this.dictSort = dictSort;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getListClass() {
        return listClass;
    }

    public void setListClass(String listClass) {
        this.listClass = listClass;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns dictLabel even when it is null or empty; there is no fallback to dictValue or any
     * other field.
     */
    @Override
    public String getTarget() {
        return this.dictLabel;
    }

}
