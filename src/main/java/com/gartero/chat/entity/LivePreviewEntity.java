/*
 * Holds one planned live by id, theme and start time.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A planned live: its theme and start time in seconds.
 */
public class LivePreviewEntity implements Serializable {
    private String id;
    private String liveThema;
    private long liveTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveThema() {
        return liveThema;
    }

    public void setLiveThema(String liveThema) {
        this.liveThema = liveThema;
    }

    /**
     * Returns seconds, so millisecond APIs need it multiplied by 1000; for example, 60 becomes
     * 60000.
     */
    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }
}
