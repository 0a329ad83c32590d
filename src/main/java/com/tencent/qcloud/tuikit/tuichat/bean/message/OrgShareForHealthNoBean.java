/*
 * Parses a custom IM element's JSON into an OrgShareMsg and sets a fixed bracketed label as the
 * preview, falling back to the app's unsupported-message string when parsing yields null. Its
 * processing matches OrgShareMsgBean and OrgShareNameCardBean line for line, with the same model
 * and label.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OrgShareMsg;

public class OrgShareForHealthNoBean extends TUIMessageBean {
    private OrgShareMsg msg;

    public OrgShareForHealthNoBean() { }

    /**
     * Null until a non-empty payload parses.
     */
    public OrgShareMsg getMsg() { return msg; }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)) {
            try {
                // Gson errors are caught and printed, leaving msg null.
                msg = new Gson().fromJson(content, OrgShareMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (msg != null) {
            setExtra("[分享消息]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
