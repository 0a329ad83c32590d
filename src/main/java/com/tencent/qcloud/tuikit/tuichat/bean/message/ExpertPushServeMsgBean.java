/*
 * Reads an IM custom element as JSON and parses it with Gson into an ExpertPushServeMsg. On
 * success it records a fixed preview label as the bean's extra; when parsing yields nothing it
 * falls back to the app's unsupported-message string. onGetDisplayString returns that extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ExpertPushServeMsg;

public class ExpertPushServeMsgBean extends TUIMessageBean {
    /**
     * Stays null when the payload is empty or fails to parse, so callers of getMsg must check for
     * null.
     */
    private ExpertPushServeMsg msg;

    public ExpertPushServeMsgBean() {
    }

    public ExpertPushServeMsg getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)) {
            try {
                msg = new Gson().fromJson(content, ExpertPushServeMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A payload of the JSON literal null also parses to null and lands in the fallback branch.
        if (msg != null) {
            setExtra("[推服务]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
