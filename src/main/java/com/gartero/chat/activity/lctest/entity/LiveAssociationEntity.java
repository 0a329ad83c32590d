/*
 * Holds one organisation's id, name and logo as plain strings behind getters and setters with no
 * checks, so any field may be null until set. Being Serializable, a whole instance can be put into
 * an Intent or Bundle extra.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

/**
 * An organisation hosting a live, shown by its logo.
 */
public class LiveAssociationEntity implements Serializable {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
