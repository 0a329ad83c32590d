/*
 * Listener that ignores both success and failure, for requests whose response needs no handling.
 */
package com.gartero.chat.activity.work

import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class NoOpCallback : HttpClient.Listener {
    override fun onFailure(msg: String) { }

    @Throws(JSONException::class)
    override fun onSuccess(jsonObject: JSONObject, msg: String,
                           params: Map<String, Any>) { }
}
