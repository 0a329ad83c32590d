package com.gartero.chat.entity.event;

import com.gartero.chat.entity.NewsEntity;

/**
 * Posted when a news item or shared case changes; type tells what happened.
 */
public class NewsEvent {
    private final int type;
    private final NewsEntity entity;

    public NewsEvent(int type, NewsEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public NewsEntity getEntity() {
        return entity;
    }
}
