package com.gartero.chat.utils;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;
import network.HttpClient;

/**
 * 会议直播：记录一次观看（打开直播/回放页面时调用）
 */
public class MeetingLiveHelper {

    public static void recordWatch(Context context, int meetingId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        HttpClient.post(context, ApiUrls.meetingRecordAddUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(JSONObject res, String msg, Map<String, Object> p) {
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.log("MeetingLiveHelper", "recordWatch: " + msg);
            }
        });
    }
}
