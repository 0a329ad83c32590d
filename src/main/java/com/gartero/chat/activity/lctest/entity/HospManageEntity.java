/*
 * Stores one hospital entry together with its list of HospUserEntity users, as serializable data
 * extending BaseEntity. The values are kept as Strings and passed through plain accessors without
 * checks. A boolean flag starts true, and it is the only field with a default other than null.
 */
package com.gartero.chat.activity.lctest.entity;

import com.gartero.chat.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

//医院列表管理，
public class HospManageEntity extends BaseEntity implements Serializable {
    /**
     * flag is initialized to true, so an entry whose flag nobody sets reads true, not false.
     */
    private boolean flag=true;

    /**
     * These ids and the grade are Strings, unlike the int fields HospEntity uses for the same
     * names, so comparing the two needs a conversion.
     */
    private String area, ctraId, hospGrade, hospId, hospName, provinceName, state;
    /**
     * Holds the caller's list reference; getUserList returns that same list, so a change made
     * through it shows up in this entry, and the value may be null.
     */
    private List<HospUserEntity> userList;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCtraId() {
        return ctraId;
    }

    public void setCtraId(String ctraId) {
        this.ctraId = ctraId;
    }

    public String getHospGrade() {
        return hospGrade;
    }

    public void setHospGrade(String hospGrade) {
        this.hospGrade = hospGrade;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<HospUserEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<HospUserEntity> userList) {
        this.userList = userList;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
