/*
 * Holds a ResultCode int, a ResultInfo text, a To_Account string and a list of SnsProfileEntity
 * items, each stored and returned as set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class ImUserInfo implements Serializable{

    /**
     * Field names start with capitals, so a mapper binding by field name sees ResultCode and
     * To_Account. JavaBeans introspection of the accessors yields resultCode and to_Account
     * instead. ResultCode reads 0 until set.
     */
    private int ResultCode;
    private String ResultInfo;
    private String To_Account;
    private List<SnsProfileEntity> SnsProfileItem;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String ResultInfo) {
        this.ResultInfo = ResultInfo;
    }

    public String getTo_Account() {
        return To_Account;
    }

    public void setTo_Account(String To_Account) {
        this.To_Account = To_Account;
    }

    public List<SnsProfileEntity> getSnsProfileItem() {
        return SnsProfileItem;
    }

    public void setSnsProfileItem(List<SnsProfileEntity> SnsProfileItem) {
        this.SnsProfileItem = SnsProfileItem;
    }

}
