/*
 * Decodes a custom IM element's bytes, parses them with Gson into an OperationLinkMsg, and stores
 * a fixed link label as the preview. When the result is null it stores the localized
 * unsupported-message string instead, and onGetDisplayString returns the stored extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OperationLinkMsg;

public class OperationLinkMsgBean extends TUIMessageBean {
    private OperationLinkMsg msg;

    public OperationLinkMsgBean() { }

    /**
     * Null when the payload was empty or failed to parse.
     */
    public OperationLinkMsg getMsg() { return msg; }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)) {
            try {
                // The fully qualified class name refers to the same type as the import.
                msg = new Gson().fromJson(content, com.tencent.qcloud.tuikit.tuichat.bean.OperationLinkMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the presence of the parsed object is tested; its fields do not affect the label.
        if (msg != null) {
            setExtra("[链接]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
