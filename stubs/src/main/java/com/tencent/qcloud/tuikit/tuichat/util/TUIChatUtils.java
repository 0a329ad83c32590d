// Stand-in for TUIKit TUIChat: chat helpers.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class TUIChatUtils {
    public static <T> void callbackOnSuccess(IUIKitCallback<T> callBack, T data) {
        if (callBack != null) callBack.onSuccess(data);
    }

    public static void callbackOnError(IUIKitCallback<?> callBack, String module, int errCode, String desc) {
        if (callBack != null) callBack.onError(module, errCode, desc);
    }

    public static void callbackOnProgress(IUIKitCallback<?> callBack, Object data) {
        if (callBack != null) callBack.onProgress(data);
    }

    public static boolean isC2CChat(int chatType) { return chatType == ChatInfo.TYPE_C2C; }

    public static boolean isGroupChat(int chatType) { return chatType == ChatInfo.TYPE_GROUP; }
}
