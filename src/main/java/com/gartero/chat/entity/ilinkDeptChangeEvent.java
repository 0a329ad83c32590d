package com.gartero.chat.entity;

/**
 * Posted when the user's department alliances change; flag 1 after joining, 0 after leaving.
 */
public class ilinkDeptChangeEvent {
    private final int flag;

    public ilinkDeptChangeEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
