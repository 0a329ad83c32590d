/*
 * Decodes a custom IM message's payload with Gson into a ConsultLandeMexRoundMessage and records a
 * label for it as the extra text, which onGetDisplayString returns unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultLandeMexRoundMessage;

public class ConsultLandeMexRoundMessageBean extends TUIMessageBean {

    /**
     * Null until onProcessMessage successfully parses a non-empty payload. getMsg hands it out as
     * is, so callers must handle null.
     */
    private ConsultLandeMexRoundMessage msg;

    public ConsultLandeMexRoundMessage getMsg() {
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
                msg = new Gson().fromJson(cutomStr, ConsultLandeMexRoundMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Success yields the fixed bracketed label; anything else yields the no-support string.
        if (msg != null) {
            setExtra("[私人医生]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
