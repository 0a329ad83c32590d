/*
 * Parses a custom IM message's JSON into a FenraLiaMessage and sets a preview string: a fixed
 * bracketed label on success, otherwise the localized unsupported-message resource.
 * onGetDisplayString hands that string back.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.FenraLiaMessage;

/**
 * Parses a FenraLiaMessage from the custom element's JSON.
 */
public class FenraLiaMessageBean extends TUIMessageBean {
    /**
     * Null for an empty or unparseable payload; getMsg exposes it unchanged, so readers must check
     * for null.
     */
    private FenraLiaMessage msg;

    public FenraLiaMessageBean() {
    }

    public FenraLiaMessage getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String content = new String(v2TIMMessage.getCustomElem().getData());
        // An empty decoded string skips Gson entirely and falls through to the unsupported text.
        if (!TextUtils.isEmpty(content)) {
            try {
                msg = new Gson().fromJson(content, FenraLiaMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg != null) {
            setExtra("[病例分享]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
