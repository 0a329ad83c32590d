/*
 * Converts a custom IM message's JSON payload into a ConsultSuggestionMsg with Gson and sets the
 * extra text shown for the message. That text is a fixed bracketed label on success and the
 * no-support string otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultSuggestionMsg;

public class ConsultSuggestionMsgBean extends TUIMessageBean {

    private ConsultSuggestionMsg msg;

    public ConsultSuggestionMsg getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        // Returns the extra text that onProcessMessage set, so calling it earlier yields whatever
        // extra the base bean already held.
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, ConsultSuggestionMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[咨询建议]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
