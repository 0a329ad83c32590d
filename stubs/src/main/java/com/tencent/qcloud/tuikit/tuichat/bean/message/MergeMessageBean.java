// Stand-in for TUIKit TUIChat: a merged (forwarded chat record) message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class MergeMessageBean extends TUIMessageBean {
    @Override
    public String onGetDisplayString() { return getExtra(); }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra("[聊天记录]");
    }
}
