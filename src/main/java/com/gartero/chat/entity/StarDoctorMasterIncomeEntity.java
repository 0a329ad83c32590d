/*
 * Holds a name, a unit string and an int num, all given to the only constructor and changeable
 * later through setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A figure of the star doctor's dashboard: label, unit and value (or a background drawable).
 */
public class StarDoctorMasterIncomeEntity implements Serializable {
    private String name;
    private String unit;
    /**
     * An int, so a value with a fraction must be rounded or truncated before it is passed in.
     */
    private int num;

    public StarDoctorMasterIncomeEntity(String name, String unit, int num) {
        this.name = name;
        this.unit = unit;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
