package com.gartero.chat.entity;

/**
 * Posted when the user's department alliances change; type 1 after joining, 0 after leaving.
 */
public class ilinkDeptChangeEvent {
    private final int type;

    public ilinkDeptChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
