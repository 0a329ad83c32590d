/*
 * Serializable tree item for the contact adapter base, holding an id, name, level, isDel, authType
 * and a raw child list.
 */
package com.gartero.chat.entity;

import app.contact.adapter.BaseItem;

import java.io.Serializable;
import java.util.List;

public class ECdeptEntity extends BaseItem implements Serializable {

    private int id;
    private String name;
    private int level;
    private int isDel;
    private String authType;
    /**
     * Raw List, so elements of any type can be stored and callers must cast what getChilds
     * returns.
     */
    private List childs;

    @Override
    public List getChilds() {
        return childs;
    }

    /**
     * Always 1, whatever was passed to setWLevel; unlike ExpansionColleagueOrgEntity, this class
     * keeps no wLevel field.
     */
    @Override
    public int getWLevel() {
        return 1;
    }

    /**
     * The argument is discarded, so getWLevel keeps returning 1.
     */
    @Override
    public void setWLevel(int wLevel) {

    }

    public void setChilds(List childs) {
        this.childs = childs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getAuthType() {
        return authType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
