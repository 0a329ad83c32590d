/*
 * Gives patient patNo one consultation session by posting patNo and uuid to the gift-session
 * endpoint. On success the callback receives the server message and the response's "data" object,
 * which optJSONObject returns as null when that key is missing or is not an object. On failure the
 * callback receives the error message. A null callback is accepted and simply drops the result.
 */
package com.gartero.chat.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.gartero.chat.callback.StaffCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;
import network.HttpClient;

/**
 * 问诊会话请求
 */
public class ConsultService {

    /**
     * 给患者 patNo 赠送一次会话；结果交给 callback
     */
    public static void giftSession(Context context, String patNo, String uuid, StaffCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("patNo", patNo);
        params.put("uuid", uuid);
        HttpClient.post(context, ApiUrls.giveSessionUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String msg, Map<String, Object> map) {
                if (callback != null) {
                    callback.onSuccess(msg, res.optJSONObject("data"));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }
}
