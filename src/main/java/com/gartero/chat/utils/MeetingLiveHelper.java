/*
 * Reports one view of a meeting by posting its id to the meeting-record endpoint. Nothing goes
 * back to the caller: success is ignored and failure is only logged, so a failed report never
 * reaches the page.
 */
package com.gartero.chat.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import org.json.JSONObject;

import java.util.Map;

import api.ApiUrls;
import network.HttpClient;

/**
 * 会议直播的观看记录
 */
public class MeetingLiveHelper {

    /**
     * 记录一次观看（打开会议直播/回放时调用）；结果不影响页面，只写日志
     */
    public static void recordWatch(Context context, int meetingId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", meetingId);
        HttpClient.post(context, ApiUrls.meetingRecordAddUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String msg, Map<String, Object> p) {
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.log("MeetingLiveHelper", "recordWatch: " + msg);
            }
        });
    }
}
