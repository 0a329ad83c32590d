/*
 * Turns a custom IM message's JSON payload into an OrgShareMsg with Gson. It stores a fixed
 * bracketed label, or the localized unsupported-message text if nothing parsed, as the extra that
 * onGetDisplayString returns. The same model and label appear in OrgShareForHealthNoBean and
 * OrgShareNameCardBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OrgShareMsg;

public class OrgShareMsgBean extends TUIMessageBean {
    private OrgShareMsg msg;

    public OrgShareMsgBean() { }

    public OrgShareMsg getMsg() { return msg; }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Bytes are decoded with the platform default charset.
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)) {
            try {
                msg = new Gson().fromJson(content, OrgShareMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The label is the same for every successfully parsed OrgShareMsg, whatever its contents.
        if (msg != null) {
            setExtra("[分享消息]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
