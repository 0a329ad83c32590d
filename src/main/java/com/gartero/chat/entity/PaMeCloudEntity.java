/*
 * Holds a two-part record as plain serializable data: one DetailBean and one ZipBean hang off the
 * outer object, and DetailBean in turn carries a list of DoctorListBean entries. Nothing here
 * computes or checks anything. Every accessor only reads or writes one field, so values leave
 * exactly as some caller put them in. All three classes implement Serializable. The nested ones
 * are static, so they can be built and serialized without an outer instance. Fields that were
 * never set keep the Java defaults: null for references and 0 for the single long.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists; an instance starts with
 * both parts null and is filled in through the setters. No serialVersionUID is declared, so the
 * serialized form's identity is derived from the class structure. Adding, removing or retyping a
 * field therefore stops instances written earlier from being read back.
 */
public class PaMeCloudEntity implements Serializable {

    /**
     * Null until setDetail is called, so readers must check it before dereferencing.
     */
    private DetailBean detail;
    /**
     * Independent of detail: either part can be set without the other. Both carry patName and
     * patNo, but nothing keeps those values in agreement.
     */
    private ZipBean zip;

    /**
     * Returns the stored reference itself, so changes made through the returned DetailBean show up
     * in this entity.
     */
    public DetailBean getDetail() {
        return detail;
    }

