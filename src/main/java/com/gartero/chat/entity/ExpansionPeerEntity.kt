/*
 * Mutable holder for a peer's friend flags, auth info, name, avatar and hot value; pm is
 * read-only.
 */
package com.gartero.chat.entity

class ExpansionPeerEntity {

    var fri = 0
    var isFriend = 0
    var authinfo: AuthInfoEntity? = null
    var uuid: String? = null
    var realname: String? = null
    var imgUrl: String? = null
    var hotValue = 0

    val pm: Int = 0
}
