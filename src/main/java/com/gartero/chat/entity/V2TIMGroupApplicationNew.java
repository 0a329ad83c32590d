/*
 * Holds one request to join a group: the target group, the applicant's ID, nickname and avatar,
 * the request message, the time it took effect and two integer handling fields. It only stores and
 * returns values.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class V2TIMGroupApplicationNew implements Serializable{

    private String groupID; //申请加入的群 ID
    /**
     * Both handling fields are plain ints, so an unset object reports 0 for each. addTime likewise
     * reads 0 until it is assigned.
     */
    private int handleResult; //	处理结果
    private int handleStatus; //	处理状态
    private long addTime; //	申请生效的时间戳
    private String fromUser; //申请人 userID
    private String fromUserFaceUrl; //申请人头像
    private String fromUserNickName; //申请人昵称
    /**
     * Null when no reason was set, as with every String field here.
     */
    private String requestMsg; //	申请理由


    public long getAddTime() {
        return addTime;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserFaceUrl() {
        return fromUserFaceUrl;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getHandleResult() {
        return handleResult;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setFromUserFaceUrl(String fromUserFaceUrl) {
        this.fromUserFaceUrl = fromUserFaceUrl;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setRequestMsg(String requestMsg) {
        this.requestMsg = requestMsg;
    }
}
