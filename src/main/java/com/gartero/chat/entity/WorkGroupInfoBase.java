/*
 * Wraps a group info result: an action status, an error code and message, and a list of
 * WorkGroupInfo entries.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class WorkGroupInfoBase implements Serializable {
    private String ActionStatus;
    private String ErrorCode;
    private String ErrorInfo;
    private List<WorkGroupInfo> GroupInfo;

    public String getActionStatus() {
        return ActionStatus;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. It is null
     * when never set.
     */
    public List<WorkGroupInfo> getGroupInfo() {
        return GroupInfo;
    }

    public void setActionStatus(String value) {
        this.ActionStatus = value;
    }

    public void setErrorCode(String value) {
        this.ErrorCode = value;
    }

    public void setErrorInfo(String value) {
        this.ErrorInfo = value;
    }

    public void setGroupInfo(List<WorkGroupInfo> value) {
        this.GroupInfo = value;
    }

}
