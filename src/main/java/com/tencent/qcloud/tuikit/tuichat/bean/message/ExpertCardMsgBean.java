/*
 * Parses a custom IM message's JSON payload into an ExpertCardMsg with Gson. It then sets the
 * extra text to a fixed bracketed card label when that produced an object, or to the app's
 * no-support string when it did not.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ExpertCardMsg;

public class ExpertCardMsgBean extends TUIMessageBean {

    /**
     * Null after an empty payload or a Gson failure, so callers of getMsg must check.
     */
    private ExpertCardMsg msg;

    public ExpertCardMsg getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, ExpertCardMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[推名片]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
