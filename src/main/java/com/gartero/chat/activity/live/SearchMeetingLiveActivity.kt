/*
 * Hosts one of two meeting-list fragments in R.id.fl_container, picked by the "type" intent extra,
 * and forwards each search key typed into et_search to that fragment so it filters its list. The
 * extra defaults to 0. Any value other than 0 or 1 shows no fragment, and search input is then
 * ignored.
 */
package com.gartero.chat.activity.live

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.live.fragment.MeetingLiveListFragment
import com.gartero.chat.activity.live.fragment.MeetingLiveListFragment2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

class SearchMeetingLiveActivity : BaseCommonActivity<Any?>() {
    private var cycleId: String? = null
    private var mark: String? = null
    /**
     * Only the fragment matching searchType is created, so at most one of these two is non-null.
     */
    var liveFragment: MeetingLiveListFragment2? = null
    var meetingFragment: MeetingLiveListFragment? = null
    private var searchType = 0
    override fun handleMessage2(tag: Int, vararg strings: String?) {}
    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg strings: String?) {}
    override fun getLayoutId(): Int {
        return R.layout.activity_search_meeting_live
    }

    override fun initView2(savedInstanceState: Bundle?) {
        searchType = intent.getIntExtra("type", 0)
        if (searchType == 0) {
            cycleId = intent.getStringExtra("cycleId")
            mark = intent.getStringExtra("mark")
            val fragment = MeetingLiveListFragment2.Companion.newInstance("1", cycleId, mark)
            liveFragment = fragment
            replaceFragment(R.id.fl_container, fragment)
        } else if (searchType == 1) {
            // Status "3" matches no meetstatus branch in MeetingLiveListFragment.buildUrl, so the
            // search request sends only the title filter. It is paged 10 rows at a time.
            val fragment1 = MeetingLiveListFragment.Companion.newInstance("3", "", "")
            meetingFragment = fragment1
            replaceFragment(R.id.fl_container, fragment1)
        }
        val clearEditText = findViewById<ClearEditText>(R.id.et_search)
        clearEditText.setEditEvent { searchKey ->
            if (searchType == 0) {
                liveFragment?.applyTitleFilter(searchKey)
            } else if (searchType == 1) {
                meetingFragment?.setKeyword(searchKey)
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    fun onClick(v: View) {
        if (v.id == R.id.btn_cancel) {
            finish()
        }
    }
}
