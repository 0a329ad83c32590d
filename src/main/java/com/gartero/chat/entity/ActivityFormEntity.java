/*
 * One form field as a list item, carrying code, label, name, option, validation and layout strings
 * plus a sequence number. getItemType maps the type string to a view type (0, 1 or 2) so a
 * multi-type list can choose a layout for it. All other members are direct field accessors.
 */
package com.gartero.chat.entity;

import app.item.MultiItem;

public class ActivityFormEntity extends BaseEntity implements MultiItem {
    private String code;
    private String content;
    private String hotelValue;
    private long id;
    private String insertCode;
    private String lable;
    private String name;
    private String option;
    private String parentId;
    private String queryCode;
    private String regular;
    private String required;
    /**
     * seq is stored as given. Nothing here sorts items by it or checks it for duplicates.
     */
    private int seq;
    private String span;
    private String type;
    /**
     * finalSpan defaults to false and changes only through setFinalSpan.
     */
    private boolean finalSpan = false;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getHotelValue() {
        return hotelValue;
    }

    public long getId() {
        return id;
    }

    public String getInsertCode() {
        return insertCode;
    }

    @Override
    public int getItemType() {
        if (type == null) return 0;
        if (type.startsWith("vimg")) {
            return 1;
        } else if (type.startsWith("vfile")) {
            return 2;
        }

        return 0;
    }

    public String getLable() {
        return lable;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public String getParentId() {
        return parentId;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public String getRegular() {
        return regular;
    }

    public String getRequired() {
        return required;
    }

    public int getSeq() {
        return seq;
    }

    public String getSpan() {
        return span;
    }

    public String getType() {
        return type;
    }

    public boolean isFinalSpan() {
        return finalSpan;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFinalSpan(boolean finalSpan) {
        this.finalSpan = finalSpan;
    }

    public void setHotelValue(String hotelValue) {
        this.hotelValue = hotelValue;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsertCode(String insertCode) {
        this.insertCode = insertCode;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setType(String type) {
        this.type = type;
    }
}
