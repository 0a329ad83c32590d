/*
 * Holds one medical record as a plain mutable bean whose getters and setters read and write
 * private fields with no checks or conversion, plus a nested DoctorListBean for the doctors
 * attached to it. Unset strings stay null, unset longs stay 0, and doctorList stays null until
 * setDoctorList is called. Both classes are Serializable, and toString prints every field of the
 * outer record in one fixed order. Instances share no state; each object carries only its own
 * fields.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class MedicalEntity implements Serializable{

    private String id;
    private String type;
    private String patNo;
    /**
     * addTime is a long while recordTime is a String, so the two times need different handling;
     * nothing here converts either one.
     */
    private long addTime;
    private String recordTime;
    private String disease;
    private String dangerLevel;
    /**
     * inTime and outTime read 0 when never set, so an unset value cannot be told apart from an
     * explicit zero.
     */
    private long inTime;
    private long outTime;
    private String hosp;
    private String dept;
    private String bed;
    private String img;
    private String introduce;
    private String uuidStr;
    private String descType;
    private String audio;
    /**
     * fileList and videoList are single Strings, unlike doctorList, so any list structure inside
     * them has to be parsed by the caller.
     */
    private String fileList;
    private String realName;
    private String patName;
    private String videoList;
    /**
     * Stored as the exact reference passed to setDoctorList, with no copy made.
     */
    private List<DoctorListBean> doctorList;

    public long getAddTime() {
        return addTime;
    }

    public String getAudio() {
        return audio;
    }

    public String getBed() {
        return bed;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public String getDept() {
        return dept;
    }

    public String getDescType() {
        return descType;
    }

    public String getDisease() {
        return disease;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this record and in
     * toString; it is null if setDoctorList was never called.
     */
    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    public String getFileList() {
        return fileList;
    }

    public String getHosp() {
        return hosp;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public long getInTime() {
        return inTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public long getOutTime() {
        return outTime;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getType() {
        return type;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public String getVideoList() {
        return videoList;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setDescType(String descType) {
        this.descType = descType;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDoctorList(List<DoctorListBean> doctorList) {
        this.doctorList = doctorList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public void setHosp(String hosp) {
        this.hosp = hosp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes and numbers print bare, and a null string prints as
        // 'null'; for id "7" and type null the text begins MedicalEntity{id='7', type='null'.
        // doctorList prints through List.toString, and since DoctorListBean has no toString each
        // element shows the default Object text of class name and hash code.
        return "MedicalEntity{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", patNo='" + patNo + '\'' +
                ", addTime=" + addTime +
                ", recordTime='" + recordTime + '\'' +
                ", disease='" + disease + '\'' +
                ", dangerLevel='" + dangerLevel + '\'' +
                ", inTime=" + inTime +
                ", outTime=" + outTime +
                ", hosp='" + hosp + '\'' +
                ", dept='" + dept + '\'' +
                ", bed='" + bed + '\'' +
                ", img='" + img + '\'' +
                ", introduce='" + introduce + '\'' +
                ", uuidStr='" + uuidStr + '\'' +
                ", descType='" + descType + '\'' +
                ", doctorList=" + doctorList +
                ", audio='" + audio + '\'' +
                ", fileList='" + fileList + '\'' +
                ", realName='" + realName + '\'' +
                ", patName='" + patName + '\'' +
                ", videoList='" + videoList + '\'' +
                '}';
    }

    /**
     * Static nested, so a DoctorListBean can be created and filled on its own without an outer
     * MedicalEntity. It has to be Serializable because serializing a MedicalEntity walks into
     * doctorList, and a non-serializable element would make Java serialization throw
     * NotSerializableException.
     */
    public static class DoctorListBean implements Serializable {

        /**
         * This realName belongs to the doctor and is separate from the outer record's realName.
         */
        private String realName;
        private String hospName;
        private String deptName;
        private String hostTitle;
        private String professional;
        private String imgUrl;
        private String uuid;

        public String getDeptName() {
            return deptName;
        }

        public String getHospName() {
            return hospName;
        }

        public String getHostTitle() {
            return hostTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getProfessional() {
            return professional;
        }

        public String getRealName() {
            return realName;
        }

        public String getUuid() {
            return uuid;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public void setHostTitle(String hostTitle) {
            this.hostTitle = hostTitle;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
