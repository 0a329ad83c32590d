/*
 * Wraps a single CountryEntity reference, given at construction and replaceable by setter. The
 * object is held as passed, not copied.
 */
package com.gartero.chat.event;

import com.gartero.chat.entity.CountryEntity;

public class CountryCodeEvent {
    private CountryEntity countryEntity;

    public CountryCodeEvent(CountryEntity countryEntity) {
        this.countryEntity = countryEntity;
    }

    public CountryEntity getCountryEntity() {
        return countryEntity;
    }

    public void setCountryEntity(CountryEntity countryEntity) {
        this.countryEntity = countryEntity;
    }
}
