/*
 * Holds one calculator class: its label, value, total and new-item mark, set through plain
 * accessors.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A class of medical calculators; hasNew is 1 while it holds a calculator not yet opened.
 */
public class MedicalCalculateClassEntity implements Serializable {
    private String dictLabel;
    /**
     * dictValue is kept apart from dictLabel; nothing here derives one from the other.
     */
    private String dictValue;
    /**
     * total is a String rather than a count, so it must be parsed before any arithmetic.
     */
    private String total;
    /**
     * hasNew is an int and not a boolean; it reads 0 when unset, which is not the 1 that marks new
     * content.
     */
    private int hasNew;

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }
}
