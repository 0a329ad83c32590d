/*
 * Wraps a single name string; declaring this constructor removes the default one, so every
 * instance must be built with a name.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MedicalCloudEntity implements Serializable {
    private String name;

    public MedicalCloudEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
