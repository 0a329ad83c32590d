// Stand-in for TUIKit TUIChat: turns an IM message into the bean that shows it.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ChatMessageParser {
    private static final String TAG = "ChatMessageParser";

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null) return null;
        TUIMessageBean bean;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                bean = new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new ImageMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                bean = new FileMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                bean = customBean(message);
                break;
            // Sound, video, face, location and merged messages give null here, so parseMessageList
            // drops them; the TUIChat parser builds a bean for each of these types.
            default:
                return null;
        }
        try {
            bean.setCommonAttribute(message);
        } catch (RuntimeException e) {
            // a registered bean that can't read this payload: shown as a plain custom message
            TUIChatLog.e(TAG, "parse " + message.getMsgID() + " failed: " + e);
            bean = new CustomMessageBean();
            bean.setCommonAttribute(message);
        }
        return bean;
    }

    public static List<TUIMessageBean> parseMessageList(List<V2TIMMessage> messages) {
        List<TUIMessageBean> beans = new ArrayList<>();
        if (messages != null) {
            for (V2TIMMessage m : messages) {
                TUIMessageBean bean = parseMessage(m);
                if (bean != null) beans.add(bean);
            }
        }
        return beans;
    }

    /** The bean registered for the data's businessID (and type), else a plain custom bean. */
    private static TUIMessageBean customBean(V2TIMMessage message) {
        byte[] data = message.getCustomElem() == null ? null : message.getCustomElem().getData();
        if (data != null) {
            try {
                JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
                Class<? extends TUIMessageBean> cls = TUIChatService.getMessageBeanClass(
                        json.optString("businessID", null), json.optString("type", null));
                if (cls != null) return cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                TUIChatLog.w(TAG, "custom data is not a known message: " + e);
            }
        }
        return new CustomMessageBean();
    }
}
