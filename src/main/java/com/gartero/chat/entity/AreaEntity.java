/*
 * Holds one area record with its code, names, parent and city links, level, coordinates and a
 * selection flag, all read and written through plain accessors.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class AreaEntity extends BaseEntity implements Serializable{

    /**
     * The int fields default to 0 when never set, so a 0 cannot be told apart from an unset id,
     * parentId, cityId, level or isShow.
     */
    private int id;
    private String areaCode;
    private String mergerName;
    private int cityId;
    private int parentId;
    private int level;
    private String name;
    private String initial;
    /**
     * Coordinates are kept as strings; nothing here parses or checks them.
     */
    private String lng;
    private String lat;
    private int isShow;
    /**
     * The accessors are isSelected and setSelected, so the bean property is selected, not
     * isSelected. A mapper that reads fields directly sees the name isSelected instead.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Assigns without this. because the parameter name selected differs from the field name.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getCityId() {
        return cityId;
    }

    public int getId() {
        return id;
    }

    public String getInitial() {
        return initial;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getLat() {
        return lat;
    }

    public int getLevel() {
        return level;
    }

    public String getLng() {
        return lng;
    }

    public String getMergerName() {
        return mergerName;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
