/*
 * Holds one search text as a serializable value, with a getter and setter.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MedicalSearchEntity implements Serializable {
    private String searchValue;

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
