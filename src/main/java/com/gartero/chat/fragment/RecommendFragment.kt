/*
 * Builds a recommendation page whose header holds a news list, an ad banner, a live-meeting banner
 * and a five-column menu grid, and hands that header to a child DynamicFragment shown in
 * fl_content. initView registers with EventBus, inflates the header, then starts network loads
 * that chain: loadAds always goes on to loadMenuItems, loadTopNews goes on to loadHotNews, which
 * pushes newsList into the adapter, and updateMenu goes on to the friend and then group
 * application counts. EventBus subscribers patch menu badges and news rows in place. The fragment
 * stays registered until onDestroy.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bannerholder.BannerImageHolder
import app.bannerholder.MeetingLiveBannerHolder
import app.main.AdJumper
import app.main.AppJumpHelper
import api.ApiUrls
import com.bigkoo.convenientbanner.ConvenientBanner
import com.gartero.chat.R
import com.gartero.chat.activity.guide.GuideSummaryActivity
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.adapter.HomeTabAdapter
import com.gartero.chat.adapter.NewsAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.ArticlePointCallback
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.HomeTabEntity
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.event.ApplyChangeEvent
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.event.LiveTipEvent
import com.gartero.chat.utils.ChatUiUtils
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zhpan.indicator.IndicatorView
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RecommendFragment : BaseRefreshFragment() {
    /**
     * News list inside the inflated header, not in the fragment's own layout; its adapter is the
     * same object as newsAdapter.
     */
    private lateinit var rvRecycle : RecyclerView
    private lateinit var meetingBanner: ConvenientBanner<MeetingLiveEnity>
    private lateinit var indicatorView: IndicatorView
    /**
     * Both spaces are read in initView from dimension resources, so they hold pixels, not dp.
     */
    private var smallSpace: Float = 0f
    private var largeSpace: Float = 0f
    /**
     * Declared with MeetingLiveEnity but used for ad image urls; setBannerImages casts it to
     * ConvenientBanner<String?> before giving it pages.
     */
    private lateinit var cbBanner: ConvenientBanner<MeetingLiveEnity>
    private lateinit var cardBanner: CardView
    /**
     * Null until loadAds succeeds; its indices line up with the ad banner's pages, which is how
     * onAdClick finds the tapped ad.
     */
    private var adList: MutableList<AdEntity>? = null
    private lateinit var menuRecycler: RecyclerView
    private var menuAdapter: HomeTabAdapter? = null
    private var newsAdapter: NewsAdapter? = null
    /**
     * Built by loadTopNews and extended by loadHotNews; each top-news success replaces it with a
     * new list, so the adapter only sees the current one once loadHotNews calls setNewInstance.
     */
    private var newsList = mutableListOf<NewsEntity>()
    
    /**
     * Position of the last tapped news row; -1 until the first tap.
     */
    private var selectedIndex = -1
    var friendApplyCount = 0
    var groupApplyCount = 0
    /**
     * Sum of the two counts above, e.g. 2 friend plus 3 group requests gives 5 on the menu item
     * marked "18".
     */
    var totalApplyCount = 0
    /**
     * Created on first access, which happens in initHeaderView when the header is handed to it.
     */
    val dynamicFragment by lazy { DynamicFragment() }
    override fun getLayoutId(): Int {
        return R.layout.layout_fragment
    }

    /**
     * initHeaderView runs before the loads because their callbacks write to the header's lateinit
     * views.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        smallSpace = resources.getDimension(R.dimen.dp_6)
        largeSpace = resources.getDimension(R.dimen.dp_12)
        initHeaderView()
        
        // Only catches exceptions thrown while starting requests or swapping the fragment; errors
        // inside the async callbacks are not caught here.
        try {
            loadTopNews()
            loadAds()
            loadMeetingList()
            replaceFragment(R.id.fl_content, dynamicFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads everything except ads, so adList and the ad banner keep their first loaded state.
     */
    override fun onPageVisible() {
        try {
            loadMenuItems()
            loadTopNews()
            loadMeetingList()
            dynamicFragment.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike onPageVisible, the menu grid and its badges are not reloaded here.
     */
    override fun refresh() {
        try {
            loadTopNews()
            loadMeetingList()
            dynamicFragment.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigns every header lateinit view, so it must run before any loader callback touches them.
     */
    fun initHeaderView() {
        val layoutInflater = LayoutInflater.from(getHostActivity())
        val homeHeader = layoutInflater.inflate(R.layout.view_header_tj_two, null)
        meetingBanner = homeHeader.findViewById(R.id.convenientBanner_live)
        cbBanner = homeHeader.findViewById(R.id.cb_banner)
        cardBanner = homeHeader.findViewById(R.id.card_banner)
        menuRecycler = homeHeader.findViewById(R.id.rv_menu_nine)
        indicatorView = homeHeader.findViewById<IndicatorView>(R.id.indicator_view)
        rvRecycle = homeHeader.findViewById(R.id.rv_recycle)
        // Starts with no data; rows appear only once loadHotNews calls setNewInstance.
        val tjAdapter = NewsAdapter(getHostActivity(), null)
        // Share articles open the share detail page by newsId, guide articles open the guide
        // summary with linkId passed as cgpfId, and any other article claims reading points.
        tjAdapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex = position
            // Assumes every row in this adapter is a NewsEntity.
            val newsEntity = tjAdapter.getItem(position) as NewsEntity
            if (newsEntity.isShareArticle) {
                getHostActivity().startActivity(
                    Intent(getHostActivity(), MedicalShareDetailTwoActivity::class.java)
                        .putExtra("newsId", newsEntity.newsId)
                )
            } else {
                if (newsEntity.isGuideArticle) {
                    getHostActivity().startActivity(
                        Intent(
                            getHostActivity(),
                            GuideSummaryActivity::class.java
                        ).putExtra("cgpfId", newsEntity.linkId)
                    )
                } else {
                    // The loading indicator is hidden in both callbacks; the claim result itself
                    // is not used here.
                    loading()
                    AppJumpHelper.claimArticlePoints(
                        getHostActivity(), newsEntity.newsId,
                        object : ArticlePointCallback {
                            override fun onFailure(error: String?, errorDetail: String?) {
                                hideLoading()
                            }

                            override fun onSuccess(count: Int, data: JSONObject?, msg: String?) {
                                hideLoading()
                            }
                        })
                }
            }

        }
        newsAdapter = tjAdapter
        try {
            rvRecycle.layoutManager = LinearLayoutManager(getHostActivity())
            rvRecycle.adapter = newsAdapter
            // The header lives inside dynamicFragment's list, so the two fragments scroll as one.
            dynamicFragment.setHeaderView(homeHeader)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests menu tabs with type 4 and isShow 0; any failure hides the grid instead of keeping
     * stale items.
     */
    private fun loadMenuItems() {
        HttpClient.post(this, ApiUrls.homeTabUrl, mapOf("type" to 4, "isShow" to 0), object : HttpClient.Listener {
            override fun onSuccess(result: JSONObject, msg: String, params: Map<String, Any>) {
                // The list sits under data.list as a JSON string and is parsed into HomeTabEntity
                // rows.
                val data = JsonUtils.fromJsonList(result.getJSONObject("data").getString("list"), HomeTabEntity::class.java)
                updateMenu(data)
            }

            override fun onFailure(error: String) {
                menuRecycler.visibility = View.GONE
            }
        })
    }

    /**
     * Null or empty input hides the grid; otherwise the first call builds the adapter from a copy
     * of the list with a 5-column grid, and later calls swap the data.
     */
    private fun updateMenu(list: List<HomeTabEntity>?) {
        if (list == null || list.isEmpty()) {
            menuRecycler.visibility = View.GONE
            return
        }
        menuRecycler.visibility = View.VISIBLE
        if (menuAdapter == null) {
            menuAdapter = HomeTabAdapter(getHostActivity(), -1, list.toMutableList())
            menuRecycler.layoutManager = GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false)
            menuRecycler.adapter = menuAdapter
        } else {
            menuAdapter!!.setList(list)
        }
        menuAdapter?.notifyDataSetChanged()
        // Badge counts are refetched after every menu load because the new items start without
        // msgNum values.
        AppJumpHelper.fetchLiveTipCount(getHostActivity())
        loadFriendApplyCount()
    }

    /**
     * Only type 5 events trigger a meeting reload; null events and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(v: CircleEventV2?) {
        if (v == null) return
        if (v.type == 5) {
            loadMeetingList()
        }
    }

    /**
     * The friend count is fetched first; both the success and the error path go on to
     * loadGroupApplyCount, so the badge is refreshed even when this query fails.
     */
    fun loadFriendApplyCount() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(object : V2TIMValueCallback<V2TIMFriendApplicationResult> {
            override fun onSuccess(v2TIMFriendApplicationResult: V2TIMFriendApplicationResult) {
                val resultInfo = v2TIMFriendApplicationResult.friendApplicationList
                // The unread count is used only when the application list is present; otherwise it
                // counts as 0.
                friendApplyCount = if (resultInfo != null) {
                    v2TIMFriendApplicationResult.unreadCount
                } else {
                    0
                }
                loadGroupApplyCount()
            }

            override fun onError(code: Int, desc: String) {
                friendApplyCount = 0
                loadGroupApplyCount()
            }
        })
    }

    /**
     * Returns while the menu has no items, leaving friendApplyCount stored but not shown until
     * updateMenu calls this chain again.
     */
    private fun loadGroupApplyCount() {
        val currentList: List<HomeTabEntity>? = menuAdapter?.data
        if (currentList.isNullOrEmpty()) {
            return
        }
        V2TIMManager.getGroupManager().getGroupApplicationList(object : V2TIMValueCallback<V2TIMGroupApplicationResult> {
            override fun onSuccess(v2TIMGroupApplicationResult: V2TIMGroupApplicationResult?) {
                groupApplyCount = v2TIMGroupApplicationResult?.unreadCount ?: 0
                totalApplyCount = friendApplyCount + groupApplyCount
                // Only the first item marked "18" receives the combined count, because the loop
                // breaks after it.
                for (listBean in menuAdapter?.data as List<HomeTabEntity>) {
                    if (TextUtils.equals("18", listBean.mark)) {
                        listBean.msgNum = totalApplyCount
                        menuAdapter?.notifyDataSetChanged()
                        menuAdapter?.notifyDataSetChanged()
                        break
                    }
                }
            }

            // A failed group query counts as 0 groups, so the badge then shows just the friend
            // requests.
            override fun onError(code: Int, desc: String) {
                groupApplyCount = 0
                totalApplyCount = friendApplyCount + groupApplyCount
                for (listBean in menuAdapter?.data as List<HomeTabEntity>) {
                    if (TextUtils.equals("18", listBean.mark)) {
                        listBean.msgNum = totalApplyCount
                        menuAdapter?.notifyDataSetChanged()
                        menuAdapter?.notifyDataSetChanged()
                        break
                    }
                }
            }
        })
    }

    /**
     * Sets the badge on the first menu item marked "50" to the live tip count carried by the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnLiveTip(event: LiveTipEvent) {
        for (listBean in menuAdapter?.data as List<HomeTabEntity>) {
            if (TextUtils.equals("50", listBean.mark)) {
                listBean.msgNum = event.count
                menuAdapter?.notifyDataSetChanged()
                menuAdapter?.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Refetches both application counts, starting with friends, so the "18" badge follows accepted
     * or rejected requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplyChangeEvent(event: ApplyChangeEvent) {
        loadFriendApplyCount()
    }

    /**
     * Paired with the register call in initView; unregistering here rather than in onDestroyView
     * keeps the subscribers active while the view is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Type 7 copies the read count onto rows with the same newsId, type 5 removes rows by newsId,
     * type 6 removes rows by uuid, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicChange(event: DynamicEvent) {
        if (newsAdapter == null) return
        if (7 == event.type) {
            try {
                val dataList = newsAdapter?.data
                // An empty list has nothing to update, so it returns before the loop.
                if (dataList != null && dataList.isEmpty()) return
                for (item in dataList!!) {
                    // Every matching row is updated, not just the first, and the adapter is
                    // notified after each match.
                    if (item.newsId == event.entity.newsId) {
                        item.readCount = event.entity.readCount
                        newsAdapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (5 == event.type) {
            val mAdapter = newsAdapter ?: return
            // Walk backwards so removals do not shift the indices still to be visited
            for (i in mAdapter.data.indices.reversed()) {
                val entity = mAdapter.getItem(i) as NewsEntity
                if (TextUtils.equals(entity.newsId, event.entity.newsId)) {
                    mAdapter.removeAt(i)
                }
            }
        } else if (6 == event.type) {
            // Same backward walk as type 5, but rows are matched by uuid.
            val mAdapter = newsAdapter ?: return
            for (i in mAdapter.data.indices.reversed()) {
                val entity = mAdapter.getItem(i) as NewsEntity
                if (TextUtils.equals(entity.uuid, event.entity.uuid)) {
                    mAdapter.removeAt(i)
                }
            }
        }
    }

    /**
     * Loads ads of type 3; on success their image urls fill the banner, on failure the banner is
     * left unchanged, and both paths go on to load the menu.
     */
    fun loadAds() {
        val params: MutableMap<String, Any> = ArrayMap()
        params["type"] = 3
        HttpClient.post(this, ApiUrls.adviceListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(result: JSONObject, msg: String, params: Map<String, Any>) {
                val list = result.getJSONObject("data").getString("list")
                // Replaces the previous ads entirely, keeping banner page i and adList[i] in step.
                adList = JsonUtils.fromJsonList(list, AdEntity::class.java)
                val images: MutableList<String?> = ArrayList<String?>()
                for (entity in adList!!) {
                    images.add(entity.imgUrl)
                }
                setBannerImages(images)
                loadMenuItems()
            }

            override fun onFailure(error: String) {
                loadMenuItems()
            }
        })
    }

    /**
     * Positions outside the list are ignored, e.g. with two ads a tap reported at position 2
     * returns without opening anything.
     */
    fun onAdClick(position: Int) {
        if (adList == null || adList!!.size <= position) return
        val entity: AdEntity? = adList!!.get(position)
        AdJumper.openAd(getHostActivity(), entity)
    }

    /**
     * Appends the single data object as child type 1012 after the top rows (1010) and the jing row
     * (1011), then gives the whole list to the adapter.
     */
    private fun loadHotNews() {
        val params: MutableMap<String, Any> = ArrayMap()
        HttpClient.post(this, ApiUrls.topArticle2Url, params, object : HttpClient.Listener {
            override fun onSuccess(result: JSONObject, msg: String, params: Map<String, Any>) {
                val news = JsonUtils.fromJson(result.getJSONObject("data").toString(), NewsEntity::class.java)
                // The non-null assertion throws if the data object could not be parsed.
                news!!.viewType = 101
                news.viewTypeChild = 1012
                newsList.add(news)
                (rvRecycle.adapter as NewsAdapter).setNewInstance(newsList)
            }

            // On failure the adapter still gets the top and jing rows built by loadTopNews.
            override fun onFailure(error: String) {
                (rvRecycle.adapter as NewsAdapter).setNewInstance(newsList)
            }
        })
    }

    /**
     * Requests page 1 with 4 recommended meetings (isTj "1"); an empty result hides the banner and
     * its indicator, and a failure leaves both as they were.
     */
    fun loadMeetingList() {
        val params: MutableMap<String, Any> = HashMap()
        params["page"] = 1
        params["pageSize"] = 4
        params["isTj"] = "1"
        HttpClient.post(this, ApiUrls.meetingListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(result: JSONObject, msg: String, params: Map<String, Any>) {
                val list = result.getJSONObject("data").getString("list")
                val liveList: List<MeetingLiveEnity>? = JsonUtils.fromJsonList(list, MeetingLiveEnity::class.java)
                if (liveList != null && !liveList.isEmpty()) {
                    meetingBanner.setVisibility(View.VISIBLE)
                    indicatorView.setVisibility(View.VISIBLE)
                    bindMeetingBanner(liveList)
                } else {
                    meetingBanner.setVisibility(View.GONE)
                    indicatorView.setVisibility(View.GONE)
                }
            }

            override fun onFailure(error: String) {

            }
        })
    }


    /**
     * Clears the list the adapter currently holds and notifies it, then builds a new list of
     * tagged top rows plus the jing row and passes it on to loadHotNews.
     */
    fun loadTopNews() {
        val params: MutableMap<String, Any> = ArrayMap<String, Any>()
        HttpClient.post(this, ApiUrls.topArticle1Url, params, object : HttpClient.Listener {
            override fun onSuccess(result: JSONObject, msg: String, params: Map<String, Any>) {
                if (newsList.isNotEmpty()) {
                    newsList.clear()
                    newsAdapter?.notifyDataSetChanged()
                }
                val top = result.getJSONObject("data").getString("top")
                // Assigns a new list rather than filling the cleared one, so the adapter keeps the
                // emptied list until loadHotNews swaps it in.
                newsList = JsonUtils.fromJsonList(top, NewsEntity::class.java)
                for (newsEntity in newsList) {
                    newsEntity.viewType = 101
                    newsEntity.viewTypeChild = 1010
                }
                val jingHao = result.getJSONObject("data").getString("jing")
                val jing = JsonUtils.fromJson(jingHao, NewsEntity::class.java)
                jing!!.viewType = 101
                jing.viewTypeChild = 1011
                newsList.add(jing)
                loadHotNews()
            }

            override fun onFailure(error: String) {

            }
        })
    }

    /**
     * An empty list hides the whole card; with two or more images the banner loops every 4999 ms
     * with 800 ms scrolls, and a single image does not loop.
     */
    private fun setBannerImages(images: MutableList<String?>) {
        if (images.isEmpty()) {
            cardBanner.setVisibility(View.GONE)
            return
        }
        cardBanner.setVisibility(View.VISIBLE)
        // The ad banner shows image urls, not meeting entries
        @Suppress("UNCHECKED_CAST")
        val imageBanner = cbBanner as ConvenientBanner<String?>
        imageBanner.setPages({ BannerImageHolder(false) }, images)
        cbBanner.setVisibility(View.VISIBLE)
        // The page index goes to onAdClick, which looks up the matching AdEntity.
        cbBanner.setOnItemClickListener { this.onAdClick(it) }
        if (images.size > 1) {
            cbBanner.setPageIndicator(intArrayOf(R.drawable.indicator_point_nomal, R.drawable.indicator_points_select_white))
            cbBanner.apply {
                setManualPageable(true)
                isCanLoop = true // 开启轮播
                setScrollDuration(800)
                startTurning(4999L)
            }
        } else {
            cbBanner.setCanLoop(false)
        }
    }

    /**
     * Shows the meetings starting at page 0 with the indicator on the right; two or more entries
     * loop every 6999 ms, and a single entry does not loop.
     */
    private fun bindMeetingBanner(list: List<MeetingLiveEnity>) {
        // 轮播图
        meetingBanner.setPages({ MeetingLiveBannerHolder() }, list)
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
            .setcurrentitem(0)
        // ViewPager page margins are given in pixels, so the gap does not scale with screen
        // density.
        meetingBanner.getViewPager().setPageMargin(16)
        if (list.size > 1) {
            meetingBanner.setPageIndicator(intArrayOf(R.drawable.indicator_point_nomal, R.drawable.indicator_point_select))
            meetingBanner.apply {
                setManualPageable(true)
                isCanLoop = true // 开启轮播
                setScrollDuration(800)
                startTurning(6999L)
            }
        } else {
            meetingBanner.setCanLoop(false)
        }
        // The click index refers to the same list the pages were built from, so list[position] is
        // the tapped meeting.
        meetingBanner.setOnItemClickListener { position: Int ->
            ChatUiUtils.openMeetingLive(
                list[position],
                getHostActivity()
            )
        }
    }
}
