/*
 * Serializable delivery-address record with plain getters and setters. It holds the recipient's
 * name and phone, each administrative level as a name paired with a code, the street address and a
 * default flag.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A delivery address; def is 1 for the default address.
 */
public class AddressEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Stored as a String, so leading zeros or a plus sign are kept as given.
     */
    private String phone;
    /**
     * Province, city and district each keep their name and code in separate fields, so updating
     * one without the other leaves them out of step.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String address;
    /**
     * An int, so an address never marked stays 0 and is read as not the default.
     */
    private int def;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDef() {
        return def;
    }

    public void setDef(int def) {
        this.def = def;
    }
}
