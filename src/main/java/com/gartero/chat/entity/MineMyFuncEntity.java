/*
 * Holds one function-grid entry: an icon value, a name, a checked flag and a type.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An entry of the "mine" screen's function grids; type tells which screen it opens.
 */
public class MineMyFuncEntity implements Serializable {
    /**
     * icon is an int returned unchanged by getIcon; nothing here checks its value.
     */
    private int icon;
    private String name;
    private boolean checked;
    /**
     * type is a plain int with no allowed values fixed here.
     */
    private int type;

    /**
     * All four values must be given, since declaring this constructor removes the default one.
     */
    public MineMyFuncEntity(int icon, String name, boolean checked, int type) {
        this.icon = icon;
        this.name = name;
        this.checked = checked;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
