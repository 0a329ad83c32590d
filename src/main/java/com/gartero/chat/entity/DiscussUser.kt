/*
 * Describes a discussion member whose display name and avatar are filled lazily from the authInfo
 * JSON string the first time either getter finds them null. Equality and hashing use only uid, so
 * members with the same uid count as equal.
 */
package com.gartero.chat.entity

import android.text.TextUtils
import java.io.Serializable
import json.JsonUtils

data class DiscussUser(var uid: String? = null) : Serializable {
    var realName: String? = null
        get() {
            // Each read while the field is still null parses again, so a missing authInfo keeps
            // returning null on every call.
            if (field == null) {
                fillTUser();
            }
            return field
        }

    var imgUrl: String? = null
        get() {
            if (field == null) {
                fillTUser();
            }
            return field
        }

    var authInfo: String? = null;

    var id: String? = null

    var uuid: String? = null

    var leader: Int = 0

    var status: Int = 0

    var talkStatus: Int = 0

    var phone: String? = null

    var orderId: String? = null

    /** Fills realName and imgUrl from the authInfo JSON. */
    private fun fillTUser() {
        if (authInfo == null) {
            return;
        }
        val jsonMap = JsonUtils.fromJsonMap<String>(authInfo.toString());
        val name = jsonMap["realName"]
        // Falls back to nickName when the realName key is absent; if both are missing, realName
        // stays null.
        realName = if (name == null) {
            jsonMap["nickName"]
        } else {
            name
        }

        val imgUrlStr = jsonMap["imgUrl"]

        // An empty or missing imgUrl in the JSON leaves the field null, so later reads parse
        // again.
        if (!TextUtils.isEmpty(imgUrlStr)) {
            imgUrl = imgUrlStr;
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscussUser) return false

        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        return uid?.hashCode() ?: 0
    }
}
