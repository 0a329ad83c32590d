/*
 * Decodes a custom IM message's payload with Gson into a CustomMedicalGuideMessage and stores a
 * label in the extra field for onGetDisplayString. The label is the fixed bracketed guide label on
 * success and the no-support string otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMedicalGuideMessage;

public class CustomMedicalGuideMessageBean extends TUIMessageBean {

    private CustomMedicalGuideMessage msg;

    public CustomMedicalGuideMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        // Skipping Gson for an empty string keeps msg null, which is the same outcome as a parse
        // error.
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, CustomMedicalGuideMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[临床指南]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
