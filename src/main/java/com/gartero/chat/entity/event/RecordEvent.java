package com.gartero.chat.entity.event;

/**
 * Posted when a part of a patient record was saved; type tells which part.
 */
public class RecordEvent {
    private final int type;

    public RecordEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
