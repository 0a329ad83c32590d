/*
 * Parses a custom IM element's JSON into an MdtStatusMessage and labels any successful result with
 * the same fixed bracketed default used by MdtStatusMessageBean, ignoring type and title. A null
 * parse result gets the app's unsupported-message string, and onGetDisplayString returns whichever
 * label was set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MdtStatusMessage;

public class MdtSumupBean extends TUIMessageBean {
    private MdtStatusMessage msg;

    public MdtSumupBean() {
    }

    public MdtStatusMessage getMsg() {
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
                // Uses the same MdtStatusMessage model as the other MDT beans, so Gson maps the
                // payload onto the same fields.
                msg = new Gson().fromJson(content, MdtStatusMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[MDT消息]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
