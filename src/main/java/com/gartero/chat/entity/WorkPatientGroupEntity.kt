/*
 * Holds one patient group node: its patients, subgroups, disease names and labels, together with
 * patient counts by severity at personal and department level. The type defaults to an empty
 * string and every list starts as an empty ArrayList, so callers can add to them without null
 * checks.
 */
package com.gartero.chat.entity

import java.io.Serializable

/**
 * Java serialization of this object also serializes the listed elements, so PatientEntity,
 * PatientManageChildGroup and NewLabelEntity must be serializable, or writing the object fails at
 * runtime.
 */
class WorkPatientGroupEntity(
    var type: String = "",
) : BaseEntity(), Serializable {
    var childPatient: MutableList<PatientEntity> = ArrayList()// 患者列表
    var childGroup: MutableList<PatientManageChildGroup> = ArrayList()// 患者分组
    var diseaseGroup: MutableList<String> = ArrayList()// 疾病分组
    var labelGroup: MutableList<NewLabelEntity> = ArrayList()// 标签分组
    var businessType: String? = null
    var countNumber = 0// 患者数量
    var groupId: String? = null
    var groupName: String? = null
    var id: String? = null
    var name: String? = null
    var nursingBeHospitalCount = 0// 住院患者数
    var nursingNotBeHospitalCount = 0// 门诊患者数
    var userAuthType: String? = null
    var deptNum = 0// 科室数量
    var normalNum = 0//正常数量
    var mildNum = 0//轻症数量
    var middleNum = 0//中症数量
    var severeNum = 0//重症数量
    var personalNum = 0//个人数量
    var normalNumDept = 0//正常数量
    var mildNumDept = 0//轻症数量
    var middleNumDept = 0//中症数量
    var severeNumDept = 0//重症数量
    var nursingHighLevel = 0
    var isCollapse = false
    var group_id: String? = null
    /**
     * Paging starts at page 1 with a page size of 0.
     */
    var lastPage = 1
    var lastPageSize = 0
    var sort = 0
    var cardNo: String? = null
}
