/*
 * Carries one int type fixed at construction; there is no setter, so it cannot change.
 */
package com.gartero.chat.event;

/**
 * 列表需要刷新；type 说明是哪一类列表（1：常用语）
 */
public class RefreshEvent {

    private int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
