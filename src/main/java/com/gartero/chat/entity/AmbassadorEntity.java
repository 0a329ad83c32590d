package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A recommended ambassador; its list row shows no field of it.
 */
public class AmbassadorEntity implements Serializable {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
