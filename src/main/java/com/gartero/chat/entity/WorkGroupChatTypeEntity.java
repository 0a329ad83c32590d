/*
 * One selectable chat type: an id and name as strings and a checked flag that starts false, all
 * reached through plain getters and setters without validation.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class WorkGroupChatTypeEntity implements Serializable {
    private String id;
    private String name;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
