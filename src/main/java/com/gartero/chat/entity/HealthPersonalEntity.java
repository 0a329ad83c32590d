/*
 * Pairs a name with a list of HealthNameEntity label-and-value entries in a Serializable bean.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class HealthPersonalEntity implements Serializable {
    private String name;
    private List<HealthNameEntity> data;

    public List<HealthNameEntity> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<HealthNameEntity> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The only constructor, so new HealthPersonalEntity() does not compile; data stays null until
     * setData runs.
     */
    public HealthPersonalEntity(String name) {
        this.name = name;
    }
}
