/*
 * Holds one clinical trial record for display in a list, as plain mutable properties with nested
 * holder types for control group, project feedback and hospital data. Every property starts as
 * null or 0 until the caller fills it. The nested holders also implement Serializable, so they do
 * not stop the outer record from being serialized with them.
 */
package com.gartero.chat.entity

import app.item.MultiItem
import java.io.Serializable

/**
 * <b>功能描述：</b> 患者临床试验实体<br>
 */
class LcTestEntity : BaseEntity(), Serializable,MultiItem {
    class ControlGroup : Serializable {
        var subImg: String? = null
        var subInfo: String? = null
    }

    /**
     * Shared shape for proInfo, patGain, storeGain and proRule, each an image, remark and text
     * triple.
     */
    class ProInfo : Serializable {
        var subImg: String? = null
        var subRemark: String? = null
        var subInfo: String? = null
    }

    class HospList : Serializable {
        var area: String? = null
        var hospId: Long = 0
        var hospName: String? = null
        var provinceName: String? = null
        var hospGrade: String? = null
        var state: String? = null
        //主研医生信息
        var users: List<LcTestHospUserEntity>? = null
    }

    /**
     * Declared as a MutableList so entries can be changed in place, unlike the read-only hospUser
     * list.
     */
    var hospList: MutableList<HospList>? = null
    var hospUser: List<LcTestHospUserEntity>? = null

    var markId: String?=null
    var uuid: String? = null   //试验id
    var category: String? = null
    var no: String? = null   //项目编号
    var title: String? = null   //标题
    var categoryName: String? = null   //疾病名称
    var proDrug: String? = null    //项目药物
    var indication: String? = null    //适应症
    var addTime :Long=0    //添加时间

    var stage: String? = null    //临床分期
    var stageName: String? = null
    var control: String? = null    //对照组
    var manage: String? = null    //后期管理
    var regNo: String? = null    //注册编号
    var cycleId: String? = null    //临床周期
    var storeName: String? = null    //厂商名称
    var status: String? = null    //试验状态
    var refuseMsg: String? = null    //拒绝状态提示
    var groupTitle: String? = null    //药物联盟名称
    var groupId: String? = null    //药物联盟id
    var groupCount: Int = 0   //加入人数
    var groupJoin: String? = null    //是否加入
    var commission: String? = null    //有无票点

    var curUuid: String? = null    //用户添加 药品的id
    var id: String? = null    //用户添加 疾病证据的id
    var drugLine: String? = null    //治疗方式
    var drugLineName: String? = null
    var controlGroup: ControlGroup? = null
    var proInfo: ProInfo? = null
    //项目药物反馈
    var patGain: ProInfo? = null
    //厂商反馈
    var storeGain: ProInfo? = null
    //规范反馈 CTRA
    var proRule: ProInfo? = null
    //当前规则
    var ctraRule: String? = null

    var tipView:Int=0

    /**
     * Returns tipView as is, so a record whose tipView was never set reports item type 0.
     */
    override fun getItemType(): Int = tipView

}
