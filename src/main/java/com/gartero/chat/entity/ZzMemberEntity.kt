/*
 * Keeps one member's data as mutable, serializable fields on top of CheckedEntity and reports its
 * nickname as the target.
 */
package com.gartero.chat.entity

import java.io.Serializable

class ZzMemberEntity @JvmOverloads constructor(id: String? = null) : CheckedEntity(), Serializable {

    var id: String? = id

    var userId: String? = null
    var nickName: String? = null
    var imgUrl: String? = null
    var uuid: String? = null
    var cycleId: String? = null
    var post: String? = null
    var phone: String? = null
    var isJoin = 0

    var status = 0
    var pm = 0
    var lastTime: Long = 0
    var joinTime: Long = 0
    var outTime: Long = 0
    var verifyId: String? = null // 验证id
    var verifyContent: String? = null // 验证内容
    var role = 0
    var hospTitleName: String? = null

    /**
     * Null until nickName is assigned.
     */
    override fun getTarget(): String? =
        nickName
}
