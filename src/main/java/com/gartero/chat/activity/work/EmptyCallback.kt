/*
 * Listener with empty success and failure handlers, so every response is ignored.
 */
package com.gartero.chat.activity.work

import network.HttpClient
import org.json.JSONObject

class EmptyCallback : HttpClient.Listener {
    override fun onFailure(msg: String) {
    }

    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
    }
}
