/*
 * Holds one dictionary option, mainly a label and value plus sort order and many descriptive
 * strings. It serves as a picker item that shows its label, and as a tree node through a list of
 * child options of the same type. Check state goes through the inherited setChecked, either at
 * construction or in bulk through checkPicked, which matches options to a picked collection by
 * label only. The ischeck, default and selection flags each have their own accessors, and setting
 * one leaves the others unchanged.
 */
package com.gartero.chat.entity;

import com.google.gson.annotations.SerializedName;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class DictionaryEntity extends BaseEntity implements Serializable, IPickerViewData {

    private String cssClass;
    private int dictCode;
    private String dictLabel;
    private int dictSort;
    private String dictType;
    private String dictValue;
    private int id;
    private String introduce;
    private String isDefault;
    /**
     * ischeck starts false, and in this class only setIscheck changes it; setChecked, which the
     * constructors and checkPicked use, is a different member.
     */
    private boolean ischeck = false;
    /**
     * "default" is a Java keyword and cannot name a field, so Gson maps the JSON key default onto
     * defaultBool; changing the annotation value changes which key fills this field.
     */
    @SerializedName("default")
    private boolean defaultBool;
    /**
     * leaves nests child options of the same type, so options form a tree of any depth; it stays
     * null until setLeaves is called, so code that walks the tree must check for null.
     */
    private List<DictionaryEntity> leaves;
    private String listClass;
    private int makes;
    private String serverName;
    private String serverTime;
    private int num;
    private String title;
    private String serviceTime;
    private String priceDesc;
    private String uuid;
    private String status;
    private String period;//周期
    private String priceMsg;

    /**
     * isSelected is separate from ischeck and from the inherited check state; setSelected writes
     * only this field.
     */
    private boolean isSelected;//选中的

    public DictionaryEntity() {
    }

    public String getCssClass() {
        return cssClass;
    }

    public int getDictCode() {
        return dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public int getDictSort() {
        return dictSort;
    }

    public String getDictType() {
        return dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Returns the stored list itself, so adding to it changes this option's children.
     */
    public List<DictionaryEntity> getLeaves() {
        return leaves;
    }

    public String getListClass() {
        return listClass;
    }

    public int getMakes() {
        return makes;
    }

    public int getNum() {
        return num;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * The picker shows dictLabel, the same key that checkPicked matches on, so two options with
     * one label look alike and are ticked alike.
     */
    @Override
    public String getPickerViewText() {
        return dictLabel;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPriceMsg() {
        return priceMsg;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isDefaultBool() {
        return defaultBool;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public void setDefaultBool(boolean defaultBool) {
        this.defaultBool = defaultBool;
    }

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictSort(int dictSort) {
        this.dictSort = dictSort;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setLeaves(List<DictionaryEntity> leaves) {
        this.leaves = leaves;
    }

    public void setListClass(String listClass) {
        this.listClass = listClass;
    }

    public void setMakes(int makes) {
        this.makes = makes;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setPriceMsg(String priceMsg) {
        this.priceMsg = priceMsg;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sets only the label and value; every other field keeps its default, such as 0 for ints and
     * null for Strings.
     */
    public DictionaryEntity(String dictLabel, String dictValue) {
        this.dictLabel = dictLabel;
        this.dictValue = dictValue;
    }

    /**
     * The check flag is applied through setChecked after the label and value are set; ischeck and
     * isSelected stay false.
     */
    public DictionaryEntity(String dictLabel, String dictValue, boolean isChecked) {
        this.dictLabel = dictLabel;
        this.dictValue = dictValue;
        setChecked(isChecked);
    }

    /**
     * Ticks (setChecked) each option whose dictLabel one of picked carries and unticks the rest,
     * as a label sheet shows the labels picked before it opened.
     */
    public static void checkPicked(List<DictionaryEntity> options, Collection<DictionaryEntity> picked) {
        // Each option rescans all of picked, so the cost grows with options times picked; a null
        // options or picked argument throws NullPointerException at the loop.
        for (DictionaryEntity option : options) {
            // Resetting to false for every option clears stale ticks: with options A, B and C and
            // picked holding only B, A and C end up unticked even if they were ticked before.
            boolean checked = false;
            for (DictionaryEntity label : picked) {
                // Objects.equals treats two null labels as equal, so an option with no label is
                // ticked whenever picked holds an entry with no label.
                if (Objects.equals(option.getDictLabel(), label.getDictLabel())) {
                    checked = true;
                    // One match settles the option, so duplicates in picked change nothing.
                    break;
                }
            }
            option.setChecked(checked);
        }
    }
}
