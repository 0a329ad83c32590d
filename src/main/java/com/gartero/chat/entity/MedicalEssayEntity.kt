/*
 * Holds one serializable, checkable medical essay or note, with its counts, labels, linked events
 * and like and mark flags. copyInfo overwrites the editable content with values from another
 * instance.
 */
package com.gartero.chat.entity

import java.io.Serializable

class MedicalEssayEntity : CheckedEntity(), Serializable {
    var id: String? = null
    var open = 1
    var type: String? = null
    var markCount = 0
    var labelList: List<IdeaLabelEntity>? = null
    var matchList: List<CompEventEntity>? = null
    var score = 0
    var isLikes = 0
    var newsId: String? = null
    var authinfo: String? = null
    var seeRecord
            = 0

    var uuid: String? = null
    var nickName: String? = null

    var likeCount = 0
    var noteInfo: String? = null
    var noteImgs: String? = null
    var noteTime: Long = 0

    var drugId
            : String? = null

    var toolId: String? = null

    var designBy: String? = null
    var sourceBy
            : String? = null

    var cgpfId
            : String? = null

    var cgpfTitle
            : String? = null

    var noteTitle: String? = null
    var commCount = 0 // 评论数
    var isMark = 0// 是否收藏
    var imgUrl: String? = null
    /**
     * Copies only visibility, score, note text, images, title and both lists, and leaves ids,
     * counts and flags unchanged. The lists are assigned by reference, so afterwards both objects
     * share the same list instances.
     */
    fun copyInfo(send: MedicalEssayEntity) {
        open = send.open
        score = send.score
        noteImgs = send.noteImgs
        noteInfo = send.noteInfo
        noteTitle = send.noteTitle
        labelList = send.labelList
        matchList = send.matchList
    }
}
