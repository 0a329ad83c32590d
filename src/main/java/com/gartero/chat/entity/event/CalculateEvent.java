package com.gartero.chat.entity.event;

/**
 * Posted when the calculators change; type tells the subscribers what to reload.
 */
public class CalculateEvent {
    private final int type;

    public CalculateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
