/*
 * Parses the JSON carried by a custom IM message into a CustomShareArticleMessage and chooses the
 * message's summary text by whether that worked. onProcessMessage sets the extra, and
 * onGetDisplayString returns it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareArticleMessage;

public class CustomShareArticleMessageBean extends TUIMessageBean {

    private CustomShareArticleMessage msg;

    public CustomShareArticleMessage getMsg() {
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
                msg = new Gson().fromJson(cutomStr, CustomShareArticleMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A non-null msg means Gson produced an object. Its fields are not inspected; only its
        // presence picks the fixed article label.
        if (msg != null) {
            setExtra("[分享文章]");
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
