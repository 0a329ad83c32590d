package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A major (specialty) with its sub-majors; expand tells whether its sub-list is open.
 */
public class MajorEntity implements Serializable {
    private String id;
    private String name;
    private boolean select;
    private List<MajorEntity> childList;
    private boolean expand;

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

    public boolean isExpand() {
        return expand;
    }

    public void setOpen(boolean open) {
        this.expand = open;
    }
}
