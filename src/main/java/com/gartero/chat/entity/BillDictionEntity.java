package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A bill category; id is its value in requests.
 */
public class BillDictionEntity implements Serializable {
    private String id;
    private String name;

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
}
