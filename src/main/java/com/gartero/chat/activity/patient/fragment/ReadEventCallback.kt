/*
 * Acts as an HTTP listener whose failure path does nothing, so ReadEvent subscribers hear only
 * about successful requests, never about errors.
 */
package com.gartero.chat.activity.patient.fragment

import com.gartero.chat.event.ReadEvent
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONObject

/**
 * 只要网络请求成功就广播 ReadEvent
 */
class ReadEventCallback : HttpClient.Listener {
    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
        EventBus.getDefault().post(ReadEvent())
    }
    override fun onFailure(msg: String) {
    }
}
