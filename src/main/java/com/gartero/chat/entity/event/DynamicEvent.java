package com.gartero.chat.entity.event;

import com.gartero.chat.entity.DynamicEntity;

/**
 * Posted when a post or news item changes (liked, read, deleted, ...); type tells what happened.
 */
public class DynamicEvent {
    private final int type;
    private final DynamicEntity entity;

    public DynamicEvent(int type, DynamicEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public DynamicEntity getEntity() {
        return entity;
    }
}
