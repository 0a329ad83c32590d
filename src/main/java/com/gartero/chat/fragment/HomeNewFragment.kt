/*
 * Builds a home screen with three parts: a search box that cycles through hot search keywords, a
 * tab pager, and a help icon switched on or off by a server dictionary entry. The pager's first
 * two tabs are fixed and the rest come from the user's subscribed subjects. A chain of server
 * requests also runs a startup sequence: version check, subject and follow checks, task, test,
 * invite and ad popups, and finally a daily points popup. In that chain, each step's success,
 * failure or popup choice hands control to the next, and screens started for a result resume it
 * from onActivityResult. The subscribeList, fragments and pagerAdapter fields are shared state
 * that setupTabs rebuilds, and refresh and page visibility are forwarded to whichever child page
 * is current.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.account.ChooseSubjectActivity
import com.gartero.chat.activity.account.TjPersonActivity
import com.gartero.chat.activity.account.VersionUpdActivity
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.find.OverallSearchResultV2Activity
import com.gartero.chat.activity.invite.InviteListActivity
import com.gartero.chat.activity.lctest.LcTestListActivity
import com.gartero.chat.activity.mcase.SubscribeDisActivity
import com.gartero.chat.activity.mcase.entity.SubscribeEntity
import com.gartero.chat.activity.mcase.entity.SubscribeNewEntity
import com.gartero.chat.activity.mcase.fragment.HomeTabCaseShareFragment
import com.gartero.chat.activity.mdt.DiscussInvitePopActivity
import com.gartero.chat.activity.my.BananaPointActivity
import com.gartero.chat.adapter.SearchHotKeyLoopAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.SearchHotKeyEntity
import com.gartero.chat.entity.TeamPopStep
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.VersionEntity
import com.gartero.chat.entity.event.HomeTjEvent
import com.gartero.chat.event.NewsTabIndexEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.AutoPollRecyclerView
import com.gartero.chat.widget.HomeSlidingTabLayout
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import com.gartero.chat.widget.pop.PopAdvertising
import com.gartero.chat.widget.pop.PopBananaPoint
import com.gartero.chat.widget.pop.PopInviteHome
import com.gartero.chat.widget.pop.PopLeTestHome
import com.gartero.chat.widget.pop.PopMdtTask
import api.ApiUrls
import app.main.AdJumper
import app.main.PermissionHelper2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Inherits srlList, the pull-to-refresh control, from BaseRefreshFragment; initView positions its
 * spinner and refresh drives it, while every child tab's own control is switched off in setupTabs.
 */
class HomeNewFragment : BaseRefreshFragment() {

    /**
     * Subjects shown after the two fixed tabs; while null (not loaded yet, or the first load
     * failed) setupTabs builds only the two fixed tabs.
     */
    private var subscribeList: MutableList<SubscribeEntity>? = null
    /**
     * Created on the first setupTabs call and reused afterwards, so later rebuilds update it
     * instead of replacing the pager's adapter.
     */
    private var pagerAdapter: HomeTabCaseShareFragment.PartialTabPagerAdapter? = null
    /**
     * Index matches the pager page: 0 is AttentTabFragment, 1 is RecommendFragment, then one
     * DynamicFragment per subject; null until setupTabs first runs, which the null checks in
     * refresh, onPageVisible and onActivityResult rely on.
     */
    private var fragments: MutableList<BaseFragment2>? = null
    /**
     * Holds the 800 ms timer started by refresh; the timer clears it when it fires and onDestroy
     * disposes it if it is still pending.
     */
    private var disposable: Disposable? = null
    private var hotKeys: MutableList<SearchHotKeyEntity>? = null
    private var hotKeyAdapter: SearchHotKeyLoopAdapter? = null
    /**
     * Set together with orderId by loadTeamPopStatus just before DiscussInvitePopActivity is
     * started.
     */
    private var teamPopSteps: MutableList<TeamPopStep>? = null
    private var orderId: String? = null
    /**
     * First entry of the ad list, kept between loadAd and showAdPopup so the popup's click handler
     * can open it.
     */
    private var ad: AdEntity? = null
    /**
     * Starts from the current user's uuid at construction; loadHelpIcon replaces the base part
     * when the dictionary returns a second entry.
     */
    private var surveyUrl = "https://wj.qq.com/s2/9394860/8d1e?openid=" + UserInfo.getInstance().getUuid()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    override fun initView() {

        // Converts 84 dp to pixels for the device density, so the refresh spinner ends at that
        // distance from the top instead of at the edge.
        val finalOffset = DensityUtils.dp2px(84f)
        srlList!!.setProgressViewOffset(true, 0, finalOffset)
        // Registered here and unregistered only in onDestroy, so the event handlers below can fire
        // while the view is gone; onNewsTabSwitch checks for that.
        EventBus.getDefault().register(this)
        ChatUiUtils.setStatusBarPlaceholder(getHostActivity(), requireView().findViewById<View>(R.id.view_bar))
        // Three independent requests with no required order; loadSubscribeList ends in setupTabs
        // on both success and failure, so the pager is always built.
        loadHotKeys()
        loadSubscribeList()
        loadHelpIcon()
    }


