/*
 * Holds one serializable MDT task record. Equality and hashing use orderId alone, while
 * equalsCommon compares title, name, sex and age against a list of strings given by position.
 */
package com.gartero.chat.entity

import app.clinic.ContentNode
import java.io.Serializable

data class MdtTaskEntity(var orderId: String? = null) : Serializable {

    var consultId: String? = null
    var uuid: String? = null
    var title: String? = null
    var name: String? = null
    var realName: String? = null
    var sex = 0
    var age: String? = null
    var groupId: String? = null
    var nickName: String? = null
    var imgList: List<ContentNode>? = null
    var teamName: String? = null
    var teamSkill: String? = null
    var endTime: Long? = null
    var likesCount = 0
    var isLikes = 0
    var patId: String? = null

    var newsId: String? = null
    var type = 0
    var status = 0
    var matchList: List<CompEventEntity>? = null

    var id: String? = null
    var endMsg: String? = null
    var endImMsg: String? = null

    //打标记
    var checked = false

    /**
     * Tasks with the same orderId are equal even when every other field differs, and two tasks
     * whose orderId is null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdtTaskEntity) return false
        if (orderId != other.orderId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null orderId hashes to 0, which keeps this consistent with equals.
        return orderId.hashCode()
    }

    /**
     * Expects pd as [title, name, sex, age]. sex is compared as decimal text, so 1 matches "1" but
     * not "01". A null list or one with fewer than four entries gives false.
     */
    fun equalsCommon(pd: List<String>?): Boolean {
        if (pd == null) return false
        if (pd.size < 4) return false
        if (title != pd[0]) return false
        if (name != pd[1]) return false
        if (sex.toString() != pd[2]) return false
        if (age != pd[3]) return false
        return true
    }
}
