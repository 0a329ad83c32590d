/*
 * Shows three paged leaderboards in one list, switched by tabs, and loads each board's pages on
 * demand from the hot-person endpoint. Each board keeps its own page counter, in-flight flag,
 * has-more flag and list of JSON strings. handleMessage2 sends a request for one board, and
 * onSuccess2 appends the returned rows to that board's list. After every reply or tab switch,
 * displayList is refilled from the current tab's list, the adapter is refreshed and the shared
 * footer is set from that tab's has-more flag. Scrolling to the end while idle asks for the next
 * page of the current board only, and a share button opens an explanation popup whose text comes
 * from a dictionary request.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.adapter.RankPersonAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.LoadingFooter
import com.gartero.chat.widget.pop.PopRankExplain
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class PersonRankActivity:BaseCommonActivity<Any>() {


    private var loadingFooter: LoadingFooter? = null
    private var hotItems: MutableList<DictionaryEntity>? = null
    private lateinit var mAdapter: RankPersonAdapter
    private var unusedCount=0
    /**
     * Counts the nonempty pages received per board, and the next request asks for this plus one. A
     * value of 0 means the board has never loaded, so the tab listener fetches page 1.
     */
    private var talentPage = 0
    private var activePage = 0
    private var popularPage = 0
    /**
     * Each flag is set when its board's request is sent and cleared first in either callback, so
     * each board has at most one request in flight; duplicate calls return early in
     * handleMessage2.
     */
    private var talentLoading = false
    private var activeLoading = false
    private var popularLoading = false

    /**
     * These flags start false and become true after any nonempty page, so a board is marked
     * finished only when a request returns an empty list. Until a board's first reply,
     * updateFooterState shows TheEnd for it.
     */
    private var popularHasMore = false

    private var activeHasMore = false

    private var talentHasMore = false

    lateinit var tab_layout:TabLayout


   /**
    * These values are sent as the orderby parameter and also serve as the tag that onSuccess2
    * matches to pick the board.
    */
   private  var TALENT_ORDER = 1
    private   var ACTIVE_ORDER = 2
    private   var POPULAR_ORDER = 3

    /**
     * Each board's rows are kept as the JSON text of each list element, appended in page order and
     * never cleared, so switching back to a tab redisplays what was already loaded.
     */
    private var talentList: MutableList<String> = ArrayList()
    private var activeList: MutableList<String> = ArrayList()
    private var popularList: MutableList<String> = ArrayList()
    /**
     * This is the only list handed to the adapter; it is cleared and refilled from one board list
     * whenever the view changes.
     */
    private var displayList: MutableList<String> = ArrayList()
    private var month=""

   override fun isBackEnabled() =true

    /**
     * Created on first access, either by the share button or by a hot-items reply.
     */
    private val popRankExplain: PopRankExplain by lazy {
        PopRankExplain(this@PersonRankActivity)
    }
    /**
     * Compared against tab text in the listener, the scroll handler, updateFooterState and
     * onSuccess2. Its default is the talent label, so the startup TALENT_ORDER load is shown
     * before any tab event.
     */
    private var currentTab = "达人榜" // 默认当前页面为达人榜

    override fun getLayoutId() =R.layout.activity_person_rank
    /**
     * Ignores both arguments and always sets a non-dark status bar font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }
    /**
     * The listener is attached before the adapter is created, and only the talent board is fetched
     * at startup; the other boards wait until their tab is first selected.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        tab_layout=findViewById(R.id.tab_layout)
        loadingFooter=LoadingFooter(this@PersonRankActivity)
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The footer is set from the new tab's flag before any fetch, so a never-loaded
                // board shows TheEnd until its first reply calls updateFooterState again.
                displayList.clear()
                currentTab = tab.text.toString()
                updateFooterState()
                when (tab.text.toString()) {
                    "达人榜"->{
                        displayList.addAll(talentList)
                        // Fetches only on a board's first visit; later visits reuse the cached
                        // list. If the first request failed, the counter is still 0, so the next
                        // visit retries.
                        if (talentPage == 0) {
                            handleMessage2(TALENT_ORDER)
                        }
                    }
                    "活跃榜"-> {
                        displayList.addAll(activeList)
                        if (activePage == 0) {
                            handleMessage2(ACTIVE_ORDER)
                        }
                    }
                    "人气榜"-> {
                        displayList.addAll(popularList)
                        if (popularPage == 0) {
                            handleMessage2(POPULAR_ORDER)
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        setupRecyclerView()
        handleMessage2(TALENT_ORDER)

    }
    fun setupRecyclerView() {
        mAdapter = RankPersonAdapter(this@PersonRankActivity,displayList)
        mAdapter.setOnItemClickListener { _, _, position ->
            val postItem = mAdapter.getItem(position) as String
        }
        // loadingFooter is created in initView2 before this method runs, and the non-null
        // assertion depends on that order.
        mAdapter.addFooterView(loadingFooter!!.view)

        val recyclerView: RecyclerView? = findViewById(R.id.rv_recycle)
        if (recyclerView != null) {
            val linearLayoutManager = CustomLinearLayoutManager(
                this@PersonRankActivity
            )
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = mAdapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // No further page is requested once the footer shows TheEnd.
                        if (loadingFooter!!.state === LoadingFooter.State.TheEnd) {
                            return
                        }

                        // Only the current board is paged. A request needs the last item
                        // completely visible, no request in flight and a prior nonempty page. For
                        // example, with talentPage 1 and talentHasMore true, reaching the bottom
                        // sets the footer to Loading and requests page 2.
                        when (currentTab) {
                            "达人榜" -> {
                                if (layoutManager!!.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                                    if (!talentLoading && talentHasMore) {
                                        loadingFooter!!.state = LoadingFooter.State.Loading
                                        handleMessage2(TALENT_ORDER)
                                    }
                                }
                            }

                            "活跃榜" -> {
                                if (layoutManager!!.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                                    if (!activeLoading && activeHasMore) {
                                        loadingFooter!!.state = LoadingFooter.State.Loading
                                        handleMessage2(ACTIVE_ORDER)
                                    }
                                }

                            }

                            "人气榜" -> {
                                if (layoutManager!!.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                                    if (!popularLoading && popularHasMore) {
                                        loadingFooter!!.state = LoadingFooter.State.Loading
                                        handleMessage2(POPULAR_ORDER)
                                    }
                                }

                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * Handles the share and back buttons bound through ButterKnife.
     */
    @OnClick(R.id.ib_share,R.id.ib_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ib_share -> {
                // hotItems stays null until a dictionary reply succeeds, so a failed load is
                // retried on the next tap. The popup is shown at once and filled when the reply
                // arrives.
                if (hotItems == null) {
                    loadHotItems()
                }
                popRankExplain.show()
            }
            R.id.ib_back -> finish()
        }
    }
    /**
     * Posts dictType to the dictionary list endpoint and parses data.infomation_hot as a list of
     * DictionaryEntity. It keeps only entries whose dictValue equals that same key, then passes
     * them to the popup.
     */
    fun loadHotItems() {
        val map: MutableMap<String, Any?> = ArrayMap()
        map["dictType"] = "infomation"
        HttpClient.post(
            this@PersonRankActivity,
            ApiUrls.dictListUrl,
            map,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String?, Any?>,
                ) {
                    // getJSONObject and getString throw if data or the key is missing.
                    val result =
                        jsonObject.getJSONObject("data").getString("infomation_hot")
                    val categoryList: MutableList<*> =
                        JsonUtils.fromJsonList(result, DictionaryEntity::class.java)
                    // A fresh list replaces any earlier one, so repeated loads do not duplicate
                    // entries.
                    hotItems = ArrayList()
                    for (item in categoryList) {
                        if ("infomation_hot" == (item as DictionaryEntity).dictValue) {
                            hotItems?.add(item)
                        }
                    }
                    popRankExplain.fillText(hotItems)
                }

                // On failure, hotItems is left unchanged and the message is shown as a toast.
                override fun onFailure(msg: String) {
                    ToastUtils.show(applicationContext, msg)
                }
            })
    }
    /**
     * Shows Loading when the current board may have more pages and TheEnd otherwise; the scroll
     * listener stops requesting while TheEnd is shown.
     */
    fun updateFooterState() {
        when (currentTab) {
            "达人榜" -> {
                if (talentHasMore) loadingFooter!!.setState(LoadingFooter.State.Loading) else loadingFooter!!.setState(
                    LoadingFooter.State.TheEnd
                )
            }

            "活跃榜" -> {
                if (activeHasMore) loadingFooter!!.setState(LoadingFooter.State.Loading) else loadingFooter!!.setState(
                    LoadingFooter.State.TheEnd
                )

            }

            "人气榜" -> {
                if (popularHasMore) loadingFooter!!.setState(LoadingFooter.State.Loading) else loadingFooter!!.setState(
                    LoadingFooter.State.TheEnd
                )
            }
        }
    }
    /**
     * Releases the in-flight guard for the given board; any other order changes nothing.
     */
    fun clearLoadingFlag(order: Int) {
        if (order == TALENT_ORDER) {
            talentLoading = false
        } else if (order == ACTIVE_ORDER) {
            activeLoading = false
        } else if (order == POPULAR_ORDER) {
            popularLoading = false
        }
    }

    /**
     * Builds the request map before the in-flight check, then sends the page counter plus one; for
     * example, with activePage 2 it asks for page 3. An order outside the three values gets no
     * page entry and no guard. The strings argument is not read.
     */
    override fun handleMessage2(order: Int, vararg strings: String?) {

        // dataMap and cachedString are inherited fields that are reassigned on every call.
        dataMap = HashMap()
        cachedString= ApiUrls.hotPersonUrl
        dataMap["pageSiz"] = 30
        dataMap["orderby"] = order
        if (order ==TALENT_ORDER) {
            dataMap["page"] = talentPage + 1
        }  else if (order == ACTIVE_ORDER) {
            dataMap["page"] = activePage + 1
        } else if (order == POPULAR_ORDER) {
            dataMap["page"] = popularPage + 1
        }

        // If the board already has a request in flight, this returns without sending. Otherwise
        // the board is marked before posting, so a second scroll event cannot start another
        // request.
        if (order ==TALENT_ORDER) {
            if (!talentLoading) {
                 talentLoading = true
            } else {
                return
            }
        } else if (order == ACTIVE_ORDER) {
            if (!activeLoading) {
                 activeLoading = true
            } else {
                return
            }
        } else if (order == POPULAR_ORDER) {
            if (!popularLoading) {
                popularLoading = true
            } else {
                return
            }
        }

        HttpClient.postRaw(this@PersonRankActivity, cachedString, dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    // The flag is cleared before anything else, so an error cannot leave the board
                    // blocked from further requests.
                    clearLoadingFlag(order)
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()

                }

                // handleResponseString receives the order along with the body. Any exception it
                // raises is caught, after which the footer is refreshed and a network error is
                // shown.
                override fun onSuccess(response: Response<String?>) {
                    clearLoadingFlag(order)
                    try {
                        LogUtils.log(simpleName, "onSuccess:" + response.body())
                        handleResponseString(order, response.body())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        updateFooterState()
                        showNetworkError()
                    }
                }
            })
    }

    /**
     * Appends a reply's rows to the board matching tag, then always rebuilds the visible list from
     * the current tab, so a reply for a hidden board only changes that board's cache.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        // A null object or a code other than 200 skips all board updates but still refreshes the
        // view and footer.
        val code = jsonObject != null && jsonObject.getInt("code") == 200
        if (code) {
            // 根据不同的 order 执行不同的逻辑
            if (tag == TALENT_ORDER) {
                val ja = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                // Only talent replies read data.month and update the month header text.
                month = jsonObject?.getJSONObject("data")?.getInt("month").toString()
                findViewById<TextView>(R.id.month).text = "${month}月排行榜"
                // A nonempty list advances the page counter and sets has-more. An empty list
                // clears has-more, which turns the footer to TheEnd and stops paging for this
                // board; for example, talentPage 3 with an empty reply stays at 3.
                if (ja != null && ja.length()>0) {
                    talentHasMore = true
                    talentPage++
                    val length = ja.length()
                    val i = length-1
                    if (length - 1 >= 0) {
                        for (j in 0 ..i){
                            // Each element must be a JSONObject and is stored as its JSON text.
                            val e = ja.get(j) as JSONObject
                            talentList.add(e.toString())
                        }
                    }
                } else {
                    talentHasMore = false
                }
            } else if (tag == ACTIVE_ORDER) {
                val ja = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                if (ja != null  && ja.length()>0) {
                    activePage++
                    activeHasMore = true
                    val length = ja.length()
                    val i = length-1
                    if (length - 1 >= 0) {
                        for (j in 0 ..i){

                            val e = ja.get(j) as JSONObject
                            activeList.add(e.toString())
                        }
                    }
                } else {
                    activeHasMore = false
                }
            } else if (tag == POPULAR_ORDER) {
                val ja = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                if (ja != null  && ja.length()>0) {
                    popularPage++
                    popularHasMore = true
                    val length = ja.length()
                    val i = length-1
                    if (length - 1 >= 0) {
                        for (j in 0 ..i){
                            val e = ja.get(j) as JSONObject
                            popularList.add(e.toString())
                        }
                    }

                } else {
                    popularHasMore = false
                }
            }
        }

        // Cleared and refilled in place rather than reassigned, then the adapter is notified.
        displayList.clear();
        when (currentTab) {
            "达人榜" -> {
                displayList.addAll(talentList)
            }

            "活跃榜" -> {
                displayList.addAll(activeList)
            }

            "人气榜" -> {
                displayList.addAll(popularList)
            }
        }
        mAdapter.notifyDataSetChanged();
        // Runs after the list refresh, so the footer reflects the flag this reply just updated.
        updateFooterState()
    }


}
