/*
 * Turns a custom IM message's payload into a BookCallMsg by parsing its bytes as JSON with Gson,
 * then sets the text shown for it. That text is a fixed bracketed label when parsing gave an
 * object, and the app's no-support string otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.BookCallMsg;

public class BookCallMsgBean extends TUIMessageBean {

    /**
     * Stays null when the payload is empty or Gson fails, so callers of getMsg must check for
     * null.
     */
    private BookCallMsg msg;

    public BookCallMsg getMsg() {
        return msg;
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
                msg = new Gson().fromJson(cutomStr, BookCallMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[预约电话]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
