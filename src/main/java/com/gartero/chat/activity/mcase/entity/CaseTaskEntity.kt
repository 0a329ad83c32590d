/*
 * Holds one case task's record as a serializable data class. Equality and hashing use id alone, so
 * changing any other field leaves set and map membership unchanged.
 */
package com.gartero.chat.activity.mcase.entity

import com.gartero.chat.entity.FenraLiaLabel

import java.io.Serializable

data class CaseTaskEntity(
    var id: String? = null
) : Serializable{
    var uuid: String? = null
    var caseNo: String? = null
    var inNo: String? = null
    var outNo: String? = null
    var realName: String? = null
    var sex: Int = 0
    var age: String? = null
    var title: String? = null
    var labelIds: String? = null
    var listLabel: List<FenraLiaLabel>? = null
    var isOpen: String? = null
    var listQues: MedicalEntity? = null
    var createTime: String? = null
    var updateBy: String? = null
    var params: Any? = null
    var searchValue: String? = null
    var remark: String? = null
    var isDel: String? = null

    var addTime: String? = null
    var createBy: String? = null

    /**
     * Mutable selection flag, ignored by equals and hashCode.
     */
    var checked = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaseTaskEntity) return false
        // Two tasks whose ids are both null count as equal.
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, consistent with null ids being equal.
        return id?.hashCode() ?: 0
    }
}
