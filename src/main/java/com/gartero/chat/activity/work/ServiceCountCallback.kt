/*
 * Counts the service switches set to "0" and passes the total to the WorkTableV7Fragment. Only the
 * first list entry is read, and each of its seven status fields adds one when it equals "0". The
 * total builds on whatever the caller's Ref.IntRef already holds.
 */
package com.gartero.chat.activity.work

import android.text.TextUtils
import app.clinic.ConsultServiceInfo
import json.JsonUtils
import kotlin.jvm.internal.Ref
import network.HttpClient
import org.json.JSONObject

/**
 * count is shared with the caller and is never reset here.
 */
class ServiceCountCallback(val count: Ref.IntRef, val fragment:WorkTableV7Fragment) : HttpClient.Listener {
    override fun onFailure(msg: String) {
        // Without a number, the fragment's no-argument text update runs instead.
        fragment.updateServiceSettingText()
    }

    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
        try {
            val list = JsonUtils.fromJsonList(
                jsonObject.getJSONObject("data").getString("list"), ConsultServiceInfo::class.java
            )
            // An empty list skips the text update entirely.
            if (!list.isEmpty() && list.size > 0) {
                // Count every service whose status is "0"
                val outpatientAppointmentStatus =
                    list[0].outpatientAppointmentStatus
                // Example: starting from 0, with twStatus and videoStatus "0" and the other five
                // anything else, count ends at 2.
                if (!TextUtils.isEmpty(outpatientAppointmentStatus) && "0" == outpatientAppointmentStatus) {
                    count.element = count.element + 1
                }
                val twStatus = list[0].twStatus
                if (!TextUtils.isEmpty(twStatus) && "0" == twStatus) {
                    count.element++
                }
                val videoStatus = list[0].videoStatus
                if (!TextUtils.isEmpty(videoStatus) && "0" == videoStatus) {
                    count.element++
                }
                val quickTelStatus = list[0].quickTelStatus
                if (!TextUtils.isEmpty(quickTelStatus) && "0" == quickTelStatus) {
                    count.element++
                }

                val exclusiveServiceStatus =
                    list[0].exclusiveServiceStatus
                if (!TextUtils.isEmpty(exclusiveServiceStatus) && "0" == exclusiveServiceStatus) {
                    count.element++
                }
                val greenServiceStatus = list[0].greenServiceStatus
                if (!TextUtils.isEmpty(greenServiceStatus) && "0" == greenServiceStatus) {
                    count.element++
                }
                val recommendServiceStatus =
                    list[0].recommendServiceStatus
                if (!TextUtils.isEmpty(recommendServiceStatus) && "0" == recommendServiceStatus) {
                    count.element++
                }

                // Runs only after all seven checks, so the fragment receives the final total.
                fragment.updateServiceSettingText(count.element)
            }
        } catch (e: Exception) {
            // A parse or field error is printed, and the fragment text is left unchanged.
            e.printStackTrace()
        }
    }
}
