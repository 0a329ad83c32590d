/*
 * Holds one node of a tree as serializable data, plus many flat detail fields with plain
 * accessors. It overrides getWLevel, setWLevel and getChilds from BaseItem, so code written
 * against BaseItem reads the level and children through this class's own fields. Two child lists
 * exist side by side: childs is returned by getChilds, and childList carries RecomPersonEntity
 * items. Nothing links the two lists, so updating one never changes the other.
 */
package com.gartero.chat.activity.lctest.entity;

import app.contact.adapter.BaseItem;

import java.io.Serializable;
import java.util.List;

public class ExpansionEntity extends BaseItem implements Serializable {

    /**
     * addTime and updTime are ints, so they read 0 when unset, and the class puts no unit or range
     * on them.
     */
    private int addTime;
    private int cityId;
    private String cityName;
    /**
     * Object-typed fields such as clinicInfo, hospCode, roomInfo and subjectCode accept values of
     * any runtime type, so readers must check the type before casting.
     */
    private Object clinicInfo;
    private String deptInfo;
    private String deptName;
    private int hospId;
    private Object hospCode;
    private String hospName;
    private int id;
    /**
     * isDel is a plain int with no check, and any int can be stored in it.
     */
    private int isDel;
    private Object roomInfo;
    private int updTime;
    private int deptType;
    private int pid;
    private Object subjectCode;

    /**
     * childs is a raw List, so the compiler checks no element type, and a wrong element shows up
     * only as a ClassCastException when it is read; it stays null until setChilds runs.
     */
    private List childs;
    /**
     * These three counters start at 0, the same value Java would give them without an initializer.
     */
    private int wLevel = 0;
    private int memUsed = 0;
    private int memSize = 0;

    public int getMemUsed() {
        return memUsed;
    }

    public void setMemUsed(int memUsed) {
        this.memUsed = memUsed;
    }

    public int getMemSize() {
        return memSize;
    }

    public void setMemSize(int memSize) {
        this.memSize = memSize;
    }

    @Override
    public int getWLevel() {
        return wLevel;
    }

    @Override
    public void setWLevel(int wLevel) {
        this.wLevel = wLevel;
    }

    @Override
    public List getChilds() {
        return childs;
    }

    public void setChilds(List childs) {
        this.childs = childs;
    }

    /**
     * childList is separate from childs, so filling one leaves the tree view that getChilds
     * returns unchanged.
     */
    private List<RecomPersonEntity> childList;

    public List<RecomPersonEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<RecomPersonEntity> childList) {
        this.childList = childList;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Object getClinicInfo() {
        return clinicInfo;
    }

    public void setClinicInfo(Object clinicInfo) {
        this.clinicInfo = clinicInfo;
    }

    public String getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(String deptInfo) {
        this.deptInfo = deptInfo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getHospId() {
        return hospId;
    }

    public void setHospId(int hospId) {
        this.hospId = hospId;
    }

    public Object getHospCode() {
        return hospCode;
    }

    public void setHospCode(Object hospCode) {
        this.hospCode = hospCode;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public Object getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(Object roomInfo) {
        this.roomInfo = roomInfo;
    }

    public int getUpdTime() {
        return updTime;
    }

    public void setUpdTime(int updTime) {
        this.updTime = updTime;
    }

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public Object getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(Object subjectCode) {
        this.subjectCode = subjectCode;
    }
}
