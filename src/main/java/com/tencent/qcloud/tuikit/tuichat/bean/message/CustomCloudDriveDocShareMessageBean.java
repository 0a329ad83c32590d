/*
 * Parses a custom IM message's JSON payload into a CustomCloudDriveDocShareMessage. On success it
 * sets the same bracketed share label that CustomShareDynamicMessageBean uses; when nothing was
 * parsed it sets the no-support string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomCloudDriveDocShareMessage;

public class CustomCloudDriveDocShareMessageBean extends TUIMessageBean {

    /**
     * Filled only by onProcessMessage, and stays null for an empty payload or a Gson failure.
     * getMsg returns it without a check.
     */
    private CustomCloudDriveDocShareMessage msg;

    public CustomCloudDriveDocShareMessage getMsg() {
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
                msg = new Gson().fromJson(cutomStr, CustomCloudDriveDocShareMessage.class);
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
