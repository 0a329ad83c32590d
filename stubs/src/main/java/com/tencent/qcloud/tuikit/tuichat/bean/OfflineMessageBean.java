// Stand-in for TUIKit TUIChat: the payload carried in an offline push.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class OfflineMessageBean {
    public static final int DEFAULT_VERSION = 1;

    public int version = DEFAULT_VERSION;
    public int chatType = ChatInfo.TYPE_C2C;
    public int action;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
    public long sendTime;
}
