/*
 * Describes a tree of majors in which each node holds its own child list of the same type, so the
 * tree can nest to any depth. getChilds exposes that same list to the BaseItem contract that the
 * expandable list works through.
 */
package com.gartero.chat.entity;

import app.contact.adapter.BaseItem;

import java.io.Serializable;
import java.util.List;

/**
 * A major (specialty) with its sub-majors, a node of the major filter's expandable list.
 */
public class MajorEntity extends BaseItem implements Serializable {
    private String id;
    private String name;
    /**
     * select is selection state held only on this node; setting it does not change the children's
     * flags.
     */
    private boolean select;
    /**
     * childList elements are MajorEntity too, so every level carries its own children; it is null
     * on a node whose children were never set.
     */
    private List<MajorEntity> childList;
    /**
     * wLevel is a plain int with no range enforced here, and it reads 0 when unset.
     */
    private int wLevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<MajorEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<MajorEntity> childList) {
        this.childList = childList;
    }

    public int getWLevel() {
        return wLevel;
    }

    public void setWLevel(int wLevel) {
        this.wLevel = wLevel;
    }

    /**
     * Returns the same list object as getChildList, typed as a raw List; it is null when no
     * children were set.
     */
    @Override
    public List getChilds() {
        return childList;
    }
}
