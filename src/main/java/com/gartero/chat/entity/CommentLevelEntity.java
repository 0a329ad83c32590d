/*
 * Holds one selectable option: a name given at construction and a checked flag that starts false,
 * since the constructor leaves it at the boolean default, and changes only through setChecked.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class CommentLevelEntity implements Serializable {
    private String name;
    private boolean checked;

    public CommentLevelEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
