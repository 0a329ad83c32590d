/*
 * Carries only a view type for a multi-type list adapter. getItemType returns whatever iType was
 * set through the constructor or setter, and the no-argument constructor leaves it at 0.
 */
package com.gartero.chat.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleListEntity implements MultiItemEntity {
    private int iType;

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
