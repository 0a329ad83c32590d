/*
 * Copies the user's label data from a response into the WorkTableV7Fragment it was given. Parsing
 * runs in two stages, data.userLabelList and then its authinfo string, and each stage runs only if
 * the one before gave a non-null result.
 */
package com.gartero.chat.activity.work

import android.text.TextUtils
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthMyBasics
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * showLoading should match whether the caller showed a loading indicator, since both callbacks
 * hide it only when it is true.
 */
class AuthLabelCallback(val showLoading: Boolean, val fragment:WorkTableV7Fragment) : HttpClient.Listener {
    override fun onFailure(msg: String) {
        if (showLoading) {
            fragment.hideLoading()
        }
    }

    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
        if (showLoading) {
            fragment.hideLoading()
        }
        var authDefaultEntity: AuthDefaultEntity? = JsonUtils.fromJson(
            jsonObject.getJSONObject(
                "data"
            ).getString("userLabelList"), AuthDefaultEntity::class.java
        )
        if (authDefaultEntity != null) {

            fragment.workType = authDefaultEntity.getWorkType()
            fragment.authType = authDefaultEntity.getAuthType()
            // The auth type is also stored on the UserInfo singleton, not only on the fragment.
            UserInfo.getInstance().setAuthType(fragment.authType)

            var authMyBasics: AuthMyBasics? =
                JsonUtils.fromJson(authDefaultEntity.getAuthinfo(), AuthMyBasics::class.java)

            if (authMyBasics != null) {

                fragment.extraCode = authMyBasics.cycleId

                // Dictionary value of the first label whose value is "1", if any
                var unit: String? = null
                if (!TextUtils.isEmpty(authMyBasics.label)) {
                    val labelList = JsonUtils.fromJsonList(
                        authMyBasics.label,
                        DictionaryEntity::class.java
                    )
                    if (labelList != null && !labelList.isEmpty()) {
                        // Because the match is on the value "1", unit ends up either "1" or null;
                        // an empty label or list leaves it null, and unitCode is overwritten
                        // either way.
                        unit = labelList.find { "1" == it.getDictValue() }?.getDictValue()
                    }
                }

                fragment.unitCode = unit
            }
        }
    }
}
