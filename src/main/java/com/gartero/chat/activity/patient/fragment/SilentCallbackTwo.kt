/*
 * Discards every HTTP result: onSuccess and onFailure both have empty bodies.
 */
package com.gartero.chat.activity.patient.fragment

import network.HttpClient
import org.json.JSONObject

class SilentCallbackTwo : HttpClient.Listener {
    override fun onFailure(msg: String) {}
    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {}
}
