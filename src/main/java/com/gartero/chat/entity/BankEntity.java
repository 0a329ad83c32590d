/*
 * Serializable bank choice holding an id and a bank name.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A bank that a card can be added for.
 */
public class BankEntity implements Serializable {
    private String id;
    private String bankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Returns only the bank name, so a view that renders items through toString, such as an
     * ArrayAdapter, shows the name.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
