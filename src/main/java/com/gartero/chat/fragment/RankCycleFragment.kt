/*
 * Shows a two-pane circle ranking: a left list of trade categories and a right paged list of
 * circles. The trade list is fetched from the dictionary endpoint, and a fixed hot entry is
 * inserted first and pre-checked. Tapping a category moves the checked flag, records its value and
 * reloads the right list. PagingHelper takes this fragment as its data source and gets its request
 * URL from buildUrl and its rows from parseList. Views are looked up through a per-view cache that
 * onDestroyView clears.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleCreateActivity
import com.gartero.chat.adapter.CircleTypeRankAdapter
import com.gartero.chat.adapter.RankCircleAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import api.ApiUrls
import org.json.JSONException
import org.json.JSONObject
import network.HttpClient

/**
 * 圈子榜单：左侧行业分类，右侧圈子列表。
 */
class RankCycleFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * Null until setupRightList runs, so a reload before then does nothing.
     */
    private var circleLoader: PagingHelper<CircleEntity, RankCircleAdapter>? = null
    /**
     * Position in the left list; 0 is always the inserted hot entry, which buildUrl treats
     * specially.
     */
    private var selectedIndex = 0
    /**
     * Stays null until a row other than the first is tapped.
     */
    private var selectedTrade: String? = null
    /**
     * Assigned only in the trade-list success callback; reading it earlier throws.
     */
    private lateinit var tradeList: MutableList<DictionaryEntity>
    private lateinit var leftAdapter: CircleTypeRankAdapter

    override fun getLayoutId(): Int = R.layout.fragment_rank_cycle

    override fun initView() {
        // setupRightList also builds the left list, so both panes exist before initData reloads.
        setupRightList()
        (findCachedViewById(R.id.tv_create) as TextView).setOnClickListener {
            // The create screen opens only when the real-name check returns true.
            if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                startActivity(Intent(getHostActivity(), CircleCreateActivity::class.java))
            }
        }
    }

    override fun initData() {
        circleLoader?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // A missing "cycleList" key throws JSONException rather than giving an empty list.
        return JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
    }

    private fun setupLeftList() {
        leftAdapter = CircleTypeRankAdapter(getHostActivity(), null)
        leftAdapter.setOnItemClickListener { _, _, position ->
            if (selectedIndex != position) {
                val select = leftAdapter.getItem(position)
                val current = leftAdapter.getItem(selectedIndex)
                // Only the old and new rows are rebound. For example, with selectedIndex 0,
                // tapping row 3 unchecks row 0, checks row 3, sets selectedIndex to 3, takes row
                // 3's dictValue and reloads.
                current.isChecked = false
                leftAdapter.notifyItemChanged(selectedIndex)
                select.isChecked = true
                leftAdapter.notifyItemChanged(position)
                selectedIndex = position

                selectedTrade = select.dictValue
                circleLoader?.reload()
            }
        }
        val recyclerView = findCachedViewById(R.id.rv_left) as RecyclerView
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recyclerView.adapter = leftAdapter
        (recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // The adapter starts with a null list and is filled when this request succeeds.
        loadTradeList()
    }

    private fun setupRightList() {
        setupLeftList()
        val adapter = RankCircleAdapter(getHostActivity())
        val recyclerView = findCachedViewById(R.id.rv_recycle) as RecyclerView
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recyclerView.adapter = adapter
        // This second lookup of rv_recycle returns the cached instance.
        circleLoader = PagingHelper(adapter, findCachedViewById(R.id.rv_recycle) as RecyclerView, this)
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // The hot entry uses its own URL with no trade parameter. Any other row adds "trade" to
        // the request map.
        return if (selectedIndex == 0) {
            ApiUrls.listHotCycleUrl
        } else {
            map["trade"] = selectedTrade
            ApiUrls.listCycleUrl
        }
    }

    private fun loadTradeList() {
        val params: MutableMap<String, Any> = ArrayMap<String, Any>()
        params["dictType"] = "trade"
        HttpClient.post(this, ApiUrls.dictListUrl, params, object : HttpClient.Listener {
            override fun onFailure(message: String) {
                ToastUtil.toastShortMessage(message)
            }

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, message: String, requestBody: Map<String, Any>) {
                // Inserting the hot entry at index 0 shifts every server category down one
                // position. The hot entry has no dictValue.
                tradeList = JsonUtils.fromJsonList(
                    jsonObject.getJSONObject("data").getString("trade"),
                    DictionaryEntity::class.java
                )
                // 首项固定为"热门圈子"，默认选中
                val hotEntity = DictionaryEntity()
                hotEntity.dictLabel = "热门圈子"
                hotEntity.isChecked = true
                tradeList.add(0, hotEntity)
                leftAdapter.setList(tradeList)
            }
        })
    }

    // -------- findViewById 缓存 --------
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps stale views from being returned when the view
        // is recreated.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        // Returns null when the fragment has no view yet. Nulls are not cached, so a later call
        // looks the view up again.
        val found = view?.findViewById<View>(id)
        if (found != null) {
            viewCache[id] = found
        }
        return found
    }
}
