package com.gartero.chat.event;

/**
 * Posted when a guide was marked (type 1) or unmarked (type 0).
 */
public class GuideMarkEvent {
    private final int type;

    public GuideMarkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
