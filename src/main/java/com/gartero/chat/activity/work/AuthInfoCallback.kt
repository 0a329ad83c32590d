/*
 * Copies work type, auth type, user type and a service-status flag from an auth-info response into
 * WorkTableV7Fragment, and copies authType into the UserInfo singleton. The payload is parsed in
 * stages: the string at data.userLabelList becomes an AuthDefaultEntity, its authinfo string
 * becomes AuthMyBasics, and that object's label string becomes a DictionaryEntity list. When
 * showLoading is true, both success and failure hide the loading indicator first.
 */
package com.gartero.chat.activity.work

import android.text.TextUtils
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthMyBasics
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class AuthInfoCallback(private val showLoading: Boolean,
                       private val fragment: WorkTableV7Fragment) : HttpClient.Listener {

    override fun onFailure(msg: String) {
        if (showLoading) {
            fragment.hideLoading()
        }
    }

    @Throws(JSONException::class)
    override fun onSuccess(jsonObject: JSONObject,
                           msg: String, params: Map<String, Any>) {
        if (showLoading) {
            fragment.hideLoading()
        }

        // A missing data or userLabelList key throws JSONException out of onSuccess after loading
        // is already hidden; a null parse result leaves every fragment field as it was.
        val user = JsonUtils.fromJson(
            jsonObject.getJSONObject("data").getString("userLabelList"),
            AuthDefaultEntity::class.java
        )
        if (user != null) {
            fragment.workType = user.workType
            fragment.authType = user.authType
            UserInfo.getInstance().authType = fragment.authType
            val baseInfo = JsonUtils.fromJson(
                user.authinfo, AuthMyBasics::class.java
            )
            if (baseInfo != null) {
                fragment.userType = baseInfo.cycleId
                var label: String? = null
                if (!TextUtils.isEmpty(baseInfo.label)) {
                    val dicList = JsonUtils.fromJsonList(
                        baseInfo.label, DictionaryEntity::class.java
                    )
                    // serviceStatus is "1" only when some entry's dictValue is "1": values
                    // ["2","1"] give "1", while ["2"] or an empty label give null.
                    if (!dicList.isNullOrEmpty()) {
                        label = dicList
                            .find { "1" == it.dictValue }
                            ?.dictValue
                    }
                }
                fragment.serviceStatus = label
            }
        }
    }
}
