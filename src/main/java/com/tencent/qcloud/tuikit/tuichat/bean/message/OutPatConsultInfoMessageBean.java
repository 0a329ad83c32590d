/*
 * Decodes a custom IM element as JSON into an OutPatConsultInfoMessage and stores a fixed
 * bracketed label as the preview text, or the localized unsupported-message string when parsing
 * returns null. onGetDisplayString returns whichever value onProcessMessage set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OutPatConsultInfoMessage;

public class OutPatConsultInfoMessageBean extends TUIMessageBean {
    /**
     * Null for an empty payload, the JSON literal null, or a parse error.
     */
    private OutPatConsultInfoMessage msg;

    public OutPatConsultInfoMessageBean() {
    }

    public OutPatConsultInfoMessage getMsg() {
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
                // A fresh Gson instance is used per call; exceptions are printed and not rethrown.
                msg = new Gson().fromJson(content, OutPatConsultInfoMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any non-null object counts as supported, regardless of its field values.
        if (msg != null) {
            setExtra("[门诊报到]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
