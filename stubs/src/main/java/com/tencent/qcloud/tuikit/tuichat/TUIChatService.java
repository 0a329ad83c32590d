// Stand-in for TUIKit TUIChat: the chat module's service: the registry of custom message types (business id -> bean class -> row holder class) and the clear-history events.
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TUIChatService {
    public static final String EVENT_GROUP = "eventGroup";
    public static final String EVENT_SUB_KEY_GROUP_CLEAR_MESSAGE = "eventSubKeyGroupClearMessage";
    public static final String EVENT_USER = "eventUser";
    public static final String EVENT_SUB_KEY_C2C_CLEAR_MESSAGE = "eventSubKeyC2CClearMessage";

    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onSuccess() { }

        @Override
        public void onError(int code, String desc) { }
    };

    static {
        TUICore.registerEvent(EVENT_GROUP, EVENT_SUB_KEY_GROUP_CLEAR_MESSAGE, (key, subKey, param) -> {
            Object id = param == null ? null : param.get("groupId");
            if (id != null) V2TIMManager.getMessageManager().clearGroupHistoryMessage(id.toString(), IGNORE);
        });
        TUICore.registerEvent(EVENT_USER, EVENT_SUB_KEY_C2C_CLEAR_MESSAGE, (key, subKey, param) -> {
            Object id = param == null ? null : param.get("friendId");
            if (id != null) V2TIMManager.getMessageManager().clearC2CHistoryMessage(id.toString(), IGNORE);
        });
    }
    private static final Map<String, Class<? extends TUIMessageBean>> BEANS = new ConcurrentHashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageBaseHolder>> HOLDERS = new ConcurrentHashMap<>();

    /** Custom messages whose data has this businessID are read by beanClass and shown by holderClass. */
    public static void addCustomMessageType(String businessID, Class<? extends TUIMessageBean> beanClass,
                                            Class<? extends MessageBaseHolder> holderClass) {
        addCustomMessageType(businessID, null, beanClass, holderClass);
    }

    /** The same for the data whose businessID and type are both these (several types may share a businessID). */
    public static void addCustomMessageType(String businessID, String type, Class<? extends TUIMessageBean> beanClass,
                                            Class<? extends MessageBaseHolder> holderClass) {
        BEANS.put(type == null ? businessID : businessID + "\u0000" + type, beanClass);
        if (holderClass != null) HOLDERS.put(beanClass, holderClass);
    }

    /** The bean registered for businessID and type, else for businessID alone. */
    public static Class<? extends TUIMessageBean> getMessageBeanClass(String businessID, String type) {
        if (businessID == null) return null;
        Class<? extends TUIMessageBean> cls = type == null ? null : BEANS.get(businessID + "\u0000" + type);
        return cls != null ? cls : BEANS.get(businessID);
    }

    public static Class<? extends MessageBaseHolder> getViewHolderClass(Class<? extends TUIMessageBean> beanClass) {
        return HOLDERS.get(beanClass);
    }
}
