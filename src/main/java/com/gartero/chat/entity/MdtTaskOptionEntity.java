/*
 * Holds one option of a task: its ids, name, content, remark, type, an image count and the list of
 * locally picked image nodes. The count and the list are separate fields, and nothing here keeps
 * them in agreement.
 */
package com.gartero.chat.entity;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.List;

/**
 * One option of an MDT task; imgUrl counts the images, myImgs holds those picked on this device.
 */
public class MdtTaskOptionEntity implements Serializable {
    private String id;
    private String name;
    private String content;
    private String subRemark;
    /**
     * type is a plain int with no values fixed here; it reads 0 when unset.
     */
    private int type;
    /**
     * Despite its name, imgUrl is an int count rather than an address; for example, 3 means three
     * images, not a link.
     */
    private int imgUrl;
    /**
     * myImgs is null until setMyImgs is called, and setting it leaves imgUrl unchanged, so a list
     * of 2 can sit beside a count of 5.
     */
    private List<ContentNode> myImgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubRemark() {
        return subRemark;
    }

    public void setSubRemark(String subRemark) {
        this.subRemark = subRemark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<ContentNode> getMyImgs() {
        return myImgs;
    }

    public void setMyImgs(List<ContentNode> myImgs) {
        this.myImgs = myImgs;
    }
}
