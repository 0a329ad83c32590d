/*
 * Parses a custom IM element's JSON into a NewConsultTipMsg and uses its docText as the preview
 * when present. When docText is null or empty it uses a fixed bracketed label, and when parsing
 * produced nothing it uses the app's unsupported-message string. onGetDisplayString returns that
 * stored extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewConsultTipMsg;

public class NewConsultTipMsgBean extends TUIMessageBean{
    private NewConsultTipMsg msg;

    public NewConsultTipMsgBean() {
    }

    public NewConsultTipMsg getMsg() {
        return msg;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String content = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(content)){
            try {
                msg = new Gson().fromJson(content, NewConsultTipMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(msg!=null){
            // docText is read directly as a field, not through a getter.
            String docText = msg.docText;
            // For example, docText "Please upload reports" becomes the preview verbatim, while
            // docText "" falls to the fixed label.
            if(!TextUtils.isEmpty(docText)){
                setExtra(docText);
            }else {
                setExtra("[咨询]");
            }
        }else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
