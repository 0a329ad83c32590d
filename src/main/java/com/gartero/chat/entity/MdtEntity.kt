/*
 * Describes a team with its counts and members, and its identity rests only on id, the sole
 * primary constructor parameter. For that reason the data class copy() carries over id alone, and
 * every body property of the copy goes back to its default.
 */
package com.gartero.chat.entity

import java.io.Serializable

/**
 * <p><b>类名称：</b> MdtEntity </p>
 * <p><b>类描述：</b> MDT团队格式 </p>
 */
data class MdtEntity(
        var id: String? = null) : CheckedEntity(), Serializable {
    var uuid: String? = null //团队uuid
    var uid: String? = null //群聊uuid
    var teamName: String? = null   //团队标题
    var teamSkill: String? = null	//团队领域
    var teamInfo: String? = null	//团队介绍
    var teamPhotoNum: Int = 0	//团队照片个数
    var orderList: Array<String>? = null	//最新订单列表
    var orderCount: Int = 0	//订单总数
    var ingCount: Int = 0	//进行中的订单
    var userCount: Int = 0	//团队人数
    var type: Int = 0
    var isMaster: Int = 0	//是否管理员
    var userList: List<MdtUser>? = null


    /**
     * Compares by id only, so two teams that both have a null id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdtEntity) return false

        if (id != other.id) return false

        return true
    }


    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * Overwrites the three text fields even with nulls from the source, and a null source leaves
     * everything unchanged.
     */
    fun syncCommon(it: MdtEntity?) {
        it ?: return
        teamName = it.teamName
        teamSkill = it.teamSkill
        teamInfo = it.teamInfo
    }

    override fun toString(): String {
        return "MdtEntity(id=$id)"
    }

}
