/*
 * Implements both listener callbacks as no-ops, so success and failure results are ignored.
 */
package com.gartero.chat.activity.patient.fragment

import network.HttpClient
import org.json.JSONObject

class SilentCallback : HttpClient.Listener {
    override fun onFailure(msg: String) {}
    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {}
}
