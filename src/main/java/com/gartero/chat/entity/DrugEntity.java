/*
 * Holds one drug record as plain fields with getters and setters and no logic of its own: names,
 * spec, maker, images, several text fields, and counters and flags as received. Setters store
 * values as given, so any field left unset keeps its default of null, 0 or 0f.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class DrugEntity extends BaseEntity implements Serializable {
    /**
     * addTime is a long here, while DeptEntity keeps its addTime as a String, so the two are
     * handled differently.
     */
    private long addTime;
    private String book;
    private String code;
    private String codeurl;
    private String deptId;
    /**
     * drugId is a long and uuid is a String; they are separate identifiers, and nothing here keeps
     * them consistent.
     */
    private long drugId;
    private String drugName;
    private String drugSpec;
    private String engName;
    private String factory;
    /**
     * goal is a float and accepts any value, including negatives and NaN; no range is enforced.
     */
    private float goal;
    private String imgUrl;
    /**
     * imgUrl and imgUrlFormat are independent: setting one neither fills nor clears the other.
     */
    private List<String> imgUrlFormat;
    /**
     * isCookie and isLike are Strings rather than booleans, so callers compare them with equals
     * against whatever text the data uses.
     */
    private String isCookie;
    private String isLike;
    /**
     * noteNum and seeRecord are plain ints with no lower bound enforced.
     */
    private int noteNum;
    private int seeRecord;
    private String syz;
    private String uuid;
    private String yfyl;
    private String yibao;
    private String ywdb;

    public long getAddTime() {
        return addTime;
    }

    public String getBook() {
        return book;
    }

    public String getCode() {
        return code;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public String getDeptId() {
        return deptId;
    }

    public long getDrugId() {
        return drugId;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getEngName() {
        return engName;
    }

    public String getFactory() {
        return factory;
    }

    public float getGoal() {
        return goal;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The list is returned and stored by reference, so changes made through it, or to the list
     * passed to setImgUrlFormat, show up in this entity.
     */
    public List<String> getImgUrlFormat() {
        return imgUrlFormat;
    }

    public String getIsCookie() {
        return isCookie;
    }

    public String getIsLike() {
        return isLike;
    }

    public int getNoteNum() {
        return noteNum;
    }

    public int getSeeRecord() {
        return seeRecord;
    }

    public String getSyz() {
        return syz;
    }

    public String getUuid() {
        return uuid;
    }

    public String getYfyl() {
        return yfyl;
    }

    public String getYibao() {
        return yibao;
    }

    public String getYwdb() {
        return ywdb;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeurl(String codeurl) {
        this.codeurl = codeurl;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDrugId(long drugId) {
        this.drugId = drugId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setGoal(float goal) {
        this.goal = goal;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlFormat(List<String> imgUrlFormat) {
        this.imgUrlFormat = imgUrlFormat;
    }

    public void setIsCookie(String isCookie) {
        this.isCookie = isCookie;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    public void setSeeRecord(int seeRecord) {
        this.seeRecord = seeRecord;
    }

    public void setSyz(String syz) {
        this.syz = syz;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setYfyl(String yfyl) {
        this.yfyl = yfyl;
    }

    public void setYibao(String yibao) {
        this.yibao = yibao;
    }

    public void setYwdb(String ywdb) {
        this.ywdb = ywdb;
    }
}
