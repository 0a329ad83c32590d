/*
 * On success, parses the list string under data into ConsultTeamEntity objects. On failure,
 * nothing happens.
 */
package com.gartero.chat.activity.work

import com.gartero.chat.entity.ConsultTeamEntity
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class ConsultTeamCallback : HttpClient.Listener {
    override fun onFailure(msg: String?) {
    }

    /**
     * Takes a nullable message and params, unlike the other listeners here.
     */
    override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String?, Any?>?) {
        JsonUtils.fromJsonList(
            jsonObject.getJSONObject("data").getString("list"),
            ConsultTeamEntity::class.java
        )
    }
}
