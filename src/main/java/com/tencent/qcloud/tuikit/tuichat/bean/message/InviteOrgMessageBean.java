/*
 * Parses the JSON in a custom IM element into an InviteOrgMessage and records a preview label in
 * the inherited extra. When nothing could be parsed it uses the localized unsupported-message
 * string instead, and onGetDisplayString simply returns the stored text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.InviteOrgMessage;

public class InviteOrgMessageBean extends TUIMessageBean {
    private InviteOrgMessage msg;

    public InviteOrgMessageBean() {
    }

    /**
     * Returns null unless onProcessMessage parsed a non-empty payload.
     */
    public InviteOrgMessage getMsg() {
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
                msg = new Gson().fromJson(content, InviteOrgMessage.class);
            } catch (Exception e) {
                // Exceptions from Gson, such as syntax errors, are swallowed after printing, which
                // leaves msg null.
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[邀请您加入组织]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
