/*
 * Holds one doctor's profile as plain String fields with getters and setters, plus a checked flag
 * kept on the object itself so that a list of doctors can record which entries are ticked. It
 * extends no base class, so checked and its accessors are declared right here.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class DirectorEntity implements Serializable {
    /**
     * Several code fields pair with a Name field (compDept with compDeptName, hospGrade with
     * hospGradeName, hospTitle with hospTitleName); each is set on its own, and nothing keeps a
     * pair in step.
     */
    private String compDept;
    private String compDeptName;
    private String compId;
    private String compName;
    private String deptName;
    private String doctorUuid;
    private String hospGrade;
    private String hospGradeName;
    private String hospTitle;
    private String hospTitleName;
    /**
     * imgUrl is stored as given; nothing here checks its form.
     */
    private String imgUrl;
    private String realName;

    /**
     * checked starts false, is not derived from any other field, and changes only through
     * setChecked.
     */
    private boolean checked;

    public String getCompDept() {
        return compDept;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public String getCompId() {
        return compId;
    }

    public String getCompName() {
        return compName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorUuid() {
        return doctorUuid;
    }

    public String getHospGrade() {
        return hospGrade;
    }

    public String getHospGradeName() {
        return hospGradeName;
    }

    public String getHospTitle() {
        return hospTitle;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCompDept(String compDept) {
        this.compDept = compDept;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorUuid(String doctorUuid) {
        this.doctorUuid = doctorUuid;
    }

    public void setHospGrade(String hospGrade) {
        this.hospGrade = hospGrade;
    }

    public void setHospGradeName(String hospGradeName) {
        this.hospGradeName = hospGradeName;
    }

    public void setHospTitle(String hospTitle) {
        this.hospTitle = hospTitle;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
