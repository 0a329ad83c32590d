/*
 * Holds a two-level drug list. Each DrugLeftEntity is a named group with an id, a deleted flag and
 * an add time, and it owns a list of ChildrenBean items that carry goods name, price, stock,
 * dosing and usage fields. Both levels extend CheckedEntity, so each group and each item inherits
 * its members separately. A new group starts with an empty children list that callers can add to
 * straight away. setChildren swaps in another list, and getChildren returns whichever list is
 * stored.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrugLeftEntity extends CheckedEntity implements Serializable {
    private long addTime;
    private List<ChildrenBean> children;
    private String id;
    /**
     * isDel is an int; the setter accepts any value, so callers decide which numbers mean deleted.
     */
    private int isDel;
    private String name;

    public long getAddTime() {
        return addTime;
    }

    /**
     * Returns the stored list itself, so adding to it adds items to this group.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getName() {
        return name;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Passing null here replaces the empty list the constructor made, and getChildren then returns
     * null.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Starting children as an empty ArrayList means a newly built group returns an empty,
     * modifiable list rather than null.
     */
    public DrugLeftEntity() {
        children = new ArrayList<>();
    }


    /**
     * The class is static, so items can be built without a group instance and moved between
     * groups.
     */
    public static class ChildrenBean extends CheckedEntity implements Serializable{
        private int del;
        private String id;
        private String imgUrl;
        private int stock;
        private String goodsName;
        /**
         * price is a double, so sums of prices pick up binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double price;
        private long addTime;
        private String applySigns;
        private String categoryId;
        private String components;
        private String dose;
        /**
         * Several fields pair text with a Code (dose with doseCode, drugFreq with drugFreqCode,
         * singleDose with singleDoseCode, usesRoad with usesRoadCode); each is set alone, so
         * changing one does not update its partner.
         */
        private String doseCode;
        private String drugFreq;
        private String drugFreqCode;
        private String englishName;
        private String generalName;
        private String singleDose;
        private String singleDoseCode;
        /**
         * singleDoseValue is a third field beside singleDose and singleDoseCode, and it is
         * likewise set on its own.
         */
        private String singleDoseValue;
        private String specs;
        private String useMethod;
        private String usesRoad;
        private String usesRoadCode;
        /**
         * number and stock are independent ints; nothing here keeps number within stock or
         * non-negative.
         */
        private int number;
        private int type;
        private String recipe;
        private int priority;

        /**
         * This is the only constructor, so every item starts with its name, id and price set; all
         * other fields keep their defaults until their setters run.
         */
        public ChildrenBean(String goodsName, String id, double price) {
            // type and number are set to 0, the same as their int defaults, so a new item starts
            // with both at 0 either way.
            type=0;
            number=0;
            this.goodsName = goodsName;
            this.id = id;
            this.price = price;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getApplySigns() {
            return applySigns;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getComponents() {
            return components;
        }

        public int getDel() {
            return del;
        }

        public String getDose() {
            return dose;
        }

        public String getDoseCode() {
            return doseCode;
        }

        public String getDrugFreq() {
            return drugFreq;
        }

        public String getDrugFreqCode() {
            return drugFreqCode;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getGeneralName() {
            return generalName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Returns the price exactly as stored, with no rounding or currency formatting.
         */
        public double getPrice() {
            return price;
        }

        public int getPriority() {
            return priority;
        }

        public String getRecipe() {
            return recipe;
        }

        public String getSingleDose() {
            return singleDose;
        }

        public String getSingleDoseCode() {
            return singleDoseCode;
        }

        public String getSingleDoseValue() {
            return singleDoseValue;
        }

        public String getSpecs() {
            return specs;
        }

        public int getStock() {
            return stock;
        }

        public int getType() {
            return type;
        }

        public String getUseMethod() {
            return useMethod;
        }

        public String getUsesRoad() {
            return usesRoad;
        }

        public String getUsesRoadCode() {
            return usesRoadCode;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setApplySigns(String applySigns) {
            this.applySigns = applySigns;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setComponents(String components) {
            this.components = components;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public void setDose(String dose) {
            this.dose = dose;
        }

        public void setDoseCode(String doseCode) {
            this.doseCode = doseCode;
        }

        public void setDrugFreq(String drugFreq) {
            this.drugFreq = drugFreq;
        }

        public void setDrugFreqCode(String drugFreqCode) {
            this.drugFreqCode = drugFreqCode;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setGeneralName(String generalName) {
            this.generalName = generalName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Any int is accepted here, including negatives.
         */
        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setRecipe(String recipe) {
            this.recipe = recipe;
        }

        public void setSingleDose(String singleDose) {
            this.singleDose = singleDose;
        }

        public void setSingleDoseCode(String singleDoseCode) {
            this.singleDoseCode = singleDoseCode;
        }

        public void setSingleDoseValue(String singleDoseValue) {
            this.singleDoseValue = singleDoseValue;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        /**
         * stock is stored as given; nothing here lowers it when number changes.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUseMethod(String useMethod) {
            this.useMethod = useMethod;
        }

        public void setUsesRoad(String usesRoad) {
            this.usesRoad = usesRoad;
        }

        public void setUsesRoadCode(String usesRoadCode) {
            this.usesRoadCode = usesRoadCode;
        }
    }
}
