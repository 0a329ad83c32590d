/*
 * Stores one hospital entry as serializable data with plain getters and setters and no logic. The
 * two int fields read 0 when unset, and the other fields read null. hospGrade, provinceName, state
 * and userList are typed Object.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class HospEntity implements Serializable {

    private String area;
    /**
     * ctraId and hospId are ints here, so an unset value reads 0; other classes hold the same
     * names as Strings, and matching them needs an explicit conversion.
     */
    private int ctraId;
    /**
     * Object-typed fields accept a value of any runtime type, so a cast is needed to read a grade,
     * a province, a state or a user list from them.
     */
    private Object hospGrade;
    private int hospId;
    private String hospName;
    private Object provinceName;
    private Object state;
    private Object userList;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCtraId() {
        return ctraId;
    }

    public void setCtraId(int ctraId) {
        this.ctraId = ctraId;
    }

    public Object getHospGrade() {
        return hospGrade;
    }

    public void setHospGrade(Object hospGrade) {
        this.hospGrade = hospGrade;
    }

    public int getHospId() {
        return hospId;
    }

    public void setHospId(int hospId) {
        this.hospId = hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public Object getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(Object provinceName) {
        this.provinceName = provinceName;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getUserList() {
        return userList;
    }

    public void setUserList(Object userList) {
        this.userList = userList;
    }
}
