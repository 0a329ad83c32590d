/*
 * Parses a custom IM element's JSON into an MdtStatusMessage and derives a preview from it. The
 * preview is the message title when that is non-empty and a fixed default otherwise, or the app's
 * unsupported-message string when parsing fails. onGetDisplayString returns the stored extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MdtStatusMessage;

public class MdtLeaderTipBean extends TUIMessageBean {
    private MdtStatusMessage msg;

    public MdtLeaderTipBean() {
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
                msg = new Gson().fromJson(content, MdtStatusMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            // Unlike the bracketed labels in the sibling beans, this default has no brackets.
            String message = "MDT消息";
            // TextUtils.isEmpty rejects both null and an empty title, so a title of "" still
            // yields the default. A title such as "Case review" becomes the preview as is.
            if (!TextUtils.isEmpty(msg.getTitle())) {
                message = msg.getTitle();
            }
            setExtra(message);
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
