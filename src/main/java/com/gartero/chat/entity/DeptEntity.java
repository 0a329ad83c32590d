/*
 * Holds one department record as plain fields, each with a getter and setter. It implements the
 * contrarywind picker's IPickerViewData, so a list of departments can fill a picker wheel that
 * reads each item's text through getPickerViewText. Setters store values exactly as given, with no
 * checks and no derived fields, so the order of calls does not matter.
 */
package com.gartero.chat.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class DeptEntity extends BaseEntity implements Serializable, IPickerViewData {
    private String addTime;
    private int assocGrade;
    private int cityId;
    private String cityName;
    private String clinicInfo;
    private String deptInfo;
    private String deptName;
    private int deptTType;
    /**
     * hospCode and hospId are Strings while id, pid and cityId are ints, so code comparing
     * hospital keys must use equals rather than ==.
     */
    private String hospCode;
    private String hospId;
    private int id;
    /**
     * isDel is an int, not a boolean; the setter accepts any value, so callers decide which
     * numbers count as deleted.
     */
    private int isDel;
    private int memSize;
    /**
     * memSize and memUsed are independent ints; nothing here keeps memUsed at or below memSize or
     * works out the free space from them.
     */
    private int memUsed;
    private int pid;
    private String roomInfo;
    private float score;
    private String subjectCode;
    private String updTime;

    /**
     * The picker shows deptName verbatim and reads the field on each call, so a later setDeptName
     * changes what it shows next time; a department with no name set returns null.
     */
    @Override
    public String getPickerViewText() {
        return deptName;
    }

    /**
     * addTime and updTime are kept as the Strings received; nothing here parses them or checks
     * their format.
     */
    public String getAddTime() {
        return addTime;
    }

    public int getAssocGrade() {
        return assocGrade;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getClinicInfo() {
        return clinicInfo;
    }

    public String getDeptInfo() {
        return deptInfo;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getDeptTType() {
        return deptTType;
    }

    public String getHospCode() {
        return hospCode;
    }

    public String getHospId() {
        return hospId;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getMemSize() {
        return memSize;
    }

    public int getMemUsed() {
        return memUsed;
    }

    public int getPid() {
        return pid;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public float getScore() {
        return score;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAssocGrade(int assocGrade) {
        this.assocGrade = assocGrade;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClinicInfo(String clinicInfo) {
        this.clinicInfo = clinicInfo;
    }

    public void setDeptInfo(String deptInfo) {
        this.deptInfo = deptInfo;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptTType(int deptTType) {
        this.deptTType = deptTType;
    }

    public void setHospCode(String hospCode) {
        this.hospCode = hospCode;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setMemSize(int memSize) {
        this.memSize = memSize;
    }

    public void setMemUsed(int memUsed) {
        this.memUsed = memUsed;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }
}
