package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * One labelled line of a medical record's detail: type is the label, name the value, color an
 * optional text colour (0 for the default).
 */
public class MedicalDetailEntity implements Serializable {
    private String type;
    private String name;
    private int color;

    public MedicalDetailEntity(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public MedicalDetailEntity(String type, String name, int color) {
        this.type = type;
        this.name = name;
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
