/*
 * Parses custom element JSON into a WorkNoteMessage and stores a preview label in extra; the label
 * is the fixed bracketed text on success, otherwise the localized unsupported-message string.
 * getMsg hands the parsed note to whatever view renders it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.WorkNoteMessage;

public class WorkNoteMessageBean extends TUIMessageBean {

    private WorkNoteMessage msg;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String text = new String(data);
        if (!TextUtils.isEmpty(text)) {
            try {
                msg = new Gson().fromJson(text, WorkNoteMessage.class);
            } catch (Exception e) {
                // Only the stack trace is printed; the failure surfaces to users as the
                // unsupported-message text set below.
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[工作笔记]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public WorkNoteMessage getMsg() {
        return msg;
    }
}
