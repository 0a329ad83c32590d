/*
 * Holds one record as plain serializable data: string fields, five sections typed
 * ClinicalGroupEntity and a list of nested HospListBean entries. There is no logic, and no field
 * is checked or derived from another. Every getter returns the stored reference as it is, and
 * every setter replaces it without copying. Fields the caller never sets stay null; the one
 * exception is the nested int hospId, which stays 0.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes the nested group objects and the hospList
 * elements, so each of them must be Serializable too, and so must the List implementation behind
 * hospList; an element that is not makes writeObject throw NotSerializableException.
 */
public class ClinicalEntity implements Serializable {

    /**
     * There are no initializers, so each field reads as null until its setter runs; callers must
     * check for null before using any value.
     */
    private String id;
    private String addTime;
    /**
     * category and categoryName are stored separately, and setting one leaves the other unchanged;
     * the drugLine and stage pairs behave the same way, so a code and its name can disagree.
     */
    private String category;
    private String categoryName;
    /**
     * controlGroup, patGain, proInfo, proRule and storeGain share the ClinicalGroupEntity type but
     * are separate references, and any of them may be null on its own.
     */
    private ClinicalGroupEntity controlGroup;
    private String ctraClass;
    private String curUuid;
    private String drugLine;
    private String drugLineName;
    private String indication;
    private ClinicalGroupEntity patGain;
    private String proDrug;
    private ClinicalGroupEntity proInfo;
    private ClinicalGroupEntity proRule;
    /**
     * stage and status are free strings; this class accepts any value, including an empty string.
     */
    private String stage;
    private String status;
    private ClinicalGroupEntity storeGain;
    private String title;
    private String uuid;
    private String stageName;
    /**
     * Holds a message string that, like every other field here, nothing in this class sets or
     * clears on its own.
     */
    private String refuseMsg;
    /**
     * Kept as the caller's list reference, so hospList can be null, empty or shared with other
     * code.
     */
    private List<HospListBean> hospList;

    /**
     * Returns the live list, not a copy: adding or removing entries through the result changes
     * this entity.
     */
    public List<HospListBean> getHospList() {
        return hospList;
    }

    /**
     * The entity keeps the caller's list itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setHospList(List<HospListBean> hospList) {
        this.hospList = hospList;
    }


    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ClinicalGroupEntity getControlGroup() {
        return controlGroup;
    }

    public void setControlGroup(ClinicalGroupEntity controlGroup) {
        this.controlGroup = controlGroup;
    }

    public String getCtraClass() {
        return ctraClass;
    }

    public void setCtraClass(String ctraClass) {
        this.ctraClass = ctraClass;
    }

    public String getCurUuid() {
        return curUuid;
    }

    public void setCurUuid(String curUuid) {
        this.curUuid = curUuid;
    }

    public String getDrugLine() {
        return drugLine;
    }

    public void setDrugLine(String drugLine) {
        this.drugLine = drugLine;
    }

    public String getDrugLineName() {
        return drugLineName;
    }

    public void setDrugLineName(String drugLineName) {
        this.drugLineName = drugLineName;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public ClinicalGroupEntity getPatGain() {
        return patGain;
    }

    public void setPatGain(ClinicalGroupEntity patGain) {
        this.patGain = patGain;
    }

    public String getProDrug() {
        return proDrug;
    }

    public void setProDrug(String proDrug) {
        this.proDrug = proDrug;
    }

    public ClinicalGroupEntity getProInfo() {
        return proInfo;
    }

    public void setProInfo(ClinicalGroupEntity proInfo) {
        this.proInfo = proInfo;
    }

    public ClinicalGroupEntity getProRule() {
        return proRule;
    }

    public void setProRule(ClinicalGroupEntity proRule) {
        this.proRule = proRule;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ClinicalGroupEntity getStoreGain() {
        return storeGain;
    }

    public void setStoreGain(ClinicalGroupEntity storeGain) {
        this.storeGain = storeGain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The class is static, so an entry can be built and serialized without an outer ClinicalEntity
     * instance.
     */
    public static class HospListBean implements Serializable {

        private String area;
        /**
         * Fields typed Object accept any value, so callers must test the runtime type before a
         * cast; a wrong type only fails with ClassCastException at the cast.
         */
        private Object createBy;
        private Object createTime;
        private Object ctraId;
        private String hospGrade;
        /**
         * hospId is an int, so an unset entry reads 0, and that cannot be told apart from a real
         * id of 0.
         */
        private int hospId;
        private String hospName;
        private String provinceName;
        private Object remark;
        private Object searchValue;
        private Object state;
        private Object updateBy;
        private Object updateTime;
        /**
         * userList is a plain Object rather than a typed List, so reading it as a list takes an
         * instanceof check and a cast.
         */
        private Object userList;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCtraId() {
            return ctraId;
        }

        public void setCtraId(Object ctraId) {
            this.ctraId = ctraId;
        }

        public String getHospGrade() {
            return hospGrade;
        }

        public void setHospGrade(String hospGrade) {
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

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUserList() {
            return userList;
        }

        public void setUserList(Object userList) {
            this.userList = userList;
        }
    }
}
