/*
 * A serializable form-field list item that may hold a list of ChildrenBean sub-fields, built on
 * CheckedEntity. It carries the same field metadata as ActivityFormEntity and maps type to an item
 * view type the same way. It adds parent names, status, pay and flag values, with status and pay
 * given non-null defaults. ChildrenBean is a nested serializable record with its own option,
 * visibility and state strings and defaulted house and price strings. Every other method is a
 * direct field accessor.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

import app.item.MultiItem;

public class ActivityNewFormEntity extends CheckedEntity implements MultiItem, Serializable {
    /**
     * Null until setChildren runs, and the getter returns the stored list itself. Serializing this
     * object also requires the runtime list and each element to be serializable.
     */
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Unlike ChildrenBean, id here is a long and parentId a String, so a child's parentId cannot
     * be compared with these fields without converting it.
     */
    private String code;
    private String content;
    private long id;
    private String insertCode;
    private String lable;
    private String name;
    private String option;
    private String parentId;
    private String queryCode;
    private String regular;
    private String required;
    private int seq;
    private String span;
    private String type;
    private String parentName;

    public String getParentName() {
        return parentName;
    }

    private String parentNewName;

    public String getParentNewName() {
        return parentNewName;
    }

    /**
     * status starts as "1" and pay as an empty string, so both are non-null until a setter stores
     * null. The other strings start as null.
     */
    private String status = "1";
    private String pay = "";
    /**
     * flag and finalSpan start false and change only through their setters.
     */
    private boolean flag = false;
    private boolean finalSpan = false;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getInsertCode() {
        return insertCode;
    }

    @Override
    public int getItemType() {
        if (type == null) return 0;
        if (type.startsWith("vimg")) {
            return 1;
        } else if (type.startsWith("vfile")) {
            return 2;
        }

        return 0;
    }

    public String getLable() {
        return lable;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public String getParentId() {
        return parentId;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public String getRegular() {
        return regular;
    }

    public String getRequired() {
        return required;
    }

    public int getSeq() {
        return seq;
    }

    public String getSpan() {
        return span;
    }

    public String getType() {
        return type;
    }

    public boolean isFinalSpan() {
        return finalSpan;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFinalSpan(boolean finalSpan) {
        this.finalSpan = finalSpan;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsertCode(String insertCode) {
        this.insertCode = insertCode;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentNewName(String parentNewName) {
        this.parentNewName = parentNewName;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    /**
     * A static nested class holds no reference to an outer instance, so a child serializes on its
     * own without pulling in its parent.
     */
    public static class ChildrenBean implements Serializable{
        private String code;
        private int id;
        private String insertCode;
        private String lable;
        private String name;
        private String option;
        private String queryCode;
        private String regular;
        private String required;
        private int seq;
        private String type;
        /**
         * parentId is an int here, while the outer class keeps parentId as a String.
         */
        private int parentId;
        private String nameArr;
        private String options;
        private String voption;
        private String visibleMarks;
        private String states;
        private boolean flag;
        /**
         * house and price start as empty strings rather than null, unlike the other string fields
         * of this class.
         */
        private String house = "";

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }
        /**
         * Declared among the methods, but it is still an instance field initialized to an empty
         * string when the object is constructed.
         */
        private String price = "";

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInsertCode() {
            return insertCode;
        }

        public void setInsertCode(String insertCode) {
            this.insertCode = insertCode;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getQueryCode() {
            return queryCode;
        }

        public void setQueryCode(String queryCode) {
            this.queryCode = queryCode;
        }

        public String getRegular() {
            return regular;
        }

        public void setRegular(String regular) {
            this.regular = regular;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getVisibleMarks() {
            return visibleMarks;
        }

        public void setVisibleMarks(String visibleMarks) {
            this.visibleMarks = visibleMarks;
        }
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getNameArr() {
            return nameArr;
        }

        public void setNameArr(String nameArr) {
            this.nameArr = nameArr;
        }

        public String getVoption() {
            return voption;
        }

        public void setVoption(String voption) {
            this.voption = voption;
        }

        public String getStates() {
            return states;
        }

        public void setStates(String states) {
            this.states = states;
        }
    }
}
