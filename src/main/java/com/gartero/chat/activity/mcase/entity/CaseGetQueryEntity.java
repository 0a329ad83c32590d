/*
 * Holds one case record as a mutable serializable bean. The record carries a nested list of detail
 * entries, each with its own image list, and points to a single QuestionEntity. Each accessor
 * reads or writes one field directly, with no checks, conversion or copying, so a setter followed
 * by the matching getter returns the same reference. Fields typed Object accept any value, so
 * callers must inspect the runtime type before casting. Primitive int fields read as 0 until set,
 * while object fields read as null.
 */
package com.gartero.chat.activity.mcase.entity;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.List;

public class CaseGetQueryEntity implements Serializable {

    /**
     * An int, so an unset value reads as 0 and cannot be told apart from a real zero.
     */
    private int addTime;
    private String age;
    /**
     * Typed Object here, while ListDetailBean.caseId is an int, so comparing the two needs a
     * runtime type check and a conversion first.
     */
    private Object caseId;
    private String caseNo;
    private Object createBy;
    private Object createTime;
    private String disease;
    private int id;
    private String inNo;
    /**
     * isDel and isOpen hold text, not booleans, so any flag test has to compare strings with
     * equals.
     */
    private String isDel;
    private String isOpen;
    /**
     * Despite the list-style name this holds one QuestionEntity, not a collection, and it stays
     * null until setListQues is called.
     */
    private QuestionEntity listQues;
    /**
     * matchTotal and questTotal are independent ints. Nothing here ties either one to the size of
     * listDetail or to listQues, so whoever fills the object must keep them consistent.
     */
    private int matchTotal;
    private String outNo;
    private int questTotal;
    private String realName;
    private Object remark;
    private Object searchValue;
    private String sex;
    private String title;
    private Object updateBy;
    private Object updateTime;
    private String uuid;

    /**
     * Null until set. The setter keeps the caller's list instance, so adding to or removing from
     * that list afterwards changes what getListDetail returns.
     */
    private List<ListDetailBean> listDetail;

    public int getAddTime() {
        return addTime;
    }

    public String getAge() {
        return age;
    }

    public Object getCaseId() {
        return caseId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getDisease() {
        return disease;
    }

    public int getId() {
        return id;
    }

    public String getInNo() {
        return inNo;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsOpen() {
        return isOpen;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this entity's
     * contents.
     */
    public List<ListDetailBean> getListDetail() {
        return listDetail;
    }

    public QuestionEntity getListQues() {
        return listQues;
    }

    public int getMatchTotal() {
        return matchTotal;
    }

    public String getOutNo() {
        return outNo;
    }

    public int getQuestTotal() {
        return questTotal;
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

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCaseId(Object caseId) {
        this.caseId = caseId;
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

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInNo(String inNo) {
        this.inNo = inNo;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Stores the reference unchanged, with no null check; passing null leaves getListDetail
     * returning null.
     */
    public void setListDetail(List<ListDetailBean> listDetail) {
        this.listDetail = listDetail;
    }

    public void setListQues(QuestionEntity listQues) {
        this.listQues = listQues;
    }

    public void setMatchTotal(int matchTotal) {
        this.matchTotal = matchTotal;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public void setQuestTotal(int questTotal) {
        this.questTotal = questTotal;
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

    /**
     * One detail entry of the case. Like its parent, it is a plain holder whose accessors only
     * read and write fields.
     */
    public static class ListDetailBean implements Serializable {
        /**
         * An int here, so an unset value reads as 0, unlike the outer caseId, which reads as null.
         */
        private int caseId;
        private String content;
        private Object createBy;
        private Object createTime;
        private String disease;
        private int id;
        private String name;
        /**
         * Holds a ParamsBean, which declares no fields, so this value carries only its presence or
         * absence.
         */
        private ParamsBean params;
        private Object remark;
        private Object searchValue;
        private String type;
        private Object updateBy;
        private Object updateTime;

        /**
         * Follows the same ownership rule as the outer listDetail: the list passed to setListImg
         * is kept as is, not copied.
         */
        private List<ListImgBean> listImg;

        public int getCaseId() {
            return caseId;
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

        public String getDisease() {
            return disease;
        }

        public int getId() {
            return id;
        }

        public List<ListImgBean> getListImg() {
            return listImg;
        }

        public String getName() {
            return name;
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

        public String getType() {
            return type;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setCaseId(int caseId) {
            this.caseId = caseId;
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

        public void setDisease(String disease) {
            this.disease = disease;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setListImg(List<ListImgBean> listImg) {
            this.listImg = listImg;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Declares no fields or methods, so an instance serves only as a typed placeholder.
         */
        public static class ParamsBean implements Serializable {
        }

        /**
         * Adds a single int to ContentNode. It does not itself declare Serializable, so Java
         * serialization of it depends on ContentNode or one of its ancestors doing so.
         */
        public static class ListImgBean extends ContentNode {
            /**
             * Reads as 0 until setDetailId is called.
             */
            private int detailId;

            public int getDetailId() {
                return detailId;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }
        }
    }
}
