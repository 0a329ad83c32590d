/*
 * Carries one record as a Serializable bean of mutable, mostly nullable fields: a name, image,
 * AuthInfoEntity, result code, uuid and a nested XhApplyingEntity, with no logic of its own.
 */
package com.gartero.chat.entity

import app.clinic.ContentNode
import java.io.Serializable

class XhApplyEntity : Serializable {

    var nickName: String? = null
    var imgUrl: String? = null
    var authinfo: AuthInfoEntity? = null

    /**
     * Defaults to -5, not 0, so a never-assigned result differs from one set to 0.
     */
    var result: Int = -5


    /**
     * Must be Serializable: Java serialization of the outer object fails if applying holds a
     * non-serializable type.
     */
    class XhApplyingEntity : Serializable {
        var authId: String? = null
        var userId: String? = null
        var authStatus = 0
        var imgUrl: String? = null
        var compPostName: String? = null
        var uuid: String? = null
        var authType: String? = null
        var authTypeName: String? = null
        var subjectName: String? = null
        var compId = 0
        var cardid: String? = null
        var label: String? = null
        var realname: String? = null
        var compName: String? = null
        var compDeptName: String? = null
        var beginTime: Long = 0
        var beginTimeS: String? = null
        var cycleId: String? = null
        var compPost: String? = null
        var compDept: String? = null
        var hostTitleName: String? = null

        var personimg: String? = null
        var imgs: List<ContentNode>? = null
    }

    var applying: XhApplyingEntity? = null
    var uuid: String? = null


}