    public ZipBean getZip() {
        return zip;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setZip(ZipBean zip) {
        this.zip = zip;
    }

    /**
     * Static, so it can be created on its own as new PaMeCloudEntity.DetailBean() and holds no
     * reference to an outer object. Apart from nowTime and doctorList, every field is a String,
     * including those whose names begin with is or end in Time. No parsing or range check happens
     * here, so callers compare or convert the text themselves.
     */
    public static class DetailBean implements Serializable {

        private String addTime;
        private String createTime;
        private String docUuid;
        private String hospTitleName;
        private String id;
        private String imgUrl;
        private String isAdd;
        private String isChange;
        private String isNew;
        private String isNotice;
        private String kinship;
        private String mainId;
        private String readStatus;
        private String realAge;
        private String realMonth;
        private String realName;
        private String recordId;
        private String replyText;
        private String replyTime;
        private String replyVoice;
        private String sex;
        private String status;
        private String zipId;
        /**
         * The only primitive field in this class. When never set it reads as 0 rather than null,
         * so a caller cannot tell an unset value from an explicit 0.
         */
        private long nowTime;
        private String patName;
        private String patNo;
        private String compDeptName;
        private String compName;
        /**
         * A typed list of DoctorListBean, unlike ZipBean.doctorList, which is a single String; the
         * two share a name but not a shape.
         */
        private List<DoctorListBean> doctorList;

        public String getAddTime() {
            return addTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDocUuid() {
            return docUuid;
        }

        public String getHospTitleName() {
            return hospTitleName;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIsAdd() {
            return isAdd;
        }

        public String getIsChange() {
            return isChange;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getIsNotice() {
            return isNotice;
        }

        public String getKinship() {
            return kinship;
        }

        public String getMainId() {
            return mainId;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getRealAge() {
            return realAge;
        }

        public String getRealMonth() {
            return realMonth;
        }

        public String getRealName() {
            return realName;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getReplyText() {
            return replyText;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getReplyVoice() {
            return replyVoice;
        }

        public String getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        public String getZipId() {
            return zipId;
        }

        /**
         * Returns 0 for an instance whose setNowTime was never called.
         */
        public long getNowTime() {
            return nowTime;
        }

        public String getPatName() {
            return patName;
        }

        public String getPatNo() {
            return patNo;
        }

        public String getCompDeptName() {
            return compDeptName;
        }

        public String getCompName() {
            return compName;
        }

        /**
         * Hands back the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean; it is null until set.
         */
        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDocUuid(String docUuid) {
            this.docUuid = docUuid;
        }

        public void setHospTitleName(String hospTitleName) {
            this.hospTitleName = hospTitleName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsAdd(String isAdd) {
            this.isAdd = isAdd;
        }

        public void setIsChange(String isChange) {
            this.isChange = isChange;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public void setIsNotice(String isNotice) {
            this.isNotice = isNotice;
        }

        public void setKinship(String kinship) {
            this.kinship = kinship;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }

        public void setRealAge(String realAge) {
            this.realAge = realAge;
        }

        public void setRealMonth(String realMonth) {
            this.realMonth = realMonth;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setReplyText(String replyText) {
            this.replyText = replyText;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public void setReplyVoice(String replyVoice) {
            this.replyVoice = replyVoice;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setZipId(String zipId) {
            this.zipId = zipId;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public void setPatName(String patName) {
            this.patName = patName;
        }

        public void setPatNo(String patNo) {
            this.patNo = patNo;
        }

        public void setCompDeptName(String compDeptName) {
            this.compDeptName = compDeptName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * seen here. Serializing this bean also serializes the list, which works only if the list
         * implementation and every element are serializable.
         */
        public void setDoctorList(List<DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        /**
         * Static, so an entry holds no DetailBean reference. Implementing Serializable lets
         * entries be written along with doctorList when the outer object is serialized.
         */
        public static class DoctorListBean implements Serializable {

            private String deptName;
            /**
             * Typed Object rather than String, so any value can be stored. Callers of
             * getHospGradeName must check the runtime type before casting. A non-serializable
             * value here makes serialization of the whole entity fail.
             */
            private Object hospGradeName;
            private String hospName;
            private String hospTitleName;
            /**
             * Also typed Object, with the same casting and serialization caveats as hospGradeName.
             * It is a separate field from hospTitleName, and neither setter touches the other.
             */
            private Object hostTitle;
            private String imgUrl;
            private String professional;
            private String realName;
            private String replyText;
            private String replyTime;
            private String replyVoice;
            private String uuid;

            public String getDeptName() {
                return deptName;
            }

            /**
             * Returns whatever object was stored, with no conversion, or null when it was never
             * set.
             */
            public Object getHospGradeName() {
                return hospGradeName;
            }

            public String getHospName() {
                return hospName;
            }

            public String getHospTitleName() {
                return hospTitleName;
            }

            public Object getHostTitle() {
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

            public String getReplyText() {
                return replyText;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public String getReplyVoice() {
                return replyVoice;
            }

            public String getUuid() {
                return uuid;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            /**
             * Accepts any object, null included, without checking its type.
             */
            public void setHospGradeName(Object hospGradeName) {
                this.hospGradeName = hospGradeName;
            }

            public void setHospName(String hospName) {
                this.hospName = hospName;
            }

            public void setHospTitleName(String hospTitleName) {
                this.hospTitleName = hospTitleName;
            }

            public void setHostTitle(Object hostTitle) {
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

            public void setReplyText(String replyText) {
                this.replyText = replyText;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public void setReplyVoice(String replyVoice) {
                this.replyVoice = replyVoice;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }

    /**
     * The second part of the outer record, with no reference back to DetailBean. Every field here
     * is a String, including doctorList, fileList and videoList. Any list content therefore
     * arrives as one text value that callers must split or parse themselves, since this class does
     * no decoding.
     */
    public static class ZipBean implements Serializable {

        private String addTime;
        private String bed;
        private String dangerLevel;
        private String dept;
        private String descType;
        private String disease;
        /**
         * A String, not a List, in contrast to DetailBean.doctorList, which holds DoctorListBean
         * objects.
         */
        private String doctorList;
        private String fileList;
        private String hosp;
        private String id;
        private String img;
        private String inTime;
        private String introduce;
        private String outTime;
        private String patName;
        private String patNo;
        private String recordTime;
        private String type;
        private String uuid;
        /**
         * Stored apart from uuid; setting one never updates the other.
         */
        private String uuidStr;
        private String videoList;

        public String getAddTime() {
            return addTime;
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
         * Returns the raw text as stored; nothing here splits it into entries.
         */
        public String getDoctorList() {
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

        public String getInTime() {
            return inTime;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getPatName() {
            return patName;
        }

        public String getPatNo() {
            return patNo;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        public String getUuidStr() {
            return uuidStr;
        }

        public String getVideoList() {
            return videoList;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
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

        public void setDoctorList(String doctorList) {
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

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public void setPatName(String patName) {
            this.patName = patName;
        }

        public void setPatNo(String patNo) {
            this.patNo = patNo;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setUuidStr(String uuidStr) {
            this.uuidStr = uuidStr;
        }

        /**
         * Like every setter here, stores the value as given, including null or an empty string.
         */
        public void setVideoList(String videoList) {
            this.videoList = videoList;
        }
    }
}
