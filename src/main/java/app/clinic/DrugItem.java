/*
 * Carries one drug line as a mutable serializable bean with names, components, dose, frequency,
 * route, specs, price, quantity and status. Each field is read and written through a plain getter
 * and setter that stores the value unchanged. Nothing links the fields or checks them against one
 * another, and equality stays identity-based because equals is not overridden.
 */
package app.clinic;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the fields; any field change alters
 * it and breaks reading of older serialized items.
 */
public class DrugItem implements Serializable {

    private String applySigns;
    private String components;
    private String drugFreq;
    private String englishName;//通用名英文
    private String generalName;//通用名
    private String goodsName;//商品名
    private String id;
    /**
     * An unset count reads as 0, never null, and negative values are not rejected.
     */
    private int number;
    /**
     * Kept as text, so no numeric format or range is enforced, and any arithmetic needs parsing by
     * the caller.
     */
    private String price;//价格
    private String recipe;
    private String singleDose;//一次剂量单位
    /**
     * Also text; its unit lives separately in singleDose, and nothing keeps the two in step.
     */
    private String singleDoseValue;//一次剂量
    private String specs;
    /**
     * Int code defaulting to 0; no set of allowed values is defined here.
     */
    private int status;
    private String useMethod;//用法
    private String usesRoad;//用药方式

    public String getApplySigns() {
        return applySigns;
    }

    public String getComponents() {
        return components;
    }

    public String getDrugFreq() {
        return drugFreq;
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

    public int getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getRecipe() {
        return recipe;
    }

    public String getSingleDose() {
        return singleDose;
    }

    public String getSingleDoseValue() {
        return singleDoseValue;
    }

    public String getSpecs() {
        return specs;
    }

    public int getStatus() {
        return status;
    }

    public String getUseMethod() {
        return useMethod;
    }

    public String getUsesRoad() {
        return usesRoad;
    }

    public void setApplySigns(String applySigns) {
        this.applySigns = applySigns;
    }

    public void setComponents(String components) {
        this.components = components;
    }

    public void setDrugFreq(String drugFreq) {
        this.drugFreq = drugFreq;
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

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecipe(String recipe) {
        this.recipe = recipe;
    }

    public void setSingleDose(String singleDose) {
        this.singleDose = singleDose;
    }

    public void setSingleDoseValue(String singleDoseValue) {
        this.singleDoseValue = singleDoseValue;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseMethod(String useMethod) {
        this.useMethod = useMethod;
    }

    public void setUsesRoad(String usesRoad) {
        this.usesRoad = usesRoad;
    }
}
