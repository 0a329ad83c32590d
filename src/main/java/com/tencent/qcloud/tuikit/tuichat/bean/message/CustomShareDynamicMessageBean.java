/*
 * Reads a custom IM message's JSON payload into a CustomShareDynamicMessage with Gson and sets the
 * summary text. On success that is the same bracketed share label as
 * CustomCloudDriveDocShareMessageBean, and on failure it is the no-support string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareDynamicMessage;

public class CustomShareDynamicMessageBean extends TUIMessageBean {

    /**
     * Null when nothing was parsed; getMsg returns it as is.
     */
    private CustomShareDynamicMessage msg;

    public CustomShareDynamicMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Decoding uses the platform default charset, and a Gson exception is printed and leaves
        // msg null.
        String cutomStr = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(cutomStr)) {
            try {
                msg = new Gson().fromJson(cutomStr, CustomShareDynamicMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[分享消息]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
