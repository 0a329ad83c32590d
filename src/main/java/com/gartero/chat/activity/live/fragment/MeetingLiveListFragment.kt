/*
 * Loads meeting entries through PagingHelper, which calls buildUrl to fill request parameters and
 * parseList to turn each response into rows. statusType, from the "param1" argument, picks both
 * the status filter and the paging mode: "1" loads up to 200 rows unpaged, and any other value
 * pages 10 at a time. setKeyword and setTimeRange store a filter and reload, so buildUrl reads it
 * on the next request. Each row gets a day and weekday label, kept only on the first row of each
 * day.
 */
package com.gartero.chat.activity.live.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import live.meeting.MeetingLiveAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import org.json.JSONException
import org.json.JSONObject

class MeetingLiveListFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private var statusType: String? = null
    private var listAdapter: MeetingLiveAdapter? = null
    private var meetings: MutableList<MeetingLiveEnity>? = null
    var pagingHelper: PagingHelper<MeetingLiveEnity, MeetingLiveAdapter>? = null
    private var searchKeyword: String? = null
    private var subjectId: String? = null
    private var columnName: String? = null
    private var startTimeFilter: Long = 0
    private var endTimeFilter: Long = 0
    private var selectedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_meeting_live_list
    }

    /**
     * Arguments must be read before setupList, which uses statusType for the page size and the
     * adapter.
     */
    override fun initView() {
        if (arguments != null) {
            statusType = arguments!!.getString("param1")
            subjectId = arguments!!.getString("param2")
            columnName = arguments!!.getString("param3")
        }
        setupList()
    }

    /**
     * pagingHelper is null until setupList has run, so a filter set earlier is only stored and
     * then applied on the first load.
     */
    override fun refresh() {
        pagingHelper?.reload()
    }

    fun setKeyword(keyword: String?) {
        searchKeyword = keyword
        listAdapter?.keyword = keyword
        refresh()
    }

    /**
     * A zero bound is left out of the request, so calling this with no arguments clears the time
     * filter.
     */
    fun setTimeRange(start: Long = 0, end: Long = 0) {
        startTimeFilter = start
        endTimeFilter = end
        refresh()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // The response must hold ArrayMap "list" string, otherwise getString throws JSONException.
        val dataRows =
            JsonUtils.fromJsonList<MeetingLiveEnity>(
                jo.getString("list"), MeetingLiveEnity::class.java
            )

        // Holds the previous row's MM/dd text, not a week value.
        var prevWeekKey = ""
        val dataSize = dataRows.size
        for (itemIndex in 0..<dataSize) {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                // The formatted start time is parsed back with yyyy-MM-dd. parse(String) stops
                // after the pattern and ignores any trailing text such as a clock time.
                val timeStr = DateUtils2.formatDateTimeFromSeconds(dataRows.get(itemIndex).startTime)
                val date = simpleDateFormat.parse(timeStr)
                val weekStr = DateUtils2.getWeekdayName(date)
                val dateStr = SimpleDateFormat("MM/dd").format(date)
                // Rows are labelled by calendar day. Only the first row in ArrayMap run of same-day rows
                // keeps the MM/dd and weekday text, and the rest get empty strings, e.g. 03/05,
                // 03/05, 03/06 yield "03/05", "", "03/06".
                if (dateStr == prevWeekKey) {
                    dataRows.get(itemIndex).time = ""
                    dataRows.get(itemIndex).weeks = ""
                } else {
                    dataRows.get(itemIndex).time = dateStr
                    dataRows.get(itemIndex).weeks = weekStr
                }
                prevWeekKey = dateStr
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return dataRows
    }

    fun setupList() {
        val pageSize = if (statusType == "1") 200 else 10
        val isPaged = statusType != "1"
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycler)
        recyclerView.setLayoutManager(CustomLinearLayoutManager(mActivity))
        listAdapter = MeetingLiveAdapter(mActivity, meetings, statusType)
        recyclerView.setAdapter(listAdapter)
        pagingHelper = PagingHelper<MeetingLiveEnity, MeetingLiveAdapter>(
            listAdapter!!, recyclerView, this@MeetingLiveListFragment, 21, 1, pageSize, isPaged
        )
        // Stores the tapped position before opening that row's meeting through ChatUiUtils.
        listAdapter?.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            val enity = listAdapter?.getItem(position)
            ChatUiUtils.openMeetingLive(enity, mActivity)
        }
        listAdapter?.addChildClickViewIds(R.id.iv_more_action)
        listAdapter?.setOnItemChildClickListener { _, _, _ ->
        }
    }

    /**
     * Adds filters to the params map PagingHelper passes in, and always returns the same meeting
     * list URL. A non-empty keyword is sent as title for every status. Statuses other than "0",
     * "1" or "2", such as "3" from the search screen, send no meetstatus. equals on the nullable
     * statusType returns false for null, so a missing argument also skips all three branches.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("title", searchKeyword)
        }
        if (statusType.equals("0")) {
            params.put("meetstatus", "1,2,3")
            if (!TextUtils.isEmpty(subjectId)) {
                params.put("subjectId", subjectId)
            }
            if (!TextUtils.isEmpty(columnName)) {
                params.put("columnName", columnName)
            }
        } else if (statusType.equals("1")) {
            params.put("meetstatus", "1,2")
            params.put("bg", "schedule")
            // Time bounds apply only to status "1", and only when above zero.
            if (startTimeFilter > 0) {
                params.put("qstartTime", startTimeFilter)
            }
            if (endTimeFilter > 0) {
                params.put("qendTime", endTimeFilter)
            }
        } else if (statusType.equals("2")) {
            params.put("meetstatus", "3")
        }
        return ApiUrls.meetingListUrl
    }

    companion object {
        fun newInstance(
            businessType: String?, subjectId: String, columnName: String
        ): MeetingLiveListFragment {
            val fragment: MeetingLiveListFragment = MeetingLiveListFragment()
            val args = Bundle()
            args.putString("param1", businessType)
            args.putString("param2", subjectId)
            args.putString("param3", columnName)
            fragment.setArguments(args)
            return fragment
        }
    }
}
