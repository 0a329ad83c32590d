/*
 * Describes one header link entry with twelve fields, each with a plain getter and setter, plus a
 * toString for logging.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class AppSetHeaderLink implements Serializable {

    private String desc;
    private Long headId;
    private Long id;
    private String imgUrl;
    private String mark;
    private String name;
    private String redirect;
    /**
     * Boxed Integer, so it can be null, unlike showPoint, which is a primitive and reads false
     * until set.
     */
    private Integer see;
    private boolean showPoint;
    private Long sort;
    private String type;
    private String uuid;

    public String getDesc() {
        return desc;
    }

    public Long getHeadId() {
        return headId;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public String getRedirect() {
        return redirect;
    }

    public Integer getSee() {
        return see;
    }

    public Long getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Uses the is prefix because showPoint is a primitive boolean, so the bean property is still
     * named showPoint.
     */
    public boolean isShowPoint() {
        return showPoint;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeadId(Long headId) {
        this.headId = headId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setSee(Integer see) {
        this.see = see;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Lists nine fields in a fixed order starting with id, and leaves out desc, see and showPoint.
     * String values are wrapped in single quotes and null ones print as the text null. For
     * example, an unset uuid shows as uuid='null', while an unset id shows as id=null without
     * quotes.
     */
    @Override
    public String toString() {
        return "AppSetHeaderLink{" +
                "id=" + id +
                ", headId=" + headId +
                ", sort=" + sort +
                ", uuid='" + uuid + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", mark='" + mark + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", redirect='" + redirect + '\'' +
                '}';
    }
}
