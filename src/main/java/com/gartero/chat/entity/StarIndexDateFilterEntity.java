/*
 * Stores per-period int counters plus a few text fields with plain accessors, and implements the
 * picker-data interface so instances can be handed to a picker view. Its counter fields and uuid
 * match those in StarIndexRank, but the two classes share no code, so a field added to one does
 * not appear in the other.
 */
package com.gartero.chat.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * Holds counters for one period and is also offered to picker views through IPickerViewData. The
 * int counters read 0 when never set, so an absent count and a real zero look the same.
 */
public class StarIndexDateFilterEntity implements Serializable, IPickerViewData {

    private int bgznum;
    private int bplnum;
    private int dznum;
    private int ftnum;
    private int fxnum;
    private int gznum;
    private int hfnum;
    /**
     * mon and mont are separate fields, and setting one never fills the other.
     */
    private String mon;
    private String mont;
    private String myms;
    private int plnum;
    private int readnum;
    private int scnum;
    /**
     * sum is stored, not computed. After setDznum(5) and setPlnum(2), getSum() still returns 0
     * until setSum is called.
     */
    private int sum;
    private String uuid;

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

    public String getMon() {
        return mon;
    }

    public String getMont() {
        return mont;
    }

    public String getMyms() {
        return myms;
    }

    @Override
    public String getPickerViewText() {
        return null;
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

    /**
     * The int setters accept any value, including negatives, with no range check.
     */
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

    public void setMon(String mon) {
        this.mon = mon;
    }

    public void setMont(String mont) {
        this.mont = mont;
    }

    public void setMyms(String myms) {
        this.myms = myms;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
