/*
 * Mutable, serializable holder for one patient group: its identifiers, paging position, per-level
 * and per-scope counts, and nested child groups and patients. List fields start as empty lists, so
 * they are non-null by default.
 */
package com.gartero.chat.entity

import java.io.Serializable

class WorkPatientGroupV2Entity : BaseEntity(), Serializable {

    /**
     * id, groupId and group_id are three independent fields; nothing here derives one from
     * another.
     */
    var id: String? = null
    var groupId: String? = null
    var group_id: String? = null
    var lastPageSize: Int = 0
    /**
     * Paging starts at page 1 with a size of 0.
     */
    var lastPage: Int = 1
    var sort: Int = 0
    var name: String? = null
    var groupName: String? = null
    var countNumber: Int = 0
    var diseaseGroup: MutableList<String> = ArrayList()
    var businessType: String? = null
    var cardNo: String? = null
    var userAuthType: String? = null
    var labelGroup: MutableList<NewLabelEntity> = ArrayList()
    var isCollapse: Boolean = false

    /**
     * Each level is counted twice, a plain count and a Dept count.
     */
    var normalNum: Int = 0
    var normalNumDept: Int = 0
    var mildNum: Int = 0
    var mildNumDept: Int = 0
    var middleNum: Int = 0
    var middleNumDept: Int = 0
    var severeNum: Int = 0
    var severeNumDept: Int = 0

    var personalNum: Int = 0
    var deptNum: Int = 0

    /**
     * Holds nested child groups and patients directly under this group.
     */
    var childGroup: MutableList<PatientManageChildGroup> = ArrayList()
    var childPatient: MutableList<PatientEntity> = ArrayList()

    var nursingBeHospitalCount: Int = 0  // 住院/在住
    var nursingNotBeHospitalCount: Int = 0  // 出院
    var nursingHighLevel: Int = 0  // 加强护理
}