    @OnClick(
        R.id.et_search, R.id.ib_add,R.id.ic_more_fun, R.id.iv_close,
        R.id.iv_get_point, R.id.iv_help
    )
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.et_search -> {
                // The keyword currently rolled into view is read from the auto-scroll list's index
                // and passed as "keyWord"; if no hot keys loaded, hotKeyAdapter is null and the
                // search page opens with a null keyword.
                val autoPollRecyclerView =
                    requireView().findViewById<AutoPollRecyclerView>(R.id.rv_search)
                val realPos = autoPollRecyclerView.index
                val entity = hotKeyAdapter?.getItem(realPos)
                val key = entity?.getSearchValue()
                startActivity(
                    Intent(getHostActivity(), OverallSearchResultV2Activity::class.java).putExtra(
                        "keyWord",
                        key
                    )
                )
            }

            // Request code 4214 comes back to onActivityResult, which rebuilds the tabs from the
            // returned subject list.
            R.id.ic_more_fun -> startActivityForResult(
                Intent(getHostActivity(), SubscribeDisActivity::class.java).putExtra(
                    "isFrom",
                    1
                ), 4214
            )

            // Hides both help views only until the next loadHelpIcon, which runs on every
            // onPageVisible and may show them again.
            R.id.iv_close -> {
                requireView().findViewById<ImageView>(R.id.iv_close).setVisibility(View.GONE)
                requireView().findViewById<ImageView>(R.id.iv_help).setVisibility(View.GONE)
            }

            R.id.ib_add -> ChatUiUtils.showPostContentSheetWithLink(
                getHostActivity(),
                2,
                UserInfo.getInstance().getAuthType()
            )


            R.id.iv_get_point -> startActivity(
                Intent(
                    getHostActivity(),
                    BananaPointActivity::class.java
                )
            )

