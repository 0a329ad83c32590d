/*
 * Parses a custom IM element's JSON into an MdtStatusMessage and picks a preview string from its
 * type field. Status types show the message title, the clone type and unknown types keep a generic
 * bracketed default, and the detail type gets a separate label. The result is stored as the base
 * class extra and returned by onGetDisplayString; unparseable payloads get the unsupported-message
 * string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MdtStatusMessage;

public class MdtStatusMessageBean extends TUIMessageBean {
    private MdtStatusMessage msg;

    public MdtStatusMessageBean() {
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
            // This default is kept for any type not matched below, including a null type, since
            // TextUtils.equals returns false when only one side is null.
            String ext = "[MDT消息]";
            String type = msg.getType();
            // These five types share one rule: show the title if there is one.
            if (TextUtils.equals("msg_mdt_start", type)
                    || TextUtils.equals("msg_mdt_end", type)
                    || TextUtils.equals("msg_mdt_finish", type)
                    || TextUtils.equals("msg_mdt_invite", type)
                    || TextUtils.equals("msg_mdt_to_leader", type)) {
                // Only null is checked here, so an empty title replaces the default with an empty
                // preview. For type msg_mdt_start with a null title, the default stays.
                if (msg.getTitle() != null) {
                    ext = msg.getTitle();
                }
            } else if (TextUtils.equals("msg_mdt_clone", type)) {
                ext = "[MDT消息]";
            } else if (TextUtils.equals("msg_mdt_detail", type)) {
                ext = "[MDT分享]";
            }
            setExtra(ext);
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
