/*
 * Group entity that derives a type label from the prefix of gropup_c; its other fields are plain
 * mutable properties, and it extends CheckedEntity.
 */
package com.gartero.chat.entity

import java.io.Serializable

/**
 * 群组实体
 */
class JkhGroupEntity(var groupid: String? = null) : CheckedEntity(), Serializable {
    var groupName: String? = null
    var gropup_c: String? = null
    var title: String? = null
    var cycleId: String? = null
    var liveNum: Int = 0
    var imgUrl: String? = null

    fun getGroupType(): String? {
        if (gropup_c == null) {
            return null
        }
        // Prefixes are checked in order, so "eb12" yields 杂志群; any other prefix gives null.
        return if (gropup_c!!.startsWith("ea")) {
            "协会群"
        } else if (gropup_c!!.startsWith("eb")) {
            "杂志群"
        } else if (gropup_c!!.startsWith("ec")) {
            "科室群"
        } else {
            null
        }

    }

}
