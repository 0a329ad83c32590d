package com.gartero.chat.event;

/**
 * Posted when the news of the organisation cycleId were read.
 */
public class OrgReadEvent {
    private final String cycleId;

    public OrgReadEvent(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getCycleId() {
        return cycleId;
    }
}
