/*
 * Builds a live-meeting page from HTTP posts: an ad banner, a horizontal strip of current meetings
 * and a tabbed pager of meeting lists. initView sets up the title bar according to businessType
 * from the arguments. It then starts three loads: the dictionary chain for the tabs, the ads and
 * the meeting strip. onPageVisible repeats the ad and strip loads and passes visibility on to the
 * current tab page. The tabs come from a chain of requests: the type dictionary decides whether
 * subscriptions or the column dictionary are fetched next, and that result feeds setupTabs, with
 * every step sharing state through fields that the callbacks write.
 */
package com.gartero.chat.activity.live.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.gartero.chat.R
import com.gartero.chat.activity.live.LiveScheduleActivity
import com.gartero.chat.activity.live.SearchMeetingLiveActivity
import com.gartero.chat.activity.mcase.entity.SubscribeEntity
import com.gartero.chat.activity.mcase.fragment.HomeTabCaseShareFragment
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.event.LiveTipEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.widget.HomeSlidingTabLayout

import app.bannerholder.PaddedBannerImageHolder
import app.databinding.FooterLiveMeetingBinding
import app.main.AdJumper
import api.ApiUrls
import json.JsonUtils
import live.meeting.MeetingLiveTopAdapter
import network.HttpClient

import kotlinx.android.synthetic.main.fragment_live_metting.*

import org.json.JSONObject

class LiveMeetingFragment : BaseRefreshFragment() {

    /**
     * Read from the first argument in initView. The value "0" selects the title bar with a back
     * button and title text; any other value, or null, selects the variant with the message view
     * and the bar view.
     */
    private var businessType: String? = null
    /**
     * Result of the type dictionary request. Only the label of its first entry is used, to choose
     * between subscription tabs and column tabs.
     */
    private var typeDicts: List<DictionaryEntity>? = null
    /**
     * Subscription topics. Each one becomes a tab after the fixed first tab, titled by name and
     * filtered by id.
     */
    private var subscribeList: List<SubscribeEntity>? = null
    /**
     * Column dictionary entries. Each one becomes a tab titled and filtered by its dictLabel.
     */
    private var columnDicts: List<DictionaryEntity>? = null
    /**
     * Handed to the strip adapter when it is created. Later results go to the adapter through
     * setNewInstance, and this field is not written again here.
     */
    private var meetingList: MutableList<MeetingLiveEnity> = arrayListOf()

    /**
     * pageItems stays null until setupTabs has run, so before the tabs exist only the two reloads
     * happen.
     */
    override fun onPageVisible() {
        loadAds()
        loadMeetingList()
        pageItems?.let {
            // Indexing pageItems by the pager's current item works because the pager adapter was
            // built from this same list in the same order.
            it[viewPager.currentItem].onPageVisible()
        }
    }

    /**
     * Rebuilt on each setupTabs call. Index 0 is the unfiltered list, and the remaining pages
     * follow the order of tabTitles.
     */
    private var pageItems: MutableList<BaseFragment2>? = null
    /**
     * Parallel to pageItems: title i labels page i.
     */
    private var tabTitles: Array<String>? = null
    private var pagerAdapter: HomeTabCaseShareFragment.PartialTabPagerAdapter? = null

    /**
     * Footer appended to the meeting strip when a full page of meetings comes back. Clicking it
     * opens the schedule screen with type "1".
     */
    private var binding: FooterLiveMeetingBinding? = null

