/*
 * Wraps one name String.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ReservationPlusEntity implements Serializable {
    private String name;

    /**
     * Declaring this removes the no-argument constructor, so every instance needs a name argument.
     */
    public ReservationPlusEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
