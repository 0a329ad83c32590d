/*
 * Wraps a custom IM message whose payload is JSON for a ConsultGreenPassMessage, parsed with Gson
 * in onProcessMessage. It exposes a one-line summary through the extra text, which
 * onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultGreenPassMessage;

public class ConsultGreenPassMessageBean extends TUIMessageBean {

    private ConsultGreenPassMessage msg;

    public ConsultGreenPassMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        // An empty decoded string skips Gson entirely. Parse errors are printed and swallowed, so
        // a bad payload only changes the label to the no-support string rather than failing.
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, ConsultGreenPassMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[绿通门诊]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
