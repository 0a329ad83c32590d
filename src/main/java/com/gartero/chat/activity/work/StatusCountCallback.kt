/*
 * Counts how many status fields of a consult-service setting equal "0" and passes that total to
 * WorkTableV7Fragment.updateServiceSettingText. The tally lives in a Ref.IntRef supplied by the
 * caller and is only added to here, never reset, so whatever it held before this response is part
 * of the total shown. Only the first entry of data.list is read.
 */
package com.gartero.chat.activity.work

import android.text.TextUtils
import json.JsonUtils
import kotlin.jvm.internal.Ref
import app.clinic.ConsultServiceInfo
import network.HttpClient
import org.json.JSONObject

class StatusCountCallback(
    private val counter: Ref.IntRef,
    private val fragment: WorkTableV7Fragment
) : HttpClient.Listener {

    /**
     * Failure refreshes the text through the no-argument overload and leaves the counter as it
     * was.
     */
    override fun onFailure(msg: String) {
        fragment.updateServiceSettingText()
    }

    override fun onSuccess(jsonObject: JSONObject, msg: String,
                           params: Map<String, Any>) {
        try {

            val settingList = JsonUtils.fromJsonList(
                jsonObject.getJSONObject("data").getString("list"),
                ConsultServiceInfo::class.java
            )

            // An empty list leaves the text untouched, unlike the failure path.
            if (settingList.isNotEmpty() && settingList.size > 0) {
                // Seven fields are checked the same way, and an empty or non-"0" value adds
                // nothing. Example: twStatus "0" and videoStatus "0", with the rest "1" or empty,
                // add 2 to counter.
                var status = settingList[0].outpatientAppointmentStatus
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        counter.element++
                    }
                }

                status = settingList[0].twStatus
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        counter.element++
                    }
                }

                status = settingList[0].videoStatus
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        counter.element++
                    }
                }

                status = settingList[0].quickTelStatus
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        counter.element++
                    }
                }

                status = settingList[0].exclusiveServiceStatus
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        counter.element++
                    }
                }

                status = settingList[0].greenServiceStatus
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        counter.element++
                    }
                }

                status = settingList[0].recommendServiceStatus
                if (!TextUtils.isEmpty(status)) {
                    if (status == "0") {
                        counter.element++
                    }
                }

                fragment.updateServiceSettingText(counter.element)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
