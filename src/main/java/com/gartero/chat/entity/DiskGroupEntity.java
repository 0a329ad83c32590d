/*
 * Holds two sizes, size and balSize, as longs, each with its own display string, plus a linked id
 * and type and an int status, all through plain getters and setters.
 */
package com.gartero.chat.entity;

public class DiskGroupEntity extends BaseEntity {
    private long balSize;
    /**
     * balSizeShow and sizeShow are not computed from balSize and size; a caller that changes a
     * number must also set the matching display string, or the two will disagree.
     */
    private String balSizeShow;
    private String linkedId;
    private String linkedType;
    private long size;
    private String sizeShow;
    private int status;

    public long getBalSize() {
        return balSize;
    }

    public String getBalSizeShow() {
        return balSizeShow;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public String getLinkedType() {
        return linkedType;
    }

    public long getSize() {
        return size;
    }

    public String getSizeShow() {
        return sizeShow;
    }

    public int getStatus() {
        return status;
    }

    public void setBalSize(long balSize) {
        this.balSize = balSize;
    }

    public void setBalSizeShow(String balSizeShow) {
        this.balSizeShow = balSizeShow;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public void setLinkedType(String linkedType) {
        this.linkedType = linkedType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeShow(String sizeShow) {
        this.sizeShow = sizeShow;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
