/*
 * Serializable record of codes, ordering ints and a display name that extends the index-bar pinyin
 * bean, so it can be used wherever that base type is expected. Its only non-trivial member is
 * getTarget; every other member is a plain accessor with no validation.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class DrugTypeEntity extends BaseIndexPinyinBean implements Serializable {

    private long addTime;
    private String addUser;
    private String code;
    private String fullCode;
    private long id;
    private String imgUrl;
    /**
     * isLast and isShow are ints, not booleans, so any value is stored; nothing here restricts
     * them to 0 or 1.
     */
    private int isLast;
    private int isShow;
    private int level;
    private String name;
    private String preantCode;
    /**
     * sort and total are plain ints that default to 0; this class applies no ordering itself.
     */
    private int sort;
    private int total;

    public long getAddTime() {
        return addTime;
    }

    public String getAddUser() {
        return addUser;
    }

    public String getCode() {
        return code;
    }

    public String getFullCode() {
        return fullCode;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLast() {
        return isLast;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPreantCode() {
        return preantCode;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Overrides the base bean's target so that name is the string it works from. A null name is
     * returned as null, and since nothing is cached, a new name is seen on the next call.
     */
    @Override
    public String getTarget() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFullCode(String fullCode) {
        this.fullCode = fullCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreantCode(String preantCode) {
        this.preantCode = preantCode;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
