/*
 * Serializable record of one favorited document, carrying numeric ids, a uuid, names, type, size
 * and a download address; getters and setters only copy values in and out, with no validation or
 * derived data.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 我的收藏云盘文档
 */
public class MyFavoriteCloudDriveDoc implements Serializable {
    /**
     * id and fileId are separate longs that both default to 0, so an id of 0 cannot be told apart
     * from an unset one.
     */
    private long id;
    private long fileId;
    private String uuid;
    /**
     * Primitive time that stays 0 until set; nothing here converts or checks its unit, so it holds
     * whatever the producer supplies.
     */
    private long addTime;
    private String myType;
    private String orgialName;
    private String type;
    /**
     * Size is a long, so values above the int limit of 2147483647 are kept without overflow.
     */
    private long size;
    private String downUrl;
    private String nickName;
    private String parent;

    public long getAddTime() {
        return addTime;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public long getFileId() {
        return fileId;
    }

    public long getId() {
        return id;
    }

    public String getMyType() {
        return myType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrgialName() {
        return orgialName;
    }

    public String getParent() {
        return parent;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMyType(String myType) {
        this.myType = myType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrgialName(String orgialName) {
        this.orgialName = orgialName;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


}
