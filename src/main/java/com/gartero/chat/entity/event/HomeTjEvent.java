package com.gartero.chat.entity.event;

/**
 * Posted when the home recommendations must be reloaded; HomeTjEvent() carries type 0.
 */
public class HomeTjEvent {
    private final int type;

    public HomeTjEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public HomeTjEvent() {
        this(0);
    }
}
