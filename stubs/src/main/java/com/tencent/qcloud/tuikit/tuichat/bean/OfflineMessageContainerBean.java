// Stand-in for TUIKit TUIChat: the wrapper of an offline push payload.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
