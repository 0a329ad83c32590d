/*
 * Holds one meeting or live-video record as plain values that the class can be serialized with;
 * every field starts as null or zero until it is filled.
 */
package com.gartero.chat.entity

import java.io.Serializable

class MeetingLiveEnity : BaseEntity(), Serializable {
    /**
     * Fields marked private set can be read but not assigned from outside, and no code here
     * assigns them; only tpid, status, weeks, meetstatus, isTj and time can be set by callers.
     */
    var addTime: Long = 0
        private set
    var endTime: Long = 0.toLong()
        private set
    var id: Int = 0
        private set
    var videoType: String? = null
        private set
    var title: String? = null
        private set
    var startTime: Long = 0.toLong()
        private set
    var tpid: String? = null
    var img: String? = null
        private set
    var status: String? = null
    var uuid: String? = null
        private set
    var linkId: String? = null
        private set
    var weeks: String? = null
    var videoUrl: String? = null
        private set
    var meetstatus: String? = null
    var seeTimes: Int = 0
        private set
    var linkType: String? = null
        private set
    var isTj: String? = null

    var time: String? = null
    var orgs: String? = null
        private set
    var orgName: String? = null
        private set
    var msg: String? = null
        private set
}
