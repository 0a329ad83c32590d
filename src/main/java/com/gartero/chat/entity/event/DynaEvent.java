package com.gartero.chat.entity.event;

/**
 * Posted when the posts of a circle change; type tells what changed.
 */
public class DynaEvent {
    private final int type;

    public DynaEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
