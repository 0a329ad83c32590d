/*
 * Deserializes a custom IM message's JSON payload into a ConsultVideoMessage during
 * onProcessMessage. It keeps a display label in the extra field, which onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultVideoMessage;

public class ConsultVideoMsgBean extends TUIMessageBean {

    /**
     * Null when no payload was parsed.
     */
    private ConsultVideoMessage msg;

    public ConsultVideoMessage getMsg() {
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
            // A Gson exception is printed and swallowed, leaving msg null so the check below picks
            // the no-support string.
            try {
                msg = new Gson().fromJson(cutomStr, ConsultVideoMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[视频咨询]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
