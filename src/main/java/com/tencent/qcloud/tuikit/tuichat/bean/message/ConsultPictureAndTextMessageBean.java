/*
 * Parses a custom IM message's JSON payload into a ConsultPictureAndTextMessage and stores a label
 * as extra text. The label is the fixed bracketed one when parsing succeeded and the no-support
 * resource string otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultPictureAndTextMessage;

/**
 * 图文咨询
 */
public class ConsultPictureAndTextMessageBean extends TUIMessageBean {

    private ConsultPictureAndTextMessage msg;

    public ConsultPictureAndTextMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // The custom element's bytes are decoded with the platform default charset. An empty
        // result leaves msg null without calling Gson.
        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, ConsultPictureAndTextMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gson exceptions are only printed, so this null check is what separates parsed payloads
        // from the rest.
        if (msg != null) {
            setExtra("[图文咨询]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
