/*
 * Holds one settlement line as a serializable bean: an id, date and month labels, amounts before
 * and after tax, and a checked flag. Its accessors store and return values unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class RecordsEntity implements Serializable {
    private String afterTax;
    private String currentDates;
    private String currentMonths;
    private String id;
    /**
     * settleAmount, tax and afterTax are independent strings; afterTax is not computed from the
     * other two, so keeping them consistent is up to whoever sets them.
     */
    private String settleAmount;
    private String tax;
    /**
     * This is the only non-string field, and it is false on a new instance until setChecked is
     * called.
     */
    private boolean checked;

    public String getAfterTax() {
        return afterTax;
    }

    public String getCurrentDates() {
        return currentDates;
    }

    public String getCurrentMonths() {
        return currentMonths;
    }

    public String getId() {
        return id;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getTax() {
        return tax;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAfterTax(String afterTax) {
        this.afterTax = afterTax;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCurrentDates(String currentDates) {
        this.currentDates = currentDates;
    }

    public void setCurrentMonths(String currentMonths) {
        this.currentMonths = currentMonths;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }
}
