/*
 * Holds an applicant record as a Serializable bean: the outer class has display fields, a uuid and
 * an integer result that starts at -5, and the nested LcTestApplyingEntity has the application
 * form itself, with image nodes and an authStatus that starts at 0. Java serialization of either
 * class succeeds only if every field it holds is serializable too.
 */
package com.gartero.chat.activity.lctest.entity

import app.clinic.ContentNode
import com.gartero.chat.entity.AuthInfoEntity
import java.io.Serializable

class LcTestApplyEntity : Serializable {
    var imgUrl: String? = null
    var nickName: String? = null
    var applying: LcTestApplyingEntity? = null
    var authinfo: AuthInfoEntity? = null
    var uuid: String? = null
    var result: Int = -5

    class LcTestApplyingEntity : Serializable {
        var uuid: String? = null
        var realname: String? = null
        var cardid: String? = null
        var imgUrl: String? = null
        var content: String? = null
        var linkName: String? = null
        var linkTel: String? = null
        var compName: String? = null
        var compPostName: String? = null
        var authType: String? = null
        var cycleId: String? = null
        var beginTimeS: String? = null
        var imgs: MutableList<ContentNode>? = null
        /**
         * Here hosps is one String, while LcTestApplyingEntityV2 holds it as a list of
         * HospManageEntity.
         */
        var hosps: String? = null
        var compPost: String? = null
        var remark: String? = null
        var authId: String? = null
        var authinfo: AuthInfoEntity? = null
        var authStatus: Int = 0
    }
}
