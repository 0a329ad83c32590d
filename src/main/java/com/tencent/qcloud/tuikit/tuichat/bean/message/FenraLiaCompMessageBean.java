/*
 * Converts a custom IM message into a chat bean by decoding its custom-element bytes as text,
 * parsing them into a FenraLiaCompMessage and storing a preview label in the inherited extra.
 * onProcessMessage must run before onGetDisplayString, which only returns that extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.FenraLiaCompMessage;

/**
 * Bean for a FenraLiaCompMessage carried as custom-element JSON.
 */
public class FenraLiaCompMessageBean extends TUIMessageBean {
    private FenraLiaCompMessage msg;

    public FenraLiaCompMessageBean() {
    }

    public FenraLiaCompMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The byte array is decoded with the platform default charset, not an explicit one.
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)) {
            try {
                msg = new Gson().fromJson(content, FenraLiaCompMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[病例大赛]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
