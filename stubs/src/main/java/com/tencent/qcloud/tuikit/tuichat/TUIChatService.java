// Stand-in for TUIKit TUIChat: the registry of custom message types (business id -> bean class -> row holder class).
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TUIChatService {
    private static final Map<String, Class<? extends TUIMessageBean>> BEANS = new ConcurrentHashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageBaseHolder>> HOLDERS = new ConcurrentHashMap<>();

    /** Custom messages whose data has this businessID are read by beanClass and shown by holderClass. */
    public static void addCustomMessageType(String businessID, Class<? extends TUIMessageBean> beanClass,
                                            Class<? extends MessageBaseHolder> holderClass) {
        BEANS.put(businessID, beanClass);
        if (holderClass != null) HOLDERS.put(beanClass, holderClass);
    }

    public static Class<? extends TUIMessageBean> getMessageBeanClass(String businessID) {
        return businessID == null ? null : BEANS.get(businessID);
    }

    public static Class<? extends MessageBaseHolder> getViewHolderClass(Class<? extends TUIMessageBean> beanClass) {
        return HOLDERS.get(beanClass);
    }
}
