/*
 * Serializable organisation node for the contact adapter tree that also carries UI state: a
 * selection flag, an empty flag, an attached adapter object and an adjustable wLevel. Gson fills
 * the name field from several key spellings. getChilds exposes the raw childs list, while
 * childList holds typed RecommendPersonEntity entries separately.
 */
package com.gartero.chat.entity;

import com.google.gson.annotations.SerializedName;

import app.contact.adapter.BaseItem;

import java.io.Serializable;
import java.util.List;

public class ExpansionColleagueOrgEntity extends BaseItem implements Serializable {

    private String mani;
    /**
     * When Gson reads JSON, a key of "name", "NAME" or "Name" fills this field; when writing, only
     * "name" is used.
     */
    @SerializedName(value = "name", alternate = {"NAME", "Name"})
    private String name;
    private int level;
    private String logo;
    private int size;
    private int isDel;
    private String authType;
    private int year;
    private int id;
    private int pid;
    private List childs;
    /**
     * Independent of childs: getChilds returns childs, so entries placed only here are not seen
     * through the BaseItem override.
     */
    private List<RecommendPersonEntity> childList;

    public String getMani() {
        return mani;
    }

    public void setMani(String mani) {
        this.mani = mani;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public List<RecommendPersonEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<RecommendPersonEntity> childList) {
        this.childList = childList;
    }

    @Override
    public List getChilds() {
        return childs;
    }

    public void setChilds(List childs) {
        this.childs = childs;
    }

    /**
     * Not transient, so default Gson and Java serialization carry it along with the data fields.
     */
    private boolean isSelected;//是否已选

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isEmpty;//是否有空内容

    public Object getAdapter() {
        return adapter;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    /**
     * Typed as Object, so callers must cast it. Java serialization of this entity succeeds only
     * when it is null or its runtime class is Serializable.
     */
    private Object adapter;

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Starts at 0 and changes only through setWLevel, unlike ECdeptEntity, where the level is
     * fixed at 1.
     */
    private int wLevel = 0;

    @Override
    public int getWLevel() {
        return wLevel;
    }

    @Override
    public void setWLevel(int wLevel) {
        this.wLevel = wLevel;
    }
}
