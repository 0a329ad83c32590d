/*
 * Holds an id, a name and an authType, all Strings that stay null until set and are stored and
 * returned unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class PeerZzEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Text, so compare it with equals.
     */
    private String authType;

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

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
