package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * One section of a drug's manual: drugKey names it (e.g. "syz", "yfyl"), drugVal holds its text.
 */
public class DrugManualEntity implements Serializable {
    private String drugKey;
    private String drugVal;

    public String getDrugKey() {
        return drugKey;
    }

    public void setDrugKey(String drugKey) {
        this.drugKey = drugKey;
    }

    public String getDrugVal() {
        return drugVal;
    }

    public void setDrugVal(String drugVal) {
        this.drugVal = drugVal;
    }
}