            R.id.iv_help -> openRegisterPage()
            else -> {}
        }
    }

    /**
     * Does nothing before the tabs exist; it refreshes only the current page and shows the spinner
     * for a fixed 800 ms, whether or not the child has finished loading.
     */
    override fun refresh() {
        if (fragments != null) {
            srlList!!.setRefreshing(true)
            fragments!![requireView().findViewById<ViewPager>(R.id.vp_pager).getCurrentItem()].refresh()
            // The timer result is observed on the main thread because it changes the spinner view.
            disposable = Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong: Long? ->
                    srlList!!.setRefreshing(false)
                    disposable = null
                }
        }
    }

    /**
     * Reloads the help icon each time this page becomes visible, then forwards visibility to the
     * current child only.
     */
    override fun onPageVisible() {
        loadHelpIcon()
        if (fragments != null) {
            fragments!![requireView().findViewById<ViewPager>(R.id.vp_pager).getCurrentItem()].onPageVisible()
        }
    }

    /**
     * Fire-and-forget report with empty parameters; both callbacks ignore the response. Called
     * when the user accepts the test popup.
     */
    private fun reportEvent() {
        val params = androidx.collection.ArrayMap<String, Any>()
        HttpClient.post(
            this,
            ApiUrls.ctraClaimUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {}
                override fun onFailure(msg: String) {}
            })
    }

    /**
     * Reads data.subscribe.uuid, data.points and data.action; only action 0 continues to
     * fetchBananaPointAccount, and any other value or a failed request ends the startup chain
     * here.
     */
    private fun requestSubscribeTicket() {
        val params = androidx.collection.ArrayMap<String, Any>()
        HttpClient.post(this, ApiUrls.doctorDailyReportUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                val info = jo.getJSONObject("data").getJSONObject("subscribe")
                val dayPoint = jo.getJSONObject("data").getString("points")
                var uuid: String? = null
                if (info != null) {
                    uuid = info.getString("uuid")
                }
                val code = jo.getJSONObject("data").getInt("action")
                if (code == 0) {
                    fetchBananaPointAccount(uuid, dayPoint)
                }
            }

            override fun onFailure(msg: String) {}
        })
    }

    /**
     * Fetches data.accountInfo.jfAccount and passes it, together with the two values from
     * requestSubscribeTicket, unchanged to the points popup.
     */
    private fun fetchBananaPointAccount(subscribeUuid: String?, dayPoint: String?) {
        val params = androidx.collection.ArrayMap<String, Any>()
        HttpClient.post(this, ApiUrls.myPageUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                val jfAccount =
                    jo.getJSONObject("data").getJSONObject("accountInfo").getString("jfAccount")
                showBananaPointPopup(subscribeUuid, dayPoint, jfAccount)
            }

            override fun onFailure(msg: String) {}
        })
    }

    /**
     * On failure setupTabs still runs with whatever subscribeList already holds: null on the first
     * load (two tabs), or the previous list on a reload.
     */
    private fun loadSubscribeList() {
        val params = HashMap<String, Any>()
        HttpClient.post(this, ApiUrls.bookSubjectUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                subscribeList = JsonUtils.fromJsonList(jo.getString("data"),
                    SubscribeEntity::class.java)
                setupTabs()
            }

            override fun onFailure(msg: String) {
                setupTabs()
            }
        })
    }

    /**
     * Posts the user's phone as openid, realname or, when that is empty, nickName, plus a fixed
     * avatar image; the server answers with a page url opened in MyWebViewActivity. hideLoading
     * runs in both callbacks so the loading indicator never stays up.
     */
    private fun openRegisterPage() {
        loading()
        val params = mapOf(
            "openid" to UserInfo.getInstance().getPhone(),
            "nickname" to if (!TextUtils.isEmpty(UserInfo.getInstance().realname)) UserInfo.getInstance().realname else UserInfo.getInstance().nickName,
            "avatar" to "https://wj.gtimg.com/uploadImages/2023-02-03/2023020311403163dc822fe2b5e.png"
        )
        HttpClient.post(
            this,
            ApiUrls.threePlatFormSurveysUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                    hideLoading()
                    val url = jo.getJSONObject("data").getString("url")
                    startActivity(
                        Intent(getHostActivity(), MyWebViewActivity::class.java).putExtra(
                            "url",
                            url
                        )
                    )
                }

                override fun onFailure(msg: String) {
                    hideLoading()
                }
            })
    }

    /**
     * Public entry point of the startup chain. If the version name lookup throws, the request is
     * sent without "version"; a failed request skips the version check and continues at
     * loadEntryConfig.
     */
    fun fetchVersionInfo() {
        val map = androidx.collection.ArrayMap<String, Any>()
        map.put("type", "1")
        try {
            map.put("version", StringUtils.getVersionName(getHostActivity()))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        HttpClient.post(this, ApiUrls.getVersionUrl, map, object : HttpClient.Listener {
            override fun onSuccess(json: JSONObject, msg: String, context: Map<String, Any>) {
                val entity =
                    JsonUtils.fromJson(json.getString("data"), VersionEntity::class.java)
                checkVersionUpdate(entity)
            }

            override fun onFailure(msg: String) {
                loadEntryConfig()
            }
        })
    }

    /**
     * A non-empty interest list continues to checkPersonalCycle, an empty one opens
     * ChooseSubjectActivity with request code 4416, and a failed request is treated like a
     * non-empty list.
     */
    private fun checkSubscribeList() {
        val params = emptyMap<String, Any>()
        HttpClient.post(this, ApiUrls.hasInterestSubjectUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                hideLoading()
                val list = JsonUtils.fromJsonList(jo.getJSONObject("data").getString("list"),
                    SubscribeNewEntity::class.java)
                if (!list.isEmpty()) {
                    checkPersonalCycle()
                } else {
                    startActivityForResult(Intent(getHostActivity(),
                        ChooseSubjectActivity::class.java),
                        4416)
                }
            }

            override fun onFailure(msg: String) {
                hideLoading()
                checkPersonalCycle()
            }
        })
    }

    /**
     * Asks for a single item because only emptiness matters. An empty cycle list opens
     * TjPersonActivity (code 4417), whose OK result goes straight to checkLoginAndJoin and so
     * bypasses the task, test, invite and ad steps; otherwise, or on failure, the chain continues
     * at loadTeamPopStatus.
     */
    private fun checkPersonalCycle() {
        val params = mapOf<String, Any>(
            "page" to 1,
            "pageSize" to 1
        )
        HttpClient.post(this, ApiUrls.doctorFollowListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                hideLoading()
                val cycle = jo.getJSONObject("data").getString("cycleList")
                val list = JsonUtils.fromJsonList(cycle, CircleEntity::class.java)
                if (list.isEmpty()) {
                    startActivityForResult(Intent(getHostActivity(),
                        TjPersonActivity::class.java),
                        4417)
                } else {
                    loadTeamPopStatus()
                }
            }


            override fun onFailure(msg: String) {
                hideLoading()
                loadTeamPopStatus()
            }
        })
    }

    /**
     * Requests page 1 with pageSize 5, so at most five keywords roll in the search box; on failure
     * the placeholder hint "搜索" stays visible instead.
     */
    private fun loadHotKeys() {
        val params = androidx.collection.ArrayMap<String, Any>()
        params.put("page", 1)
        params.put("pageSize", 5)
        HttpClient.post(this, ApiUrls.hotSearchUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, map: Map<String, Any>) {
                hotKeys = JsonUtils.fromJsonList(jo.getJSONObject("data").getString("list"),
                    SearchHotKeyEntity::class.java)
                refreshHotKeyView()
            }

            override fun onFailure(msg: String) {
                requireView().findViewById<TextView>(R.id.et_search).hint = "搜索"
            }
        })
    }

    /**
     * With keywords, the hint is cleared because the rolling list is drawn in its place. The
     * adapter and layout manager are set up only once; later calls stop scrolling, swap the list
     * and restart. Auto-scroll starts only for two or more keywords, so a single keyword stays
     * still.
     */
    private fun refreshHotKeyView() {
        if (hotKeys == null || hotKeys!!.isEmpty()) {
            requireView().findViewById<TextView>(R.id.et_search).hint = "搜索"
        } else {
            requireView().findViewById<TextView>(R.id.et_search).hint = ""
            requireView().findViewById<AutoPollRecyclerView>(R.id.rv_search).setVisibility(View.VISIBLE)
            if (hotKeyAdapter == null) {
                hotKeyAdapter = SearchHotKeyLoopAdapter(hotKeys!!)
                val autoScrollList = requireView().findViewById<AutoPollRecyclerView>(R.id.rv_search)
                val lm = ScrollSpeedLinearLayoutManger(getHostActivity())
                lm.setSmoothScrollbarEnabled(true)
                lm.setAutoMeasureEnabled(true)
                autoScrollList.setLayoutManager(lm)
                autoScrollList.setHasFixedSize(true)
                autoScrollList.setAdapter(hotKeyAdapter)
                if (hotKeys!!.size > 1) {
                    autoScrollList.start()
                }
            } else {
                requireView().findViewById<AutoPollRecyclerView>(R.id.rv_search).stop()
                hotKeyAdapter!!.setList(hotKeys)
                if (hotKeys!!.size > 1) {
                    requireView().findViewById<AutoPollRecyclerView>(R.id.rv_search).start()
                }
            }
        }
    }

    /**
     * The "tj_first_time" preference defaults to true and is cleared before TjPersonActivity
     * starts, so that screen opens once per install. It is started without a request code, so the
     * chain does not continue on that launch; later launches go straight to loadTeamPopStatus.
     */
    fun onFirstLaunch() {
        val first = PrefUtils.getBoolean2("tj_first_time", true)
        if (first) {
            PrefUtils.putBoolean2("tj_first_time", false)
            startActivity(Intent(getHostActivity(), TjPersonActivity::class.java))
        } else {
            loadTeamPopStatus()
        }
    }

    /**
     * Title count is subjects plus two. For example, with 3 subjects there are 5 titles and 5
     * fragments, and indices 2 to 4 take subscribeList[0] to [2], each as
     * DynamicFragment.newInstance(40, id).
     */
    private fun setupTabs() {
        val tabs = arrayOfNulls<String>((if (subscribeList != null) subscribeList!!.size else 0) + 2)
        for (i in tabs.indices) {
            tabs[i] =
                if (i == 0) "关注" else if (i == 1) "推荐" else subscribeList!![i - 2].getName()
        }
        // A new list is built on every call, so all child fragments are recreated whenever the
        // tabs are rebuilt.
        fragments = mutableListOf<BaseFragment2>()
        fragments!!.add(AttentTabFragment())
        fragments?.add(RecommendFragment())
        subscribeList?.forEach {
            fragments?.add(DynamicFragment.newInstance(40, it.id))
        }
        if (pagerAdapter == null) {
            pagerAdapter = HomeTabCaseShareFragment.PartialTabPagerAdapter(childFragmentManager,
                tabs,
                fragments)
            // Setting the offscreen limit to the fragment count keeps every tab alive once
            // created; it is set only on the first build.
            requireView().findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit =
                fragments!!.size
            requireView().findViewById<ViewPager>(R.id.vp_pager).adapter = pagerAdapter
            requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).setViewPager(requireView().findViewById(R.id.vp_pager))
            // The pager opens on index 1, the second fixed tab, not on the first.
            requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).setCurrentTab(1)
        } else {
            // Later builds hand the new fragments and titles to the existing adapter, and the tab
            // strip is told to redraw its titles.
            pagerAdapter!!.updateFragments(fragments, tabs)
            requireView().findViewById<HomeSlidingTabLayout>(R.id.tabLayout).notifyDataSetChanged()
        }

        // Turns off each child's own pull-to-refresh so that only this fragment's srlList reacts;
        // children whose view is not created yet have a null srlList and are skipped.
        try {
            for (fragment in fragments!!) {
                if (fragment is BaseRefreshFragment) {
                    val refreshFragment: BaseRefreshFragment = fragment
                    if (refreshFragment.srlList == null) continue
                    refreshFragment.srlList!!.setEnabled(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only totalNum is used: above 0 shows the invite popup, while zero, a parse error or a failed
     * request continues to loadAd.
     */
    private fun loadInviteCount() {
        val params = mapOf(
            "pageSize" to 1000,
            "page" to 1,
            "status" to 0
        )
        HttpClient.post(this, ApiUrls.yaoqingListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                try {
                    val total = jo.getJSONObject("data").getInt("totalNum")
                    if (total > 0) {
                        showInviteHomePopup(total)
                    } else {
                        loadAd()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    loadAd()
                }
            }

            override fun onFailure(msg: String) {
                loadAd()
            }
        })
    }


    /**
     * Here "data" is a plain integer count; above 0 shows the test popup, and anything else,
     * including a parse error or a failed request, continues to loadInviteCount.
     */
    private fun loadLeTestStatus() {
        val params = HashMap<String, Any>()
        HttpClient.post(this, ApiUrls.ctraClaimNumUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                try {
                    val count = jo.getInt("data")
                    if (count > 0) {
                        showLeTestPopup(count)
                    } else {
                        loadInviteCount()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    loadInviteCount()
                }
            }

            override fun onFailure(msg: String) {
                loadInviteCount()
            }
        })
    }

    /**
     * Branches on the showType string in the "info" map. "win.daily" with a non-empty step list
     * shows the task popup, and "confim.mdt" stores the steps and orderId before opening
     * DiscussInvitePopActivity (code 2423), whose OK result resumes at loadLeTestStatus. Any other
     * value, a missing info map, a parse error or a failed request goes to loadLeTestStatus.
     */
    private fun loadTeamPopStatus() {
        val params = HashMap<String, Any>()
        HttpClient.post(this, ApiUrls.waitMeTaskUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                try {
                    val data = jo.getJSONObject("data")
                    val info = JsonUtils.fromJsonMap<Any>(data.getString("info"))
                    val steps = JsonUtils.fromJsonList(data.getString("stepList"),
                        TeamPopStep::class.java)
                    if (info != null && "win.daily" == info!!.get("showType")) {
                        if (!steps.isEmpty()) {
                            showMdtTaskPopup(steps)
                        }
                    } else if (info != null && "confim.mdt" == info!!.get("showType")) {
                        val details = JsonUtils.fromJsonMap<Any>(data.getString("details"))
                        teamPopSteps = steps
                        orderId = details.get("orderId") as String?
                        startActivityForResult(Intent(getHostActivity(),
                            DiscussInvitePopActivity::class.java),
                            2423)
                    } else {
                        loadLeTestStatus()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    loadLeTestStatus()
                }
            }

            override fun onFailure(msg: String) {
                loadLeTestStatus()
            }
        })
    }

    /**
     * Popup type 1 opens the invite list and then continues; types 0 and -1 continue without
     * opening it; any other type ends the chain.
     */
    private fun showInviteHomePopup(total: Int) {
        val invite = PopInviteHome(getHostActivity()) { type, _, _ ->
            if (type == 1) {
                startActivity(Intent(getHostActivity(), InviteListActivity::class.java))
                loadAd()
            } else if (type == 0 || type == -1) {
                loadAd()
            }
        }
        invite.setData(total)
        invite.show()
    }

    /**
     * Requests ads of type 9 and shows only the first entry; an empty list or a failed request
     * moves on to checkLoginAndJoin.
     */
    private fun loadAd() {
        val params = ArrayMap<String, Any>()
        params.put("type", 9)
        HttpClient.post(this, ApiUrls.adviceListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                try {
                    val list = JsonUtils.fromJsonList(jo.getJSONObject("data").getString("list"),
                        AdEntity::class.java)
                    if (list.isEmpty()) {
                        checkLoginAndJoin()
                    } else {
                        ad = list[0]
                        showAdPopup()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(msg: String) {
                checkLoginAndJoin()
            }
        })
    }

    /**
     * The points step runs only when the notification permission check returns true; otherwise the
     * startup chain ends here.
     */
    private fun checkLoginAndJoin() {
        if (PermissionHelper2.checkNotificationPermission(activity, null)) {
            requestSubscribeTicket()
        }
    }


    /**
     * Compares the server's versionV with the installed version code. For example, server 120
     * against installed 118 opens VersionUpdActivity (code 2425), while 118 against 118 continues
     * to loadEntryConfig, as does any exception.
     */
    private fun checkVersionUpdate(entity: VersionEntity) {
        try {
            val code = entity.versionV
            if (code > StringUtils.getVersionCode(getHostActivity())) {
                startActivityForResult(
                    Intent(
                        getHostActivity(),
                        VersionUpdActivity::class.java
                    ).putExtra("entity", entity), 2425
                )
            } else {
                loadEntryConfig()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loadEntryConfig()
        }
    }

    /**
     * The response body is ignored; success and failure both continue to checkSubscribeList.
     */
    private fun loadEntryConfig() {
        HttpClient.post(this, ApiUrls.getFirstAuthUrl,
            HashMap<String, Any>(),
            object : HttpClient.Listener {
                override fun onSuccess(jo: JSONObject, msg: String, context: Map<String, Any>) {
                    checkSubscribeList()
                }

                override fun onFailure(msg: String) {
                    checkSubscribeList()
                }
            })
    }


    /**
     * Reads the "xgdcwj" dictionary list. Only a first entry whose dictValue is "1" shows the help
     * and close icons and loads the icon image; any other value, an empty list or a failed request
     * hides both. A second entry, if present, replaces the survey url base with its value plus the
     * openid query.
     */
    private fun loadHelpIcon() {
        val h = mapOf("dictType" to "xgdcwj")
        HttpClient.post(this, ApiUrls.dictListUrl, h, object : HttpClient.Listener {
            override fun onSuccess(jo: JSONObject, msg: String, map: Map<String, Any>) {
                val list = JsonUtils.fromJsonList(
                    jo.getJSONObject("data").getString("xgdcwj"),
                    DictionaryEntity::class.java
                )
                if (list == null || list.isEmpty()) {
                    requireView().findViewById<ImageView>(R.id.iv_help).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                } else {
                    if (TextUtils.equals("1", list[0].dictValue)) {
                        requireView().findViewById<ImageView>(R.id.iv_help).visibility =
                            View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_close).visibility =
                            View.VISIBLE
                        Glide.with(getHostActivity())
                            .load("https://assets.example/icon-report.png")
                            .into(requireView().findViewById<ImageView>(R.id.iv_help))
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_help).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                    }
                    if (list.size > 1) {
                        surveyUrl =
                            list[1].dictValue + "?openid=" + UserInfo
                                .getInstance().uuid
                    }
                }
            }

            override fun onFailure(msg: String) {
                requireView().findViewById<ImageView>(R.id.iv_help).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
            }
        })
    }

    /**
     * Any result other than RESULT_OK returns here, so a screen that is cancelled stops whichever
     * startup step opened it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            2423 -> {
                loadLeTestStatus()
            }

            4214 -> {
                // Flag "1" marks a changed selection; the list is read back as a serialized extra.
                if (data != null && data.getStringExtra("flag") == "1") {
                    // 获取结果列表
                    subscribeList =
                        (data.getSerializableExtra("list") as MutableList<SubscribeEntity>?)
                    // 过滤固定 tab（关注、推荐、热门、热门赛事）
                    subscribeList?.removeAll { item: SubscribeEntity ->
                        val name = item.getName()
                        name == "关注" || name == "推荐" || name == "热门" || name == "热门赛事"
                    }

                    // 刷新 UI
                    setupTabs()
                }
            }

            4416 -> {
                if (data != null) {
                    // isSkip 1 jumps ahead to checkLoginAndJoin. Otherwise, including when no data
                    // comes back, the tabs are reloaded for the newly chosen subjects and the
                    // chain continues at checkPersonalCycle.
                    val isSkip = data.getIntExtra("isSkip", 0)
                    if (isSkip == 1) {
                        //跳过
                        checkLoginAndJoin()
                    } else {
                        loadSubscribeList()
                        checkPersonalCycle()
                    }
                } else {
                    loadSubscribeList()
                    checkPersonalCycle()
                }
            }

            4417 -> {
                checkLoginAndJoin()
            }

            // Switches to the first page if needed and reloads it; the cast holds because
            // setupTabs always puts AttentTabFragment at index 0.
            4232 -> {
                if (fragments != null) {
                    if (requireView().findViewById<ViewPager>(R.id.vp_pager).getCurrentItem() != 0) {
                        requireView().findViewById<ViewPager>(R.id.vp_pager).setCurrentItem(0)
                    }
                    (fragments!![0] as AttentTabFragment).reloadTab()
                }
            }

            // Reloads subjects, which rebuilds the tabs through setupTabs.
            4409 -> {
                loadSubscribeList()
            }

            4419 -> {
                checkLoginAndJoin()
            }

            else -> {}
        }
    }

    /**
     * Types -1 and 0 continue the chain; type 1 opens LcTestListActivity with "current" 1, sends
     * reportEvent and then continues. Other types end the chain.
     */
    private fun showLeTestPopup(count: Int) {
        val pop = PopLeTestHome(getHostActivity()) { type, _, _ ->
            if (type == -1 || type == 0) {
                loadInviteCount()
            } else if (type == 1) {
                startActivity(
                    Intent(getHostActivity(), LcTestListActivity::class.java).putExtra(
                        "current",
                        1
                    )
                )
                reportEvent()
                loadInviteCount()
            }
        }
        pop.setData(count)
        pop.show()
    }

    /**
     * Last popup of the startup chain. Type 0 opens the points mall, and type 2 opens
     * BananaPointActivity with jfAccount as "point"; other types do nothing further.
     */
    private fun showBananaPointPopup(subscribeUuid: String?, dayPoint: String?, jfAccount: String) {
        val pop = PopBananaPoint(getHostActivity()) { type, _, _ ->
            if (type == 0) {
                ChatUiUtils.openPointsMall(getHostActivity())
            } else if (type == 2) {
                val intent = Intent(
                    getHostActivity(),
                    BananaPointActivity::class.java
                )
                intent.putExtra("point", jfAccount)
                startActivity(intent)
            }
        }
        pop.setData(subscribeUuid!!, dayPoint!!)
        pop.show()
    }

    /**
     * Only closing the popup with type -1 continues the chain, to loadLeTestStatus; other choices
     * end it.
     */
    private fun showMdtTaskPopup(steps: MutableList<TeamPopStep>) {
        val pop = PopMdtTask(getHostActivity()) { type, _, _ ->
            if (type == -1) {
                loadLeTestStatus()
            }
        }
        pop.setData(steps)
        pop.show()
    }

    /**
     * Type 1 opens the stored ad through AdJumper without continuing the chain; only type -1 moves
     * on to checkLoginAndJoin.
     */
    private fun showAdPopup() {
        val adPop = PopAdvertising(getHostActivity()) { type, _, _ ->
            if (type == 1) {
                AdJumper.openAd(getHostActivity(), ad)
            } else if (type == -1) {
                checkLoginAndJoin()
            }
        }
        adPop.setImg(ad!!.imgUrl)
        adPop.show()
    }

    /**
     * Disposing the pending refresh timer stops its callback from touching srlList after
     * destruction; unregistering matches the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns at once when the view is gone. After 200 ms it selects the requested page and
     * reloads it; fragments is checked inside the delayed block because setupTabs may not have run
     * yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsTabSwitch(event: NewsTabIndexEvent) {
        view?.findViewById<ViewPager>(R.id.vp_pager) ?: return
        // Because of ThreadMode.MAIN the current looper is the main one, so the delayed block also
        // runs on the UI thread.
        Handler(Looper.myLooper()!!).postDelayed({
            fragments?.let {
                val index = event.index
                requireView().findViewById<ViewPager>(R.id.vp_pager).currentItem = index
                (it[index] as AttentTabFragment).reloadTab()
            }
        }, 200)
    }

    /**
     * Only type 2 reloads the subject list and rebuilds the tabs; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTjEvent(e: HomeTjEvent) {
        if (e.type == 2) {
            loadSubscribeList()
        }
    }
}
