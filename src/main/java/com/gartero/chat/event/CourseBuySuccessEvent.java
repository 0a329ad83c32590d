package com.gartero.chat.event;

/**
 * Posted after a course was bought; type tells where it was bought from.
 */
public class CourseBuySuccessEvent {
    private final int type;

    public CourseBuySuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
