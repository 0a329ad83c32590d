/*
 * Reports a successful mark-read request by posting a ReadEvent on the default EventBus, so any
 * subscriber can reload; failures are ignored.
 */
package com.gartero.chat.activity.before

import com.gartero.chat.event.ReadEvent
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONObject

class MarkReadCallback : HttpClient.Listener {
    override fun onSuccess(response: JSONObject, message: String, extra: Map<String, Any>) {
        EventBus.getDefault().post(ReadEvent())
    }

    override fun onFailure(error: String) {}
}
