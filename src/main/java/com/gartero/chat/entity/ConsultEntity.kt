/*
 * Holds one consultation record as mutable properties that start empty: text fields as null,
 * counts and flags as 0 and times as 0L. Implementing Serializable lets an instance be written
 * whole with Java serialization.
 */
package com.gartero.chat.entity

import java.io.Serializable

class ConsultEntity:BaseEntity(),Serializable {
    var imgUrl: String? = null
    var realAge: String? = null
    var age: String? = null
    var uuid: String? = null
    var orderId: String? = null
    var caseId: String? = null
    var orderTypeEx: String? = null
    var realMonth: String? = null
    var disease: String? = null
    var patNo: String? = null
    var patName: String? = null
    var patPhone: String? = null
    var cardNo: String? = null
    var crtUuid: String? = null
    var type = 0
    /**
     * Times are Long values defaulting to 0, so a time that was never set reads the same as a real
     * zero.
     */
    var addTime: Long = 0
    var currentTime: Long = 0
    var receiveTime: Long = 0
    var endTime: Long = 0
    var recommendOrder: String? = null
    var groupId: String? = null
    var docHasReply = 0
    var dangerLevel: String? = null
    /**
     * linkType and link_type are separate properties, so a value set in one never shows up in the
     * other.
     */
    var linkType: String? = null
    var link_type: String? = null
    var state: String? = null
    var id = 0
    var kinship: String? = null
    var isMain: String? = null
    var birth: String? = null
    var introduce: String? = null
    var sex: String? = null
    var patDisease: String? = null
    var healthImg: String? = null
    var docUuid: String? = null
    var ratingStar = 0
    var isComment = 0
    var receiveToTime: Long = 0
    var giveStartTime: Long = 0
    var giveEndTime: Long = 0
    var isRead = 0
    var isZhiLian: String? = null
    var teamId: String? = null
    var teamType: String? = null
}
