/*
 * Shows patients in a tabbed ViewPager whose pages come from a server label list: initView2 reads
 * the intent extras, loadLabels fetches and filters the labels into tabTitles and tabIds, and
 * initTabs builds one page per id and opens the page chosen by the "position" extra. tabIds,
 * fragments and the pager positions share one index, so every handler looks up the visible page's
 * id to decide how to treat it. Ids "-9", "-10" and "-11" mark hospitalization pages, and any
 * other mapped id marks a PatientListFragment2 page. Menu items switch the visible page into a
 * mode and record that page in currentPosition. Tapping tv_right again, swiping, or an onResult
 * callback then resets that recorded page.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import util.ColorUtils
import callback.ResultCallback
import api.ApiUrls
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.before.PatientHospitalizationFragment
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.event.ReadEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.addPageChangeListener
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_patient_list_new_v2.*
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class PatientListNewV2Activity : BaseCommonActivity<Any>(), ResultCallback {

    private var firstFragment: PatientListFragment2? = null
    private var secondFragment: PatientListFragment2? = null
    private var thirdFragment: PatientListFragment2? = null
    private var fourthFragment: PatientListFragment2? = null
    private var fifthFragment: PatientListFragment2? = null
    private var sixthFragment: PatientListFragment2? = null
    private var seventhFragment: PatientListFragment2? = null
    private var eighthFragment: PatientListFragment2? = null
    private var hospitalizationFragment14: PatientHospitalizationFragment? = null
    private var hospitalizationFragment16: PatientHospitalizationFragment? = null
    private var hospitalizationFragment18: PatientHospitalizationFragment? = null

    /**
     * Set only by loadTeams from the "data" array of the team list response.
     */
    private var teamList: List<ConsultTeamEntity>? = null
    private var labelName: String? = null
    private var labelId: String? = null
    private var teamId: String? = null
    private var teamName: String? = null
    private var pendingPosition = -1
    private var initialPosition = 0
    private var pagerAdapter: ContactPagerAdapter? = null

    // Track current position
    private var currentPosition = 0
    /**
     * One entry per tabIds entry, in the same order. An entry is null when its id has no page in
     * initTabs' fragmentMap.
     */
    private var fragments = mutableListOf<BaseRefreshFragment?>()

    /**
     * Used as the pager titles only until a label load succeeds, which replaces them with one name
     * per kept label.
     */
    private var tabTitles: Array<CharSequence> = arrayOf("", "", "", "", "", "", "")
    // groupId of each tab's label: the pages are picked by it (as PatientManageFragment2 maps groupId to type)
    private var tabIds: List<String?> = listOf()

    /**
     * Requests every label at once (page 1, pageSize 999), then rebuilds the tabs. On failure,
     * initTabs still runs with whatever tabTitles and tabIds already hold; on the first load that
     * means an empty id list and so no pages.
     */
    private fun loadLabels() {


        showLoading()

        val map = ArrayMap<String, Any>()

        map["page"] = 1
        map["pageSize"] = 999


        HttpClient.post(
            activity, ApiUrls.labelSortSelect3Url, map, object : HttpClient.Listener {
                override fun onFailure(msg: String) {

                    dismissLoading()

                    initTabs()


                }

                @Throws(JSONException::class)
                override fun onSuccess(
                    jsonObject: JSONObject, msg: String, params: Map<String, Any>
                ) {



                    dismissLoading()

                    val list: MutableList<NewLabelEntity> = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("list"),
                        NewLabelEntity::class.java
                    )


                    // Remove labels that are shown or belong to a group
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val label = iterator.next()
                        // Only labels with isShow other than 1 and a groupId of zero or below
                        // survive. So tabIds ends up holding ids such as "-1" or "-9", which
                        // initTabs looks up in fragmentMap.
                        if (label.isShow == 1 || label.groupId.toInt() > 0) {
                            iterator.remove()
                        }
                    }

                    tabTitles = list.map<NewLabelEntity, CharSequence> {
                        it.name
                    }.toTypedArray()
                    tabIds = list.map { it.groupId }

                    initTabs()
                }
            })
    }

    /**
     * Fetches the team list. When it is non-empty, tabTitles grows to ten entries; success and
     * failure both rebuild the tabs.
     */
    private fun loadTeams() {


        showLoading()

        HttpClient.post(
            activity, ApiUrls.yqTeamListUrl, mapOf(), object : HttpClient.Listener {
                override fun onFailure(msg: String) {

                    dismissLoading()

                    initTabs()


                }

                @Throws(JSONException::class)
                override fun onSuccess(
                    jsonObject: JSONObject, msg: String, params: Map<String, Any>
                ) {



                    dismissLoading()

                    teamList = JsonUtils.fromJsonList(
                        jsonObject.getString("data"),
                        ConsultTeamEntity::class.java
                    )


                    if (!teamList.isNullOrEmpty()) {
                        tabTitles = arrayOf("", "", "", "", "", "", "", "", "", "")
                    }

                    initTabs()
                }
            })
    }

    /**
     * Creates fresh fragments and a new adapter on every call, so a label reload after returning
     * from the group screen replaces all pages.
     */
    private fun initTabs() {


        firstFragment = PatientListFragment2.newInstance("", "")
        // The label passed in the intent is applied only to the page for id "-1".
        if (!labelId.isNullOrEmpty()) {
            firstFragment?.labelId = labelId
            firstFragment?.labelName = labelName
        }
        secondFragment = PatientListFragment2.newInstance("", "")
        thirdFragment = PatientListFragment2.newInstance("", "")
        fourthFragment = PatientListFragment2.newInstance("", "")
        fifthFragment = PatientListFragment2.newInstance("", "")
        sixthFragment = PatientListFragment2.newInstance("", "")
        seventhFragment = PatientListFragment2.newInstance("", "")
        eighthFragment = PatientListFragment2.newInstance("", "")
        // The three hospitalization pages differ only in the number passed (14, 16, 18). All three
        // get the team id and name from the intent.
        hospitalizationFragment14 = PatientHospitalizationFragment.newInstance(14, teamId, teamName)
        hospitalizationFragment16 = PatientHospitalizationFragment.newInstance(16, teamId, teamName)
        hospitalizationFragment18 = PatientHospitalizationFragment.newInstance(18, teamId, teamName)
        fragments = ArrayList()


        // Id "-2" maps to thirdFragment, not secondFragment. An id with no key here, such as "-4",
        // adds null to fragments.
        val fragmentMap = mapOf(
            "-1" to firstFragment,
            "-2" to thirdFragment,
            "-3" to fourthFragment,
            "-9" to hospitalizationFragment14,
            "-10" to hospitalizationFragment16,
            "-11" to hospitalizationFragment18,
            "-5" to fifthFragment,
            "-6" to sixthFragment,
            "-7" to seventhFragment,
            "-8" to eighthFragment,

            )

        // Add fragments in the order of tabTitles
        tabIds.forEach { id ->
            fragments.add(fragmentMap[id])
        }

        // Initialize PagerAdapter
        pagerAdapter = ContactPagerAdapter(supportFragmentManager, tabTitles, fragments)


        // Keeps every other page alive. With 7 titles the limit is 6, so switching tabs does not
        // destroy a page and lose its state.
        viewPager.offscreenPageLimit = tabTitles.size - 1
        viewPager.adapter = pagerAdapter
        tabLayout.setViewPager(viewPager)

        // position is the index of the label's type in PatientManageFragment2.labelTypeOrder
        when (initialPosition) {

            // Each case looks up the page holding the matching label id. For example, with tabIds
            // ["-1","-2","-3"] and position 3, the current item becomes index 2. If the id is
            // missing, or position is another value such as the default 0, the pager stays on its
            // first page.
            3 -> {

                tabIds.indices.forEach { index ->
                    if (tabIds[index] == "-3") {
                        viewPager.currentItem = index
                    }
                }
            }

            4 -> {

                tabIds.indices.forEach { index ->
                    if (tabIds[index] == "-9") {
                        viewPager.currentItem = index
                    }
                }
            }

            6 -> {

                tabIds.indices.forEach { index ->
                    if (tabIds[index] == "-11") {
                        viewPager.currentItem = index
                    }
                }
            }

            7 -> {

                tabIds.indices.forEach { index ->
                    if (tabIds[index] == "-5") {
                        viewPager.currentItem = index
                    }
                }
            }


        }

        // Add page change listener
        viewPager.addPageChangeListener { position ->

            if (tabIds[currentPosition] == "-9" || tabIds[currentPosition] == "-10" || tabIds[currentPosition] == "-11") {

                // The reset uses currentPosition, the page where a mode was last entered, not the
                // newly selected position. Entering a mode on page 2 and swiping to page 3
                // therefore resets page 2.
                val currentFragment = fragments[currentPosition] as PatientHospitalizationFragment
                currentFragment.setSelectMode(0, this)
                tv_right.text = ""
            } else {

                // Cancel change mode
                val currentFragment = fragments[currentPosition] as PatientListFragment2
                currentFragment.changeActionType(0)
                tv_right.text = ""
            }
        }
    }

    /**
     * Marks all items read for the visible page only. Loading is dismissed at once when that index
     * has no fragment.
     */
    private fun markAllRead() {

        showLoading()

        var url = ""

        var param = mapOf<String, Any>()

        // getOrNull covers both an index past the end and a null entry, and returns early through
        // dismissLoading.
        val currentFragment = fragments.getOrNull(viewPager.currentItem) ?: return dismissLoading()

        if (currentFragment is PatientListFragment2) {
            // List pages send an empty parameter map. Other pages send a status chosen by the
            // visible tab's title.
            url = ApiUrls.readReceiptRecordAllV2Url
        } else {
            url = ApiUrls.yqReadUrl
            param = mapOf(
                "status" to when (tabTitles[viewPager.currentItem]) {
                    "", "", "" -> "03"
                    else -> ""
                }
            )
        }


        HttpClient.post(
            this, url, param, object : HttpClient.Listener {
                override fun onFailure(msg: String) {

                    dismissLoading()


                }

                override fun onSuccess(
                    jsonObject: JSONObject, msg: String, params: Map<String, Any>
                ) {


                    dismissLoading()


                    // Posts ReadEvent on the default EventBus after success so that any subscriber
                    // can react to the read state change.
                    EventBus.getDefault().post(ReadEvent())

                }
            })
    }

    /**
     * The activity passes itself to setSelectMode, so a result reported through this callback
     * resets tv_right's text.
     */
    override fun onResult(mark: String) {
        tv_right.text = ""
    }

    override fun getLayoutId() = R.layout.activity_patient_list_new_v2

    override fun initView2(savedInstanceState: Bundle?) {
        title_bottom_divider.visibility = View.GONE
        tv_title.text = ""
        tv_right.text = ""
        tv_right.setTextColor(ColorUtils.getColor(this, R.color.colorAccent))
        tv_right.visibility = View.VISIBLE
        // A missing "position" extra gives 0, which matches no case in initTabs' when block.
        initialPosition = intent.getIntExtra("position", 0)
        labelName = intent.getStringExtra("labelName")
        labelId = intent.getStringExtra("labelId")
        teamId = intent.getStringExtra("teamId")
        teamName = intent.getStringExtra("teamName")
        // Load groups
        loadLabels()


        et_search.setEditEvent { key -> onSearchChanged(key) }
    }

    /**
     * Ignores both parameters and always sets a white status bar with dark font and gray_10
     * navigation bar with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }


    @OnClick(R.id.back, R.id.tv_read, R.id.tv_right)


    fun onClick(view: View) {

        when (view.id) {
            R.id.back -> {
                finish()

            }
            R.id.tv_right -> {

                // tv_right's text acts as the mode flag: one value opens the menu, and any other
                // value means a mode is active and must be cancelled.
                if (tv_right.text == "") {

                    ChatUiUtils.showPatientListMenuDialog(this) { itemId: Int ->
                        onMenuItemSelected(itemId)
                    }
                } else {

                    // The page type is checked at the visible item, but the page that is reset is
                    // the one at currentPosition.
                    if (tabIds[viewPager.currentItem] == "-9" || tabIds[viewPager.currentItem] == "-10" || tabIds[viewPager.currentItem] == "-11") {

                        // Cancel change mode
                        val currentFragment =
                            pagerAdapter?.getItem(currentPosition) as PatientHospitalizationFragment
                        currentFragment.setSelectMode(0, this)
                        tv_right.text = ""
                    } else {

                        // Cancel change mode
                        val currentFragment =
                            pagerAdapter?.getItem(currentPosition) as PatientListFragment2
                        currentFragment.changeActionType(0)
                        tv_right.text = ""
                    }
                }
            }
            R.id.tv_read -> {
                // Marking all as read happens only after the positive button of the confirm
                // dialog.
                ChatUiUtils.showConfirmDialog(
                    this, "",
                    "\u662f\u5426\u5c06\u5f53\u524d\u6240\u6709\u672a\u8bfb\u8bbe\u4e3a\u5df2\u8bfb\uff1f",
                    "", "", false,
                    object : DialogOptCallback {
                        override fun onNegtiveAction() {}

                        override fun onPositiveAction() {
                            markAllRead()
                        }
                    }
                )
            }
        }
    }

    private fun onMenuItemSelected(itemId: Int) {
        // Item 2 only opens the group screen, so it works even before any pages exist. Items 1 and
        // 3 need a current fragment.
        if (itemId != 2 && fragments.isEmpty()) return

        when (itemId) {
            1 -> {
                // Mode 1 is set on a hospitalization page with setSelectMode and on a list page
                // with changeActionType. Storing currentPosition afterwards lets a later swipe or
                // tap reset this page.
                if (tabIds[viewPager.currentItem] == "-9" || tabIds[viewPager.currentItem] == "-10" || tabIds[viewPager.currentItem] == "-11") {

                    val currentFragment =
                        pagerAdapter?.getItem(viewPager.currentItem) as PatientHospitalizationFragment
                    currentFragment.setSelectMode(1, this)
                } else {

                    val currentFragment =
                        pagerAdapter?.getItem(viewPager.currentItem) as PatientListFragment2
                    currentFragment.changeActionType(1)
                }

                tv_right.text = ""

                currentPosition = viewPager.currentItem
            }

            2 -> {


                val mIntent = Intent(this, PersonGroupV2Activity::class.java)
                // Request code 100 is matched in onActivityResult, which reloads the labels only
                // when the result is RESULT_OK.
                startActivityForResult(mIntent, 100)
            }

            3 -> {

                if (tabIds[viewPager.currentItem] == "-9" || tabIds[viewPager.currentItem] == "-10" || tabIds[viewPager.currentItem] == "-11") {

                    val currentFragment =
                        pagerAdapter?.getItem(viewPager.currentItem) as PatientHospitalizationFragment
                    // Item 3 does the same as item 1 with mode 5.
                    currentFragment.setSelectMode(5, this)
                } else {


                    val currentFragment =
                        pagerAdapter?.getItem(viewPager.currentItem) as PatientListFragment2
                    currentFragment.changeActionType(5)
                }


                tv_right.text = ""
                currentPosition = viewPager.currentItem
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {

            when (requestCode) {

                100 -> {
                    loadLabels()
                }
            }
        }
    }

    /**
     * Sends the search key only to the visible page, using whichever search method that page type
     * has. Null or unmapped entries ignore it.
     */
    private fun onSearchChanged(key: String) {
        val currentFragment = fragments.getOrNull(viewPager.currentItem)
        if (currentFragment is PatientListFragment2) {

            currentFragment.searchPatients(key)
        } else if (currentFragment is PatientHospitalizationFragment) {

            currentFragment.setSearchQuery(key)
        }
    }
}
