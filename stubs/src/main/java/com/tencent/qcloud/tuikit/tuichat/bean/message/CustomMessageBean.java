// Stand-in for TUIKit TUIChat: a custom-data message no registered bean reads.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.nio.charset.StandardCharsets;

public class CustomMessageBean extends TUIMessageBean {
    private String data;

    public String getData() { return data; }

    @Override
    public String onGetDisplayString() { return getExtra(); }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] bytes = v2TIMMessage.getCustomElem() == null ? null : v2TIMMessage.getCustomElem().getData();
        data = bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
        String desc = v2TIMMessage.getCustomElem() == null ? null : v2TIMMessage.getCustomElem().getDescription();
        setExtra(desc != null && !desc.isEmpty() ? desc : "[自定义消息]");
    }
}
