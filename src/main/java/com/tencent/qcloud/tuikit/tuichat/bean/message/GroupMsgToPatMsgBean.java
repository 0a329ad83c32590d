/*
 * Decodes a custom IM message's payload into a GroupMsgToPatMsg with Gson and chooses its
 * conversation preview: a fixed label when an object was produced, and the app's
 * unsupported-message string otherwise. The preview lives in the base class extra, and
 * onGetDisplayString returns it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupMsgToPatMsg;

public class GroupMsgToPatMsgBean extends TUIMessageBean {
    private GroupMsgToPatMsg msg;

    public GroupMsgToPatMsgBean() {
    }

    public GroupMsgToPatMsg getMsg() {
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
                // A new Gson instance is created for every message processed.
                msg = new Gson().fromJson(content, GroupMsgToPatMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Success is judged only by a non-null result; the fields of the parsed object are not
        // checked.
        if (msg != null) {
            setExtra("[群发医信]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
