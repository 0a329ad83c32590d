/*
 * Wraps a custom IM message whose element data is JSON for an LcTestMessage. onProcessMessage
 * parses it with Gson and sets a fixed preview label, or the app's unsupported-message text if
 * parsing gave null, and onGetDisplayString returns whichever was set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.LcTestMessage;

public class LcTestMessageBean extends TUIMessageBean {
    private LcTestMessage msg;

    public LcTestMessageBean() {
    }

    public LcTestMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decoding uses the platform default charset.
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)) {
            try {
                msg = new Gson().fromJson(content, LcTestMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any non-null parse result counts as supported, even one whose fields are all unset.
        if (msg != null) {
            setExtra("[临床招募]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
