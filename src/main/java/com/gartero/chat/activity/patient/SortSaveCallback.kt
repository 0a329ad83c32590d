/*
 * Handles the label sort save response: on success it posts DiseaseGroupEvent(4) on the default
 * EventBus, and on failure it does nothing.
 */
package com.gartero.chat.activity.patient

import com.gartero.chat.event.DiseaseGroupEvent

import org.greenrobot.eventbus.EventBus

import network.HttpClient

import org.json.JSONObject

class SortSaveCallback : HttpClient.Listener {
    override fun onFailure(msg: String) {
    }

    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
        EventBus.getDefault().post(DiseaseGroupEvent(4))
    }
}
