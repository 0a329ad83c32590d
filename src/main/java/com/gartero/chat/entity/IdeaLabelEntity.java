/*
 * A label with its note count and a checked flag, as plain fields with getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A note label; id -98 marks the "add a label" entry of label lists.
 */
public class IdeaLabelEntity implements Serializable {
    /**
     * A primitive int, so an unset label reads 0, not a marker value.
     */
    private int id;
    private String label;
    /**
     * 0 when unset; nothing here keeps it in step with any actual notes.
     */
    private int noteTotal;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getNoteTotal() {
        return noteTotal;
    }

    public void setNoteTotal(int noteTotal) {
        this.noteTotal = noteTotal;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
