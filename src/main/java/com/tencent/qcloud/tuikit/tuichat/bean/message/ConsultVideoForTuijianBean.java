/*
 * Parses a custom IM message's payload as JSON into a ConsultVideoForTuijianMessage. It labels the
 * result with the same bracketed text that ConsultVideoMsgBean uses, so both kinds read the same
 * in their summary.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultVideoForTuijianMessage;

public class ConsultVideoForTuijianBean extends TUIMessageBean {

    private ConsultVideoForTuijianMessage msg;

    public ConsultVideoForTuijianMessage getMsg() {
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
                msg = new Gson().fromJson(cutomStr, ConsultVideoForTuijianMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // msg is null either because the payload was empty or because Gson threw, and both cases
        // fall back to the no-support string.
        if (msg != null) {
            setExtra("[视频咨询]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
