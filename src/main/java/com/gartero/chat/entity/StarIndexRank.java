/*
 * Holds one ranked user's int counters together with nickName, authType, workType and an
 * AuthInfoEntity, all set and read through plain accessors. The counter fields match
 * StarIndexDateFilterEntity's, but nothing here converts between the two.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class StarIndexRank implements Serializable {

    private String authType;
    /**
     * Held by reference: getAuthinfo returns the same object that was set, or null. Java
     * serialization of this object also needs that object's runtime class to be serializable.
     */
    private AuthInfoEntity authinfo;
    private int bgznum;
    private int bplnum;
    private int dznum;
    private int ftnum;
    private int fxnum;
    private int gznum;
    private int hfnum;
    private String nickName;
    private int plnum;
    private int readnum;
    private int scnum;
    /**
     * sum is a stored field, not a total of the other counters. The class does not implement
     * Comparable, so sorting a list of these by sum or any other field needs an explicit
     * Comparator.
     */
    private int sum;
    private String uuid;
    private String workType;

    public String getAuthType() {
        return authType;
    }

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    public int getBgznum() {
        return bgznum;
    }

    public int getBplnum() {
        return bplnum;
    }

    public int getDznum() {
        return dznum;
    }

    public int getFtnum() {
        return ftnum;
    }

    public int getFxnum() {
        return fxnum;
    }

    public int getGznum() {
        return gznum;
    }

    public int getHfnum() {
        return hfnum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPlnum() {
        return plnum;
    }

    public int getReadnum() {
        return readnum;
    }

    public int getScnum() {
        return scnum;
    }

    public int getSum() {
        return sum;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWorkType() {
        return workType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public void setBgznum(int bgznum) {
        this.bgznum = bgznum;
    }

    public void setBplnum(int bplnum) {
        this.bplnum = bplnum;
    }

    public void setDznum(int dznum) {
        this.dznum = dznum;
    }

    public void setFtnum(int ftnum) {
        this.ftnum = ftnum;
    }

    public void setFxnum(int fxnum) {
        this.fxnum = fxnum;
    }

    public void setGznum(int gznum) {
        this.gznum = gznum;
    }

    public void setHfnum(int hfnum) {
        this.hfnum = hfnum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlnum(int plnum) {
        this.plnum = plnum;
    }

    public void setReadnum(int readnum) {
        this.readnum = readnum;
    }

    public void setScnum(int scnum) {
        this.scnum = scnum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * As with the other setters, the value is stored as given, so null clears it.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
