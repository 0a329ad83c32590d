package com.gartero.chat.entity.event;

import com.gartero.chat.entity.MdtEntity;

/**
 * Posted when an MDT team changes (created, joined, dissolved, ...); type tells what happened.
 */
public class TeamEvent {
    private final int type;
    private final MdtEntity entity;

    public TeamEvent(int type, MdtEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public MdtEntity getEntity() {
        return entity;
    }
}
