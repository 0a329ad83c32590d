package com.gartero.chat.entity

import app.item.MultiItem
import java.io.Serializable

/**
 * Equality and hashCode use cycleId only, so entities that differ in every other field still match
 * in sets and lists.
 */
data class CircleEntity(var cycleId: String?=null):CheckedEntity(), MultiItem, Serializable {
    var id:String?=null
    var uuid:String?=null //用户id
    var linkId:String?=null
    var publishLevel:String?=null //圈子属性，默认把0作为基础圈子，上级是基础圈子的话值为1，依次类推
    var tradeName:String?=null//行业名称
    var trade:String?=null //行业
    var deptId:String?=null //专业id
    var title:String?=null//标题
    var tradeclassName:String?=null // 专科名称
    var deptName:String?=null // 专业名称
    var logo:String?=null //圈子logo
    var mani:String?=null //圈子宣言
    var publishUrl:String?=null //圈子门户地址
    var publishRestrict:String?=null//圈子权限
    var isAuth:String?=null //认证类型
    var authId:String?=null
    var authType:String?=null //认证级别
    var publishCycle:String?=null //圈龄
    var tradeclass:String?=null //专科
    var professional:String?=null //层次
    var level:String?=null
    var topicCount:Int=0//总共帖子数
    var newsCount:Int=0//未读帖子数
    var imgUrl:String?=null//圈背景
    var networkNum:Int=0//人脉数
    var compName:String?=null //公司名称
    var compDeptName:String?=null //公司科室名称
    var compPostName:String?=null //公司职务名称
    var role:String?=null //职称
    var followUser:String?=null //关注人
    var clinicinfo:String?=null //职称
    var realName:String?=null //真实姓名
    var headers:String?=null //头像
    var hospImg:String?=null //医院图标
    var hospName:String?=null //医院名称
    var hospId:String?=null //医院id
    var hospTitleName:String?=null
    var headersName:String?=null //用户自动生成头像name
    /**
     * -1 means none of the roles listed.
     */
    var manage:Int=-1//0圈主  1管理员  2讨论圈 3闲逛圈
    var status:Int=1//圈子状态, 管理员状态
    var publishAddr:String?=null //圈子地址
    var isTop:Int=0 //圈子认证
    var hasNew:Int=0 //底部消息   系统消息
    var isIn:Int=0 //  未加入：1，已加入：2
    var isJoin:Int=0// 认证未加入：0  认证已加入：1 认证审核中 2
    var cameraNum:Int=0 //在线人数

    //for 电子名片
    var statusName:String?=null//认证
    var authinfo: AuthInfoEntity? = null
    var markName:String?=null//名片详情字符串
    var mark:String?=null//名片
    var achievements:String?=null //成就
    var default:String?=null//1 代表默认
    var nvnewsnum:Int=0 //消息
    var nvusernum:Int=0 //用户拓展字段数
    var hotValue:Int=0//热度
    var joinCount:Int=0 //加入总数
    var addTime:Long=0//加入时间
    var updateTime:Long=0//最近更新
    var subjectName:String?=null //专业科室名称
    var isChoose:Int=0//是否拥有
    var isLike:Int=0
    var likeCount:Int=0
    var ischeck:Boolean?=false
    var lat:String?=""
    var lng:String?=""
    @get:JvmName("itemTypeValue")
    var itemType: Int=2//列表项类型
    override fun getItemType(): Int = itemType

    /**
     * Copies only these display fields; ids, counts and cycleId stay unchanged, so equality is
     * unaffected.
     */
    fun copyInfo(send: CircleEntity){
        logo=send.logo
        title=send.title
        mani=send.mani
        trade=send.trade
        tradeclass=send.tradeclass
        tradeclassName=send.tradeclassName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance never equals a CircleEntity.
        if (null == other || CircleEntity::class.java != other.javaClass) return false
        val obj = other as CircleEntity
        // Two entities whose cycleId is null compare equal.
        return cycleId == obj.cycleId
    }

    override fun hashCode(): Int {
        // A null cycleId hashes to 0, which matches equals treating two nulls as equal.
        return cycleId?.hashCode() ?: 0
    }
}
