/*
 * Represents an MDT member that can be checked, serialized and shown as a list item. realName and
 * imgUrl are filled from the JSON in authInfo when they are read while null. Identity is by uid.
 */
package com.gartero.chat.entity

import android.text.TextUtils
import app.item.MultiItem
import java.io.Serializable
import json.JsonUtils

data class MdtUser(var uid: String? = null) : CheckedEntity(), Serializable, MultiItem {
    var userId: String? = null
    var phone: String? = null
    var uuid: String? = null

    var isMaster = 0
    var authStatus = 0
    var authInfo: String? = null
    var imMark: String? = null

    var realName: String? = null
        get() {
            // Every read while the field is null parses authInfo again. If authInfo is null or
            // holds no name, the value stays null.
            if (field == null) {
                fillTUser()
            }
            return field


        }
        set(value) {
            field = value
        }

    var imgUrl: String? = null
        get() {
            if (field == null) {
                // Keeps a realName that is already set
                val name = realName
                // Reading realName just above may already have parsed authInfo, so authInfo can be
                // parsed twice on one read.
                fillTUser()
                realName = name
            }
            return field
        }
        set(value) {
            field = value
        }

    // Fills name and avatar from the JSON in authInfo
    private fun fillTUser() {
        val authinfoStr = authInfo ?: return
        val tUser = JsonUtils.fromJsonMap<Any>(authinfoStr)
        // Falls back to nickName when realName is absent.
        realName = tUser["realName"] as String? ?: tUser["nickName"] as String?
        val iu = tUser["imgUrl"] as String?
        if (!TextUtils.isEmpty(iu)) {
            imgUrl = iu
        }
    }

    override fun getItemType(): Int {
        // 0 means known only by phone, with no uuid. Any other case is 1, including when both are
        // null.
        return if (uuid == null && phone != null) {
            0
        } else {
            1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdtUser) return false
        if (uid != other.uid) return false
        return true
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }
}
