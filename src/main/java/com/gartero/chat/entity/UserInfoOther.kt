/*
 * Holds profile data about another chat user as a Serializable data class whose only constructor
 * property is userId, with every other field set after construction. The overrides below base
 * equality on the object reference and hashing and printing on userId, and copy() carries over
 * only userId.
 */
package com.gartero.chat.entity

import java.io.Serializable

data class UserInfoOther(var userId:Int=0):Serializable {
    var uuid: String? = null
    var nickName: String? = null
    var pm: Int = 0
    var isFriend: Int = 0
    var labelName:String?=null
    var personimg: String? = null
    var status:Int? = 0
    var sex: String? = null
    var phone: String? = null
    var password: String? = null
    var realname: String? = null
    var cardid: String? = null
    var birth: String? = null
    var addTime:Long? = 0
    var updTime:Long? = 0
    var sign: String? = null
    var professional: String? = null
    var achievements: String? = null
    var imgUrl: String? = null
    var bgimg: String? = null
    var districts: String? = null
    var addrDistrictsName: String? = null
    var addrDistricts: Int = 0
    var districtsId:Int=0
    var provinceId:Int=0
    var cityId:Int=0
    var city: String? = null
    var addrCityName: String? = null
    var addrCity: Int = 0
    var province: String? = null
    var addrProvinceName: String? = null
    var addrProvince: Int = 0
    var qqOpenid: String? = null
    var wxOpenid: String? = null
    var aliCode: String? = null
    var deviceId: String? = null
    var imLevel: String? = null
    var imRole: String? = null
    var imForbid: String? = null
    var imMsgSetting: String? = null
    var imAllow: String? = null
    var imCustomCa: String? = null
    /**
     * Defers to Any's reference check, so two instances with the same userId and fields are equal
     * only if they are the same object.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * The hash is the raw userId, so userId 42 hashes to 42 whatever the other fields hold.
     */
    override fun hashCode(): Int {
        return userId
    }

    /**
     * Prints only userId and leaves the other fields out of the string.
     */
    override fun toString(): String {
        return "UserInfoOther(userId=$userId)"
    }
}
