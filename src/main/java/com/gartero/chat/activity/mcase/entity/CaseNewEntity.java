/*
 * Holds one case record as a mutable serializable bean, together with a nested contact record, a
 * list of labels and a list of ContentNode images. Every accessor only reads or writes its field;
 * nothing validates, converts or copies, so lists handed to the setters stay shared with the
 * caller. Several fields are typed Object and give no type help. Labels appear both as the
 * listLabel list and as the labelIds and labelNames strings, and nothing here keeps them in step.
 */
package com.gartero.chat.activity.mcase.entity;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.List;

public class CaseNewEntity implements Serializable {

    /**
     * An int, so it reads as 0 until set.
     */
    private int addTime;
    private String age;
    private String caseBirth;
    /**
     * caseId and id are Strings in this class, unlike the int id of CaseGetQueryEntity, so values
     * moved between the two types need conversion.
     */
    private String caseId;
    private String caseNo;
    private String content;
    private Object createBy;
    private Object createTime;
    private String id;
    /**
     * inNo and outNo are typed Object, so they accept any value, and callers must check the
     * runtime type before use.
     */
    private Object inNo;
    private String isDel;
    private String isOpen;
    /**
     * isOpenArr is typed Object, alongside the String fields isOpen and preOpen; no code here
     * derives one from the others.
     */
    private Object isOpenArr;
    /**
     * labelIds and labelNames are single strings. Any splitting into separate labels happens
     * outside this class, and nothing here checks that they match listLabel.
     */
    private String labelIds;
    private String labelNames;
    /**
     * Typed Object, unlike the typed List in CaseGetQueryEntity, so a caller must test its runtime
     * type before casting it to a list.
     */
    private Object listDetail;
    /**
     * Holds a single MedicalEntity despite the list-style name, and it stays null until
     * setListQues is called.
     */
    private MedicalEntity listQues;
    /**
     * The local* strings are stored as given, with no format check on localTel or localArea.
     */
    private String localAddr;
    private String localArea;
    private String localAreaName;
    private String localDisease;
    private String localTel;
    /**
     * Null until setLxr is called, so callers reading contact details through it must check for
     * null first.
     */
    private LxrBean lxr;
    /**
     * An int, so an unset newsId reads as 0, unlike the Object-typed newsId of CaseMDTEntity,
     * which reads as null.
     */
    private int newsId;
    private Object outNo;
    private String preOpen;
    private String realName;
    private Object remark;
    private Object searchValue;
    private String sex;
    private String title;
    private Object updateBy;
    private Object updateTime;
    private String uuid;

    /**
     * Null until set. The setter keeps the caller's list instance, so later changes to that list
     * show through getListLabel.
     */
    private List<ListLabelBean> listLabel;

    /**
     * Despite the singular name, this is a list of ContentNode objects, shared with the caller in
     * the same way as listLabel.
     */
    private List<ContentNode> imgUrl;

    public int getAddTime() {
        return addTime;
    }

    public String getAge() {
        return age;
    }

    public String getCaseBirth() {
        return caseBirth;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public String getContent() {
        return content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public Object getInNo() {
        return inNo;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public Object getIsOpenArr() {
        return isOpenArr;
    }

    public String getLabelIds() {
        return labelIds;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public Object getListDetail() {
        return listDetail;
    }

    public MedicalEntity getListQues() {
        return listQues;
    }

    public String getLocalAddr() {
        return localAddr;
    }

    public String getLocalArea() {
        return localArea;
    }

    public String getLocalAreaName() {
        return localAreaName;
    }

    public String getLocalDisease() {
        return localDisease;
    }

    public String getLocalTel() {
        return localTel;
    }

    public LxrBean getLxr() {
        return lxr;
    }

    public int getNewsId() {
        return newsId;
    }

    public Object getOutNo() {
        return outNo;
    }

    public String getPreOpen() {
        return preOpen;
    }

    public String getRealName() {
        return realName;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public List<ListLabelBean> getListLabel() {
        return listLabel;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ContentNode> getImgUrl() {
        return imgUrl;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCaseBirth(String caseBirth) {
        this.caseBirth = caseBirth;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInNo(Object inNo) {
        this.inNo = inNo;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsOpenArr(Object isOpenArr) {
        this.isOpenArr = isOpenArr;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public void setListDetail(Object listDetail) {
        this.listDetail = listDetail;
    }

    public void setListQues(MedicalEntity listQues) {
        this.listQues = listQues;
    }

    public void setLocalAddr(String localAddr) {
        this.localAddr = localAddr;
    }

    public void setLocalArea(String localArea) {
        this.localArea = localArea;
    }

    public void setLocalAreaName(String localAreaName) {
        this.localAreaName = localAreaName;
    }

    public void setLocalDisease(String localDisease) {
        this.localDisease = localDisease;
    }

    public void setLocalTel(String localTel) {
        this.localTel = localTel;
    }

    public void setLxr(LxrBean lxr) {
        this.lxr = lxr;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setOutNo(Object outNo) {
        this.outNo = outNo;
    }

    public void setPreOpen(String preOpen) {
        this.preOpen = preOpen;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setListLabel(List<ListLabelBean> listLabel) {
        this.listLabel = listLabel;
    }

    /**
     * Stores the reference unchanged; null is accepted and then returned by getImgUrl.
     */
    public void setImgUrl(List<ContentNode> imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Contact record nested in the case. Its caseNo is a separate field, and no code here keeps it
     * equal to the outer caseNo.
     */
    public static class LxrBean implements Serializable {
        private String caseNo;
        private Object createBy;
        private Object createTime;
        private String linkAddr;
        private String linkDept;
        /**
         * An int that reads as 0 until set, while every other link* field is a String.
         */
        private int linkId;
        private String linkJob;
        private String linkName;
        private String linkTel;
        /**
         * linkType and linkTypeName are stored independently; nothing here keeps the name in step
         * with the type.
         */
        private String linkType;
        private String linkTypeName;
        /**
         * Refers to LxrBean.ParamsBean, which is a different class from the ParamsBean nested in
         * CaseGetQueryEntity, even though both are empty.
         */
        private ParamsBean params;
        private Object remark;
        private Object searchValue;
        private Object updateBy;
        private Object updateTime;

        public String getCaseNo() {
            return caseNo;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getLinkAddr() {
            return linkAddr;
        }

        public String getLinkDept() {
            return linkDept;
        }

        public int getLinkId() {
            return linkId;
        }

        public String getLinkJob() {
            return linkJob;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkTypeName() {
            return linkTypeName;
        }

        public ParamsBean getParams() {
            return params;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setLinkAddr(String linkAddr) {
            this.linkAddr = linkAddr;
        }

        public void setLinkDept(String linkDept) {
            this.linkDept = linkDept;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public void setLinkJob(String linkJob) {
            this.linkJob = linkJob;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setLinkTypeName(String linkTypeName) {
            this.linkTypeName = linkTypeName;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Empty placeholder type with no fields.
         */
        public static class ParamsBean implements Serializable {
        }
    }

    /**
     * One label, held as an int id and a String name; the id reads as 0 until set.
     */
    public static class ListLabelBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds a single String with a plain getter and setter.
     */
    public static class ImgUrlBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
