package com.gartero.chat.event;

/**
 * Posted with the number of lives to show on the live tab's badge.
 */
public class LiveTipEvent {
    private final int count;

    public LiveTipEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
