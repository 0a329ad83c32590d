/*
 * Holds an application form with the same fields as LcTestApplyEntity.LcTestApplyingEntity, with
 * four differences: hosps is a typed list of HospManageEntity, authinfo is a plain String, a
 * String result field is added, and the class does not implement Serializable.
 */
package com.gartero.chat.activity.lctest.entity

import app.clinic.ContentNode

class LcTestApplyingEntityV2 {
    var uuid: String? = null
    var realname: String? = null // 真名
    var cardid: String? = null
    var imgUrl: String? = null
    var content: String? = null // 内容
    var linkName: String? = null
    var linkTel: String? = null // 电话
    var compName: String? = null // 企业名称
    var compPostName: String? = null // 企业职务
    var authType: String? = null
    var cycleId: String? = null // 周期
    var beginTimeS: String? = null
    var imgs: MutableList<ContentNode>? = null
    var hosps: List<HospManageEntity>? = null // 医院
    var compPost: String? = null
    var remark: String? = null // 备注
    var result: String? = null
    var authId: String? = null
    var authinfo: String? = null
    var authStatus: Int = 0
}
