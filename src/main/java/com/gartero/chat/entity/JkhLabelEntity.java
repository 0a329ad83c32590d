/*
 * Holds one selectable label: its id and text plus a checked flag, all set through plain getters
 * and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class JkhLabelEntity implements Serializable {
    private String id;
    private String label;
    /**
     * checked starts false on an instance made with new and changes only through setChecked;
     * nothing here ties it to id or label.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
