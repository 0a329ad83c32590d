/*
 * Collects the parameters for creating a group: introduction, name, owner account, type,
 * app-defined data and the member list. The fields keep capitalized names, so a field-name-based
 * serializer writes those exact keys, and renaming a field changes the request. The setters store
 * list references directly, so later changes to a passed list show up in this object.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 创建群参数
 */
public class CreateGroupParamsEntity implements Serializable {

    private String Introduction;        //群描述
    private String Name;                //群名称
    private String Owner_Account;
    /**
     * A plain string with no check here; whatever the caller sets is sent.
     */
    private String Type;
    private List<AppDefinedDataEntity> AppDefinedData;

    /**
     * Each element wraps one account; a null or empty list is stored as given.
     */
    private List<CreateGroupMemEntity> MemberList;

    public List<AppDefinedDataEntity> getAppDefinedData() {
        return AppDefinedData;
    }

    public void setAppDefinedData(List<AppDefinedDataEntity> appDefinedData) {
        AppDefinedData = appDefinedData;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public List<CreateGroupMemEntity> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<CreateGroupMemEntity> memberList) {
        MemberList = memberList;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOwner_Account() {
        return Owner_Account;
    }

    public void setOwner_Account(String Owner_Account) {
        this.Owner_Account = Owner_Account;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

}