    companion object {
        /**
         * Packs businessType and the second parameter under the BundleKeys names. Only param1 is
         * read back in this class, in initView.
         */
        fun newInstance(businessType: String, params: String): LiveMeetingFragment {
            val fragment = LiveMeetingFragment()
            val args = Bundle()
            with(args) {
                putString(BundleKeys.param1Key, businessType)
                putString(BundleKeys.param2Key, params)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_metting
    }

    /**
     * Ads from the last successful ad request. Banner positions map one-to-one onto this list
     * because the image list is built from it in order.
     */
    private var adList: List<AdEntity>? = null
    /**
     * An empty list hides the whole banner container and returns early. Otherwise the pages are
     * set, and looping, manual paging and auto-turning are enabled only when there are two or more
     * images, so a single ad stays still.
     */
    private fun setBannerImages(images: List<String>) {
        if (images.isEmpty()) {
            cv_banner.visibility = View.GONE
            return
        } else cv_banner.visibility = View.VISIBLE
        val cbBanner = requireView().findViewById<ConvenientBanner<String>>(R.id.cb_banner)
        cbBanner.setPages({ PaddedBannerImageHolder(false) }, images)
        with(cbBanner) {
            visibility = View.VISIBLE
            // The position indexes adList directly, which relies on the images having been built
            // from adList in the same order.
            setOnItemClickListener { position ->
                AdJumper.openAd(getHostActivity(), adList!![position])

            }

            // With 3 images this sets indicators, manual paging, looping, an 800 ms scroll and a
            // turn every 5000 ms. With 1 image, looping is turned off and no indicator is set.
            if (images.size > 1) {
                setPageIndicator(
                    intArrayOf(R.drawable.indicator_point_nomal, R.drawable.indicator_points_select_white)
                )
                cbBanner.setManualPageable(true)
                cbBanner.setCanLoop(true)
                cbBanner.setScrollDuration(800)
                startTurning(5000)
            } else {
                cbBanner.setCanLoop(false)
            }
        }

    }

    private var adapter: MeetingLiveTopAdapter? = null
    /**
     * Records the strip item tapped last.
     */
    private var selectedPosition = 0
    /**
     * Creates the adapter over meetingList and the footer binding, then attaches a horizontal
     * layout with a divider drawable. It must run before loadMeetingList's callback, which uses
     * both adapter and binding.
     */
    private fun initRecyclerView() {
        // Posts a LiveTipEvent carrying 0 on the default EventBus before any data is loaded.
        org.greenrobot.eventbus.EventBus.getDefault().post(LiveTipEvent(0))
        adapter = MeetingLiveTopAdapter(getHostActivity(), meetingList)
        binding = FooterLiveMeetingBinding.inflate(layoutInflater)
        binding?.root?.setOnClickListener {
            startActivity(
                Intent(getHostActivity(), LiveScheduleActivity::class.java).putExtra("type", "1")
            )
        }
        // The tapped meeting is looked up in the adapter's current data, not in meetingList.
        adapter?.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            ChatUiUtils.openMeetingLive(adapter?.getItem(position), getHostActivity())
        }
        val layoutManager = LinearLayoutManager(getHostActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        with(requireView().findViewById<RecyclerView>(R.id.rv_live)) {
            this.layoutManager = layoutManager
            addItemDecoration(DividerItemDecoration(getHostActivity(),
                    DividerItemDecoration.HORIZONTAL).apply {
                setDrawable(androidx.core.content.ContextCompat.getDrawable(getHostActivity(), R.drawable.shape_white_divider_h16)!!)
            })
            // The qualified name is needed because inside with() the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@LiveMeetingFragment.adapter
        }

    }

    /**
     * The order matters. initRecyclerView runs before loadMeetingList so the adapter and footer
     * exist when results arrive, and loadDictionaries(0) starts the tab chain.
     */
    override fun initView() {
        // Starts the refresh spinner 36 dp down, converted to pixels by DensityUtils.
        swipeRefreshLayout.setProgressViewOffset(true, 0, DensityUtils.dp2px(36f))
        requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        businessType = arguments?.getString(BundleKeys.param1Key)
        // equals on a nullable String: a missing argument gives false and falls through to the
        // else branch, just like any value other than "0".
        if (businessType.equals("0")) {
            requireView().findViewById<ImageView>(R.id.iv_right)
                .setImageResource(R.drawable.ic_search_title)
            requireView().findViewById<TextView>(R.id.tv_title).text = "会议直播"
            requireView().findViewById<TextView>(R.id.tv_title_msg).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_bar).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.title_bottom_divider).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_right)
                .setImageResource(R.drawable.ic_zhibo_search)
            requireView().findViewById<TextView>(R.id.tv_title_msg).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            requireView().findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_bar).visibility = View.VISIBLE
        }
        // Search receives an Int extra of 1, while the schedule screens below receive the String
        // extras "1" and "2".
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            startActivity(Intent(getHostActivity(), SearchMeetingLiveActivity::class.java).putExtra("type", 1))

        }
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { getHostActivity().finish() }
        // Starts the tab chain: type dictionary, then subscriptions or columns, then setupTabs.
        loadDictionaries(0)
        initRecyclerView()
        requireView().findViewById<ConstraintLayout>(R.id.constraint)
            .setOnClickListener {
                startActivity(Intent(getHostActivity(), LiveScheduleActivity::class.java).putExtra("type", "1"))
            }

        requireView().findViewById<ConstraintLayout>(R.id.constraint2).setOnClickListener {
            startActivity(Intent(getHostActivity(), LiveScheduleActivity::class.java).putExtra("type", "2"))
        }
        loadAds()
        loadMeetingList()
    }

    private var tabItem: MeetingLiveListFragment? = null
    /**
     * Builds an unfiltered first page plus one page per subscription (type 0) or per column (type
     * 1), with matching titles. For example, 3 subscriptions give 4 titles and 4 pages. The first
     * call creates the pager adapter and binds the tab layout, and later calls only swap new
     * fragments and titles into that adapter.
     */
    private fun setupTabs(type: Int) {
        pageItems = ArrayList()
        pageItems?.add(
            MeetingLiveListFragment.newInstance(
                "0", "", ""
            )
        )
        when (type) {
            0 -> {
                // The size is the number of entries plus one for the fixed first tab, or 1 for a
                // null list. Index it maps to entry it - 1, so index 2 shows entry 1.
                tabTitles = Array(subscribeList?.size?.plus(1) ?: 1) {
                    if (it == 0) {
                        "热门"
                    } else {
                        subscribeList!![it - 1].name
                    }

                }
                subscribeList?.forEach {
                    // Subscription pages filter by the entry id in the second argument, while
                    // column pages below use the label in the third.
                    tabItem = MeetingLiveListFragment.newInstance("0", it.id, "")
                    pageItems?.add(tabItem!!)
                }
            }

            1 -> {
                tabTitles = Array(columnDicts?.size?.plus(1) ?: 1) {
                    if (it == 0) {
                        "热门"
                    } else {
                        columnDicts!![it - 1].dictLabel
                    }

                }
                columnDicts?.forEach {
                    tabItem = MeetingLiveListFragment.newInstance("0", "", it.dictLabel)
                    pageItems?.add(tabItem!!)
                }
            }
        }

        if (pagerAdapter == null) {
            pagerAdapter = HomeTabCaseShareFragment.PartialTabPagerAdapter(
                childFragmentManager,
                tabTitles,
                pageItems
            )
            // Keeps every page alive off-screen. This is set only here, when the adapter is first
            // created.
            viewPager.offscreenPageLimit = pageItems!!.size
            viewPager.adapter = pagerAdapter
            tabLayout.setViewPager(viewPager)
            tabLayout.currentTab = 0
        } else {
            // Reuses the existing adapter, so the pager's binding is kept, and the tab layout is
            // told to redraw its titles.
            pagerAdapter?.updateFragments(pageItems, tabTitles)
            tabLayout.notifyDataSetChanged()
        }
    }

    /**
     * Requests page 1 with up to 6 meetings whose status is 1 or 2. A non-empty result shows the
     * strip group and replaces the adapter data, and an empty result hides the group.
     */
    private fun loadMeetingList() {
        HttpClient.post(this,
            ApiUrls.meetingListUrl,
            HashMap<String, Any?>().apply {
                put("page", 1)
                put("meetstatus", "1,2")
                put("pageSize", 6)
            },
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    val list: MutableList<MeetingLiveEnity> =
                        JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(),
                                MeetingLiveEnity::class.java)
                    if (!list.isNullOrEmpty() && list.size > 0) {
                        requireView().findViewById<Group>(R.id.group_live).visibility = View.VISIBLE
                        adapter?.setNewInstance(list)
                        // A footer is added only when more than 5 items arrive and none is
                        // attached yet, so repeated refreshes do not stack footers. For example, 6
                        // items and no footer adds one, while 4 items add none.
                        if (list.size > 5 && adapter!!.getFooterLayoutCount() < 1) {
                            adapter?.addFooterView(binding!!.root, -1, LinearLayout.HORIZONTAL)
                        }
                    } else {
                        requireView().findViewById<Group>(R.id.group_live).visibility = View.GONE
                    }
                }

                override fun onFailure(msg: String) {

                }

            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Serves both dictionary requests, branching on the type passed in by loadDictionaries. Type 0
     * picks the next tab source and type 1 builds the column tabs. It writes the fragment's fields
     * and calls its private methods through the reference it holds.
     */
    private class DictionaryCallback(private val type: Int, private val fragment: LiveMeetingFragment) :
        HttpClient.Listener {
        override fun onSuccess(
            jsonObject: JSONObject, msg: String, params: Map<String, Any>
        ) {
            when (type) {
                0 -> {
                    fragment.typeDicts = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                            .getJSONArray("meet_index_list_type").toString(),
                            DictionaryEntity::class.java)
                    if (fragment.typeDicts != null && fragment.typeDicts!!.size > 0) {
                        fragment.requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).visibility = View.VISIBLE
                        // Only the first entry's label decides: "subject" loads subscriptions,
                        // "column" loads the column dictionary, and anything else hides the tabs.
                        when (fragment.typeDicts!![0].dictLabel) {
                            "subject" -> {
                                fragment.loadSubscribes()
                            }

                            "column" -> {
                                fragment.loadDictionaries(1)
                            }

                            else -> {
                                // Neither 订阅 nor 栏目 exist, hide tabs
                                fragment.requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).visibility = View.GONE
                            }
                        }
                    } else {
                        // No typeDicts, hide tabs
                        fragment.requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).visibility = View.GONE
                    }

                }
                1 ->{
                    fragment.columnDicts = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                            .getJSONArray("meet_column").toString(),
                            DictionaryEntity::class.java)
                    // A non-null but empty list still builds tabs, leaving only the fixed first
                    // tab.
                    if (fragment.columnDicts != null)
                        fragment.setupTabs(1)
                    else fragment.requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).visibility = View.GONE
                }
            }
        }

        override fun onFailure(msg: String) {

        }

    }

    /**
     * Requests ads of type 10 and turns each ad's imgUrl into one banner image, kept in adList
     * order. An empty list hides the banner.
     */
    private fun loadAds() {
        HttpClient.post(this, ApiUrls.adviceListUrl, HashMap<String, Any>().apply {
            put("type", 10)
        }, object : HttpClient.Listener {
            override fun onSuccess(
                jsonObject: JSONObject, msg: String, params: Map<String, Any>
            ) {
                adList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                        .getJSONArray("list").toString(), AdEntity::class.java)
                val images = arrayListOf<String>()
                adList!!.forEach {
                    images.add(it.imgUrl)
                }
                setBannerImages(images)
            }

            override fun onFailure(msg: String) {
            }

        })
    }

    /**
     * Type 0 asks for meet_index_list_type and type 1 for meet_column. The same type goes to
     * DictionaryCallback so that it reads the matching array under data, and any other type sends
     * no dictType.
     */
    private fun loadDictionaries(type: Int) {
        val params = ArrayMap<String, Any>().apply {
            when (type) {
                0 -> {
                    put("dictType", "meet_index_list_type")
                }
                1 -> {
                    put("dictType", "meet_column")
                }
            }
        }
        HttpClient.post(this, ApiUrls.dictListUrl, params, DictionaryCallback(type, this))
    }

    /**
     * Unlike the other loads, this one parses data itself as the list rather than a list nested
     * inside it. A non-null result builds subscription tabs, and null hides the tab layout.
     */
    private fun loadSubscribes() {
        HttpClient.post(this,
            ApiUrls.bookSubjectUrl,
            HashMap(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject, msg: String, params: Map<String, Any>
                ) {
                    subscribeList = JsonUtils.fromJsonList(jsonObject.getString("data"),
                            SubscribeEntity::class.java)
                    if (subscribeList != null)
                        setupTabs(0)
                    else requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).visibility = View.GONE
                }

                override fun onFailure(msg: String) {
                }

            })
    }

}
