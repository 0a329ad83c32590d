/*
 * Holds one patient or contact record as mutable, nullable fields and lets it be shown as a row of
 * a multi-type list through the MultiItem overrides. Those overrides answer from three fields
 * only: itemStyleType gives the row type, patName gives the target text, and isTop decides both
 * pinyin handling and the suspension header. All fields start as null, zero or false, so a row
 * keeps those defaults until a caller sets them.
 */
package com.gartero.chat.entity

import app.item.MultiItem
import java.io.Serializable

class PatientEntity : BaseEntity(), Serializable, MultiItem {
    var patName: String? = null
    var cardNo: String? = null
    var patPhone: String? = null
    var phone: String? = null
    var patNo: String? = null
    var isAdd: String? = null
    var beizhu: String? = null
    var liveplace: String? = null
    var isChange: String? = null

    var disease: String? = null
    var id: String? = null
    var patId: String? = null

    var docName: String? = null
    var type: String? = null

    var deptName: String? = null
    var detailId: String? = null
    var day: String? = null
    var cloudTypeGroup: String? = null
    var realName: String? = null
    var age: String? = null
    var realMonth: String? = null
    var realAge: String? = null
    var sex: String? = null
    var compName: String? = null
    var company: String? = null


    var patientType: String? = null

    var nat: String? = null
    var nowTime: Long = 0
    var occupation: String? = null
    var occup: String? = null
    var professional: String? = null
    var state: String? = null
    var dangerLevel: String? = null
    var compDeptName: String? = null //公司及部门
    var dayNumber: String? = null
    var hospGradeName: String? = null //医院级别
    var hospTitleName: String? = null //职称
    var bed: String? = null //床位


    var initials: String? = null //首字
    var patDisease: String? = null

    /**
     * Returned unchanged by getItemType, so it must match a row type the list can handle; the
     * default 0 puts every unset row in type 0.
     */
    var itemStyleType: Int = 0
    /**
     * Paired with taskOk to give progress, for example 3 of 5 tasks done when taskOk is 3 and
     * taskAll is 5; neither field checks that taskOk stays at or below taskAll.
     */
    var taskAll: Int = 0 //任务总数
    var taskOk: Int = 0 //任务完成数
    var groupName: String? = null //分组名称
    /**
     * Nested child records, such as the members of a group row; null means no child list was set.
     */
    var list: List<PatientListEntity>? = null

    var img: String? = null
    var imgUrl: String? = null
    var puName: String? = null
    var invalidationId: String? = null
    var invalidationType: String? = null
    var uuid: String? = null
    var hospName: String? = null
    var introduce: String? = null
    var addTime: Long = 0
    var task: String? = null
    var domicile: String? = null

    var kinship: String? = null


    var ryTime: Long = 0 //入院时间

    var replyId: String? = null
    var replyText: String? = null
    var replyTime: Long = 0
    var replyVoice: String? = null
    var isRead: String? = null

    var cyTime: Long = 0 //出院时间
    var collect: String? = null
    var headImg: String? = null
    var beHospital: String? = null
    var post: String? = null
    var teamId: String? = null
    var readStatus: String? = null

    var readStatusId: String? = null
    var status: String? = null
    var reportId: String? = null
    var recordId: String? = null
    var zipId: String? = null
    var mainId: String? = null
    var isNew: String? = null
    var isNotice: String? = null
    var groupId: String? = null



    override fun getItemType(): Int {
        return itemStyleType
    }

    /**
     * Can return null when patName was never set, so callers must handle a missing target.
     */
    override fun getTarget(): String? {
        return patName
    }

    /**
     * Negates isTop, so a pinned row gets no pinyin conversion; with the default false every row
     * is converted.
     */
    override fun isNeedToPinyin(): Boolean {
        return !isTop
    }

    /**
     * Uses the same rule as isNeedToPinyin, so a row shows the suspension header exactly when it
     * is also pinyin-converted.
     */
    override fun isShowSuspension(): Boolean {
        return !isTop
    }

    var groupDrawable: Int = 0

    /**
     * Must be set before the list reads the row, because both isNeedToPinyin and isShowSuspension
     * read it each time they are called.
     */
    var isTop: Boolean = false

    /** Index letter group of the address book row ("PAT" for patients). */
    var baseChildIndexTag: String? = null


}
