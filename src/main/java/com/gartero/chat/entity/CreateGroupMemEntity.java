/*
 * Wraps one member account for a group-creation request. The field is named Member_Account
 * exactly, so a field-name-based serializer such as Gson writes that key.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class CreateGroupMemEntity implements Serializable {
    private String Member_Account;

    public String getMember_Account() {
        return Member_Account;
    }

    public void setMember_Account(String member_Account) {
        Member_Account = member_Account;
    }
}
