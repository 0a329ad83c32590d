package com.gartero.chat.event;

/**
 * Posted when the work table's consultations or referrals change; type tells which.
 */
public class MyWorkTableEvent {
    private final int type;

    public MyWorkTableEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
