/*
 * Reads the custom element of an IM message as text and parses it with Gson into a
 * PatientConsultInfoForVideoMessage. The preview becomes a fixed bracketed label on success, or
 * the app's unsupported-message string when the result is null. onGetDisplayString returns that
 * preview, so it depends on onProcessMessage having run.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PatientConsultInfoForVideoMessage;

public class PatientConsultInfoForVideoMessageBean extends TUIMessageBean {
    private PatientConsultInfoForVideoMessage msg;

    public PatientConsultInfoForVideoMessageBean() {
    }

    /**
     * Returns the parsed payload, or null when processing found nothing usable.
     */
    public PatientConsultInfoForVideoMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decoding uses the platform default charset rather than a named one.
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)) {
            try {
                msg = new Gson().fromJson(content, PatientConsultInfoForVideoMessage.class);
            } catch (Exception e) {
                // A malformed payload is logged through printStackTrace and leaves msg null.
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[咨询信息]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
