package com.gartero.chat.entity.event;

/**
 * Posted when the user's profile changed; tag 0 or 1 tells which screens reload it.
 */
public class UserUpdEvent {
    private final int tag;

    public UserUpdEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
