/*
 * Turns the custom element bytes of a message into a PrescriptionOrderMessage with Gson. It
 * records a fixed bracketed label in extra, or the localized unsupported-message text when parsing
 * yields nothing; onGetDisplayString returns that extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PrescriptionOrderMessage;

public class PrescriptionOrderMessageBean extends TUIMessageBean {

    private PrescriptionOrderMessage msg;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        // new String(byte[]) decodes with the platform default charset.
        String text = new String(data);
        if (!TextUtils.isEmpty(text)) {
            try {
                // Malformed JSON throws; the catch only logs it and leaves msg unchanged, which is
                // null on a fresh bean.
                msg = new Gson().fromJson(text, PrescriptionOrderMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[处方单]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public PrescriptionOrderMessage getMsg() {
        return msg;
    }
}
