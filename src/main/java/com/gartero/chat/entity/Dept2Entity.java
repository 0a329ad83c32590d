/*
 * Holds one hospital department record for the contact kit's pinyin-indexed list, and getTarget
 * returns deptName as the index text. Most members only store and return values. Several fields
 * are declared Object, so they carry whatever a deserializer puts there (string, number, map or
 * null), and callers must check the runtime type before casting. The department id is a String,
 * while hospId and pid are ints.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 科室实体
 */
public class Dept2Entity extends BaseIndexPinyinBean implements Serializable {

    /**
     * An int tops out at 2147483647, so this can hold a count of seconds but not of milliseconds,
     * which is far above that limit.
     */
    private int addTime;            //添加时间 (时间戳)
    private int assocGrade;
    private int cityId;             //城市id
    /**
     * Typed Object, so this may not be a String; check it with instanceof before casting.
     */
    private Object cityName;        //城市名称
    private Object clinicInfo;
    private Object deptInfo;        //科室介绍
    private String deptName;        //科室名称
    private int deptType;
    private Object hospCode;
    private int hospId;             //所属医院id
    private String hospName;        //所属医院
    /**
     * A String, while pid is an int, so a parent id from pid must be converted before it is
     * compared with another department's id.
     */
    private String id;              //科室id
    private int isDel;
    /**
     * Stored only; nothing here checks memUsed against this value.
     */
    private int memSize;
    private int memUsed;            //科室成员数量
    private int pid;                //所属上级科室
    private Object roomInfo;
    private double score;
    private Object subjectCode;
    /**
     * Same int range limit as addTime.
     */
    private int updTime;

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getAssocGrade() {
        return assocGrade;
    }

    public void setAssocGrade(int assocGrade) {
        this.assocGrade = assocGrade;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public Object getCityName() {
        return cityName;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public Object getClinicInfo() {
        return clinicInfo;
    }

    public void setClinicInfo(Object clinicInfo) {
        this.clinicInfo = clinicInfo;
    }

    public Object getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(Object deptInfo) {
        this.deptInfo = deptInfo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public Object getHospCode() {
        return hospCode;
    }

    public void setHospCode(Object hospCode) {
        this.hospCode = hospCode;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getMemSize() {
        return memSize;
    }

    public void setMemSize(int memSize) {
        this.memSize = memSize;
    }

    public int getMemUsed() {
        return memUsed;
    }

    public void setMemUsed(int memUsed) {
        this.memUsed = memUsed;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public Object getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(Object roomInfo) {
        this.roomInfo = roomInfo;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public Object getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(Object subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getUpdTime() {
        return updTime;
    }

    public void setUpdTime(int updTime) {
        this.updTime = updTime;
    }

    /**
     * Returns deptName as is, so a null or empty name gives the index no text; there is no
     * fallback to hospName or id.
     */
    @Override
    public String getTarget() {
        return deptName;
    }
}
