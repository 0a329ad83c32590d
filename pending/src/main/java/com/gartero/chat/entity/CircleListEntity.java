package com.gartero.chat.entity;

import app.item.b_2;

public class CircleListEntity implements b_2 {
    private int iType;

    /**
     * Leaves iType at 0, so getItemType reports 0 until setiType is called.
     */
    public CircleListEntity() {
    }

    public CircleListEntity(int iType) {
        this.iType = iType;
    }

    @Override
    public int getItemType() {
        return iType;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }
}
