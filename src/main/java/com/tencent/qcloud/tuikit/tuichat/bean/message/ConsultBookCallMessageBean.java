/*
 * Decodes a custom IM message's payload as JSON into a ConsultBookCallMessage and derives the
 * summary text from the result. On success it uses the same bracketed label as BookCallMsgBean;
 * when nothing was parsed it uses the no-support resource string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultBookCallMessage;

public class ConsultBookCallMessageBean extends TUIMessageBean {

    private ConsultBookCallMessage msg;

    public ConsultBookCallMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // The bytes are turned into text with the platform default charset before Gson sees them.
        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, ConsultBookCallMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[预约电话]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
