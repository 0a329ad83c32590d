/*
 * Holds two name-and-title pairs, realName with hospTitleName and recommendRealName with
 * recommendHospTitleName, each as a plain String.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class InviteExpertTurnEntity implements Serializable{

    private String hospTitleName;
    private String realName;
    /**
     * The recommend-prefixed pair is set separately from the first pair. No setter copies,
     * compares or checks values across the two pairs, and any field left unset stays null.
     */
    private String recommendHospTitleName;
    private String recommendRealName;

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRecommendHospTitleName() {
        return recommendHospTitleName;
    }

    public void setRecommendHospTitleName(String recommendHospTitleName) {
        this.recommendHospTitleName = recommendHospTitleName;
    }

    public String getRecommendRealName() {
        return recommendRealName;
    }

    public void setRecommendRealName(String recommendRealName) {
        this.recommendRealName = recommendRealName;
    }
}
