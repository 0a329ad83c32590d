/*
 * Parses a custom IM message's JSON payload into a ConsultChatTipMsg and picks the summary text
 * from its fields. When parsing produced nothing, it falls back to the no-support string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultChatTipMsg;

public class ConsultChatTipMsgBean extends TUIMessageBean {

    private ConsultChatTipMsg msg;

    public ConsultChatTipMsg getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        // Returns whatever onProcessMessage last set as the extra text.
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, ConsultChatTipMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            String content = msg.warning;
            String extra = msg.title;
            // Title wins over warning, and TextUtils.isEmpty treats null and "" alike. For
            // example, title "" with warning "x" gives extra "x", and with both empty the fixed
            // default reminder text is used.
            if (!TextUtils.isEmpty(extra)) {
                setExtra(extra);
            } else if (!TextUtils.isEmpty(content)) {
                setExtra(content);
            } else {
                setExtra("系统提醒");
            }
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
