/*
 * Turns a custom IM element holding JSON into an MdtDetailMsg and sets a fixed bracketed label as
 * the preview text, or the localized unsupported-message string when parsing yields null. The
 * label is the same one MdtStatusMessageBean sets for type msg_mdt_detail.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MdtDetailMsg;

public class MdtDetailMsgBean extends TUIMessageBean {
    private MdtDetailMsg msg;

    public MdtDetailMsgBean() {
    }

    /**
     * Null until a non-empty payload parses successfully.
     */
    public MdtDetailMsg getMsg() {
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
                msg = new Gson().fromJson(content, MdtDetailMsg.class);
            } catch (Exception e) {
                // Parse failures are printed and otherwise ignored, so the fallback text applies.
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[MDT分享]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
