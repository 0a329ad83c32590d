package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A competition a case takes part in; status "3" means it has ended.
 */
public class MatchEntity implements Serializable {
    private String id;
    private String name;
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
