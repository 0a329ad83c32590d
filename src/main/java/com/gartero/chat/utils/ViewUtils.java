/*
 * Opens a one-to-one chat with the support agent that AppJumpHelper returns, or toasts the failure
 * message.
 */
package com.gartero.chat.utils;

import android.content.Context;

import com.gartero.chat.callback.StaffCallback;

import org.json.JSONObject;

import app.main.AppJumpHelper;

/**
 * 页面跳转：联系客服
 */
public class ViewUtils {

    /**
     * 向后台申请一位客服，打开与其的单聊
     */
    public static void openCustomerService(Context context) {
        AppJumpHelper.fetchHelpCustomer(context, new StaffCallback() {
            @Override
            public void onSuccess(String custUuid, JSONObject jsonObject) {
                ChatUiUtils.openPrivateChat(custUuid, context, "");
            }

            @Override
            public void onFailure(String msg) {
                // An empty failure message shows nothing, since ToastUtils.show skips it.
                ToastUtils.show(context, msg);
            }
        });
    }
}
