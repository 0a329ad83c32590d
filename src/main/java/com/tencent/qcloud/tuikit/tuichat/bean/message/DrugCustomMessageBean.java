/*
 * Turns a custom IM message's JSON payload into a DrugCustomMessage via Gson. It records a summary
 * label in the extra field, which onGetDisplayString returns unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.DrugCustomMessage;

public class DrugCustomMessageBean extends TUIMessageBean {

    private DrugCustomMessage msg;

    public DrugCustomMessage getMsg() {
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
                msg = new Gson().fromJson(cutomStr, DrugCustomMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty payload or a parse error leaves msg null and selects the no-support string;
        // otherwise the fixed drug label is used.
        if (msg != null) {
            setExtra("[药品]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
