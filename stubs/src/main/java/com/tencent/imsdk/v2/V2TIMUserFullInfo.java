// Stand-in for the Tencent IM SDK: full user profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public static final int V2TIM_GENDER_UNKNOWN = 0;
    public static final int V2TIM_GENDER_MALE = 1;
    public static final int V2TIM_GENDER_FEMALE = 2;

    String selfSignature;
    int gender;
    int role;
    int level;
    long birthday;
    int allowType;
    HashMap<String, byte[]> customInfo = new HashMap<>();

    public void setNickname(String nickName) { this.nickName = nickName; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public String getSelfSignature() { return selfSignature; }

    public void setSelfSignature(String selfSignature) { this.selfSignature = selfSignature; }

    public int getGender() { return gender; }

    public void setGender(int gender) { this.gender = gender; }

    public int getRole() { return role; }

    public void setRole(int role) { this.role = role; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public long getBirthday() { return birthday; }

    public void setBirthday(long birthday) { this.birthday = birthday; }

    public int getAllowType() { return allowType; }

    public void setAllowType(int allowType) { this.allowType = allowType; }

    public HashMap<String, byte[]> getCustomInfo() { return customInfo; }

    public void setCustomInfo(Map<String, byte[]> customInfo) { this.customInfo = new HashMap<>(customInfo); }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID; c.nickName = nickName; c.faceUrl = faceUrl; c.selfSignature = selfSignature;
        c.gender = gender; c.role = role; c.level = level; c.birthday = birthday; c.allowType = allowType;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
