// Stand-in for the Tencent IM SDK: a request to join a group.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupApplication implements Serializable {
    public static final int V2TIM_GROUP_APPLICATION_GET_TYPE_JOIN = 0;
    public static final int V2TIM_GROUP_APPLICATION_GET_TYPE_INVITE = 1;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER = 1;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF = 2;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE = 0;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE = 1;

    String groupID;
    String fromUser;
    String fromUserNickName;
    String fromUserFaceUrl;
    String toUser;
    long addTime;
    String requestMsg;
    String handledMsg;
    int type;
    int handleStatus;
    int handleResult;

    public String getGroupID() { return groupID; }

    public void setGroupID(String groupID) { this.groupID = groupID; }

    public String getFromUser() { return fromUser; }

    public void setFromUser(String fromUser) { this.fromUser = fromUser; }

    public String getFromUserNickName() { return fromUserNickName; }

    public void setFromUserNickName(String name) { this.fromUserNickName = name; }

    public String getFromUserFaceUrl() { return fromUserFaceUrl; }

    public void setFromUserFaceUrl(String url) { this.fromUserFaceUrl = url; }

    public String getToUser() { return toUser; }

    public long getAddTime() { return addTime; }

    public void setAddTime(long addTime) { this.addTime = addTime; }

    public String getRequestMsg() { return requestMsg; }

    public void setRequestMsg(String requestMsg) { this.requestMsg = requestMsg; }

    public String getHandledMsg() { return handledMsg; }

    public int getType() { return type; }

    public int getHandleStatus() { return handleStatus; }

    public void setHandleStatus(int handleStatus) { this.handleStatus = handleStatus; }

    public int getHandleResult() { return handleResult; }

    public void setHandleResult(int handleResult) { this.handleResult = handleResult; }
}
