/*
 * Holds an action status, an error code and error text as strings, alongside a list of GroupMem
 * entries, with plain accessors.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class RoleInGroupBase implements Serializable {
    /**
     * Field names start with capitals while the accessors use the usual get/set form. Field-based
     * mapping therefore sees ActionStatus, while accessor-based mapping sees actionStatus. The
     * setters' lowercase parameters reach the fields through this.
     */
    private String ActionStatus;
    private String ErrorInfo;
    private String ErrorCode;
    private List<GroupMem> UserIdList;

    public String getActionStatus() {
        return ActionStatus;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public List<GroupMem> getUserIdList() {
        return UserIdList;
    }

    public void setActionStatus(String actionStatus) {
        this.ActionStatus = actionStatus;
    }

    public void setErrorCode(String errorCode) {
        this.ErrorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.ErrorInfo = errorInfo;
    }

    /**
     * Stores the caller's list reference without copying; null is accepted and is returned as-is
     * by getUserIdList.
     */
    public void setUserIdList(List<GroupMem> userIdList) {
        this.UserIdList = userIdList;
    }
}
