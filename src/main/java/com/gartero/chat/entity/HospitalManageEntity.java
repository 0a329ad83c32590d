/*
 * Holds one hospital-management record as plain private fields, each exposed through a getter and
 * setter pair. A nested DoctorListBean type holds the doctorList entries. No method validates,
 * converts or links values: each setter stores its argument as given and each getter returns it.
 * The outer record and each DoctorListBean carry their own realName, id, compId, compName,
 * compDept and compDeptName, and nothing copies values between them.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. A new instance has
 * every String and the doctorList at null and every long at 0.
 */
public class HospitalManageEntity implements Serializable{

    private String realName;
    private String id;
    /**
     * recordTime, addTime, inTime and outTime are primitive longs, so an unset value reads 0
     * rather than null. A caller testing whether a time was supplied can only compare against 0.
     */
    private long recordTime;
    private String img;
    private String type;
    private String compId;
    private String compName;
    private String compDept;
    private String compDeptName;
    private long addTime;
    /**
     * doctorUuid is separate from editUuid and from the uuid of each DoctorListBean. No code here
     * matches them, so keeping them consistent is up to whoever fills the record.
     */
    private String doctorUuid;
    private String disease;
    private String introduce;
    private String hosp;
    private String patNo;
    private String dept;
    private String bed;
    private long inTime;
    private long outTime;
    private String dangerLevel;
    /**
     * fileList and videoList are single Strings, not collections, so any splitting into items has
     * to happen outside this class.
     */
    private String fileList;
    private String videoList;
    /**
     * For Java serialization of this object to succeed, the List implementation passed in and
     * every element in it must be serializable, which DoctorListBean provides by implementing
     * Serializable.
     */
    private List<DoctorListBean> doctorList;


    /**
     * These accessors appear before editType and editUuid are declared. Java resolves fields
     * regardless of declaration order, so moving the declarations does not change behaviour.
     */
    public String getEditType() {
        return editType;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }

    public String getEditUuid() {
        return editUuid;
    }

    public void setEditUuid(String editUuid) {
        this.editUuid = editUuid;
    }

    private String editType;//医生编辑类型
 private String editUuid;//修改人


    public String getFileList() {
        return fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public String getVideoList() {
        return videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCompDept() {
        return compDept;
    }

    public void setCompDept(String compDept) {
        this.compDept = compDept;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getDoctorUuid() {
        return doctorUuid;
    }

    public void setDoctorUuid(String doctorUuid) {
        this.doctorUuid = doctorUuid;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHosp() {
        return hosp;
    }

    public void setHosp(String hosp) {
        this.hosp = hosp;
    }

    public String getPatNo() {
        return patNo;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this record's doctorList. It is null until setDoctorList is called.
     */
    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here.
     */
    public void setDoctorList(List<DoctorListBean> doctorList) {
        this.doctorList = doctorList;
    }

    /**
     * As a static nested class, it can be created and serialized without an enclosing
     * HospitalManageEntity instance. Like the outer class, it has only the implicit no-argument
     * constructor and plain accessors.
     */
    public static class DoctorListBean implements Serializable{

        private String hospTitle;
        private String hospGradeName;
        private String hospTitleName;
        private String imgUrl;
        private String realName;
        private String id;
        private String compId;
        private String compName;
        private String compDept;
        private String compDeptName;
        /**
         * Nothing here checks uuid for uniqueness within doctorList or compares it with the outer
         * doctorUuid or editUuid.
         */
        private String uuid;

        public String getHospTitle() {
            return hospTitle;
        }

        public void setHospTitle(String hospTitle) {
            this.hospTitle = hospTitle;
        }

        public String getHospGradeName() {
            return hospGradeName;
        }

        public void setHospGradeName(String hospGradeName) {
            this.hospGradeName = hospGradeName;
        }

        public String getHospTitleName() {
            return hospTitleName;
        }

        public void setHospTitleName(String hospTitleName) {
            this.hospTitleName = hospTitleName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getCompDept() {
            return compDept;
        }

        public void setCompDept(String compDept) {
            this.compDept = compDept;
        }

        public String getCompDeptName() {
            return compDeptName;
        }

        public void setCompDeptName(String compDeptName) {
            this.compDeptName = compDeptName;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
