/*
 * Serves as a list item through MultiItem: getItemType returns the viewType field, so setViewType
 * decides how the item is reported, and getViewType reads the same value. Besides that it holds a
 * few scalar fields, a count and a list of nested DiseaseListBean entries. Each entry is a
 * separate Serializable bean with its own getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

import app.item.MultiItem;

public class GuideEntity implements Serializable, MultiItem {

    private long addTime;
    private String content;
    private String id;
    private String name;
    /**
     * Null until setDiseaseList runs; the stored list is returned as is, so edits made through the
     * getter change this object's data.
     */
    private List<DiseaseListBean> diseaseList;

    /**
     * Starts at 0 and changes only through setCount; it is not derived from diseaseList, so the
     * two can disagree if only one is updated.
     */
    private int count = 0;
    /**
     * Both getItemType and getViewType return this value; without a setter call, every item
     * reports type 0.
     */
    private int viewType = 0;

    public long getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public List<DiseaseListBean> getDiseaseList() {
        return diseaseList;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public String getName() {
        return name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiseaseList(List<DiseaseListBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    /**
     * Like its enclosing GuideEntity, this static nested class implements Serializable.
     */
    public static class DiseaseListBean implements Serializable {
        /**
         * The explicit 0 matches the default an int field gets anyway, so removing the initializer
         * changes nothing.
         */
        private int clinicalId = 0;
        private long addTime;
        private String diseaseId;
        private String id;
        private String name;
        private int newsCount;
        private String positionId;
        private int priority;
        /**
         * Selection and checked are independent: setChecked leaves selection as it was, and
         * setSelection leaves checked as it was.
         */
        private int selection;
        private boolean checked;

        public long getAddTime() {
            return addTime;
        }

        public int getClinicalId() {
            return clinicalId;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public String getPositionId() {
            return positionId;
        }

        public int getPriority() {
            return priority;
        }

        public int getSelection() {
            return selection;
        }

        /**
         * Uses the is prefix that the JavaBeans convention gives boolean getters, so the property
         * is named checked.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setClinicalId(int clinicalId) {
            this.clinicalId = clinicalId;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewsCount(int newsCount) {
            this.newsCount = newsCount;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setSelection(int selection) {
            this.selection = selection;
        }
    }


}
