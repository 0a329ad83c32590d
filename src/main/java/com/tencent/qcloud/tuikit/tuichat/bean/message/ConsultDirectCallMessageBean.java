/*
 * Reads the custom element of an IM message as JSON into a ConsultDirectCallMessage.
 * onProcessMessage must run first, since it sets the extra text that onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultDirectCallMessage;

public class ConsultDirectCallMessageBean extends TUIMessageBean {

    private ConsultDirectCallMessage msg;

    public ConsultDirectCallMessage getMsg() {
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
                msg = new Gson().fromJson(cutomStr, ConsultDirectCallMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A non-null result gets the fixed direct-call label. An empty payload or a Gson exception
        // leaves msg null and selects the no-support string instead.
        if (msg != null) {
            setExtra("[直通电话]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
