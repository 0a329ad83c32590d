package com.gartero.chat.entity.event;

import com.gartero.chat.entity.CircleEntity;

/**
 * Posted when a circle changes (joined, left, edited, ...); type tells what happened.
 */
public class CircleEvent {
    private final int type;
    private final CircleEntity entity;

    public CircleEvent(int type, CircleEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public CircleEntity getEntity() {
        return entity;
    }
}
