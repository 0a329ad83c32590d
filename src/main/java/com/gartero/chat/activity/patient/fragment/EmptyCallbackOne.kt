/*
 * Listener that ignores both the success and the failure reply of an HttpClient request.
 */
package com.gartero.chat.activity.patient.fragment

import network.HttpClient
import org.json.JSONObject

class EmptyCallbackOne : HttpClient.Listener {
    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {}

    override fun onFailure(msg: String) {}
}
