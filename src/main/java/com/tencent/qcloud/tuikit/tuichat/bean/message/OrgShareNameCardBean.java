/*
 * Parses an OrgShareMsg from a custom IM element's JSON and records a fixed bracketed label as the
 * preview text, or the app's unsupported-message string for an empty or unparseable payload.
 * onGetDisplayString only returns that stored extra, so it is meaningful only after
 * onProcessMessage has run.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OrgShareMsg;

public class OrgShareNameCardBean extends TUIMessageBean {
    private OrgShareMsg msg;

    public OrgShareNameCardBean() { }

    /**
     * May return null, and nothing here validates the parsed fields.
     */
    public OrgShareMsg getMsg() { return msg; }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String content = new String(v2TIMMessage.getCustomElem().getData());
        // An empty payload skips parsing and goes straight to the fallback.
        if (!TextUtils.isEmpty(content)) {
            try {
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
