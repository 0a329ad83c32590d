/*
 * Parses a custom IM message's JSON payload into a CustomGroupInviteMessage and sets a localized
 * label as the extra text. The label comes from the custom_invite resource on success and the
 * no_support_msg resource otherwise. Parse failures are logged through TUIChatLog.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomGroupInviteMessage;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomGroupInviteMessageBean extends TUIMessageBean {

    /**
     * Null until a non-empty payload parses successfully, so callers of the getter must handle
     * null.
     */
    private CustomGroupInviteMessage customGroupInviteMessage;

    public CustomGroupInviteMessage getCustomGroupInviteMessage() {
        return customGroupInviteMessage;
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
                customGroupInviteMessage = new Gson().fromJson(cutomStr, CustomGroupInviteMessage.class);
            } catch (Exception e) {
                // The error is logged and not rethrown, so processing continues to the fallback
                // label.
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }
        if (customGroupInviteMessage != null) {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.custom_invite));
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
