/*
 * Holds one medical record: ids, type, patient and doctor names, description, image, bed, danger
 * level and three timestamps, plus the list of attending doctors. Each doctor is a DoctorListBean
 * nested here, so the whole record, list included, can be serialized as one object graph. Every
 * field is a plain value read and written through its own accessor.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A medical record of a patient, with the doctors who attended; times are in seconds.
 */
public class MeDetailEntity implements Serializable {
    private String id;
    /**
     * uuid and id are two separate identifiers kept side by side; neither is derived from the
     * other.
     */
    private String uuid;
    /**
     * type is a free String; no values for it are fixed here.
     */
    private String type;
    /**
     * patName holds the patient's name while realName holds a second, separate name field; they
     * are set independently.
     */
    private String patName;
    private String realName;
    private String introduce;
    private String img;
    /**
     * bed is a String, so a bed label with letters is kept as given.
     */
    private String bed;
    /**
     * dangerLevel is a String with no fixed scale here, so ordering by it needs parsing.
     */
    private String dangerLevel;
    /**
     * Each time here is in seconds and reads 0 when unset; for example, 120 becomes 120000 when
     * handed to a millisecond API.
     */
    private long addTime;
    private long inTime;
    /**
     * outTime stays 0 when no value has been given, so a 0 here cannot be told apart from a time
     * that is really zero.
     */
    private long outTime;
    /**
     * The list is null until setDoctorList is called; getDoctorList returns the stored list
     * itself.
     */
    private List<DoctorListBean> doctorList;

    /**
     * The nested type implements Serializable as well, because Java serialization of the outer
     * record also writes each doctor in the list and would throw NotSerializableException
     * otherwise.
     */
    public static class DoctorListBean implements Serializable {
        private String uuid;
        private String realName;
        private String imgUrl;
        private String hospName;
        private String deptName;
        /**
         * professional is a free String holding the doctor's title text, with no values fixed
         * here.
         */
        private String professional;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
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

    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorListBean> doctorList) {
        this.doctorList = doctorList;
    }
}
