/*
 * A disease choice with a string id and name, plus a select flag that starts false and changes
 * only through setSelect.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class DiseaseEntity implements Serializable {
    private String id;
    private String name;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
