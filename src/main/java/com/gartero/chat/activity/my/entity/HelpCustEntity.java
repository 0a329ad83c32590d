/*
 * Serializable holder for three String identifiers, set and read through plain setters and getters
 * with no validation; each stays null until set.
 */
package com.gartero.chat.activity.my.entity;

import java.io.Serializable;

public class HelpCustEntity implements Serializable {

    private String askUuid;
    /**
     * custId is a String here, unlike the int custId in HelpEntity.
     */
    private String custId;
    private String custUuid;

    public String getAskUuid() {
        return askUuid;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustUuid() {
        return custUuid;
    }

    public void setAskUuid(String askUuid) {
        this.askUuid = askUuid;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustUuid(String custUuid) {
        this.custUuid = custUuid;
    }

}
