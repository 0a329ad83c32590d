/*
 * Shows a column of publish levels beside a circle list, and picking a level reloads the list. The
 * level column is loaded from the dictionary endpoint with dictType publish_level, with a fixed,
 * pre-checked entry inserted ahead of the server's levels. PagingHelper drives the right-hand list
 * and calls back into buildUrl and parseList. buildUrl reads selectedIndex and publishLevel, so
 * the click handler sets both before it calls reload. Index 0 targets the hot list endpoint, and
 * any other index targets the regular list endpoint filtered by the chosen level.
 */
package com.gartero.chat.fragment

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleTypeRankAdapter
import com.gartero.chat.adapter.RankZzAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class RankFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    private var helper: PagingHelper<CircleEntity, RankZzAdapter>? = null

    private lateinit var levelAdapter: CircleTypeRankAdapter

    /**
     * Position of the checked row in the level column; it starts at 0 to match the pre-checked
     * first entry.
     */
    private var selectedIndex = 0

    /**
     * dictValue of the chosen level, sent only while selectedIndex is not 0.
     */
    private var publishLevel: String? = null

    private lateinit var levelList: MutableList<DictionaryEntity>

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_zz
    }

    override fun initView() {
        initCircleList()
    }

    override fun initData() {
        helper?.reload()
    }

    override fun parseList(jo: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
    }

    private fun initLevelList() {
        levelAdapter = CircleTypeRankAdapter(getHostActivity(), null)
        levelAdapter.setOnItemClickListener { _, _, position ->
            if (selectedIndex != position) {
                val entity = levelAdapter.getItem(position) as DictionaryEntity
                (levelAdapter.getItem(selectedIndex) as DictionaryEntity).checked = false
                levelAdapter.notifyItemChanged(selectedIndex)
                entity.checked = true
                levelAdapter.notifyItemChanged(position)
                selectedIndex = position
                publishLevel = entity.dictValue
                helper?.reload()
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_left)
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recyclerView.adapter = levelAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        loadLevels()
    }

    private fun initCircleList() {
        // Sets up the level column first, which also sends the level request.
        initLevelList()
        val adapter = RankZzAdapter(getHostActivity())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recyclerView.adapter = adapter
        // The helper is created here, and initData reaches it through a null-safe call.
        helper = PagingHelper(adapter, requireView().findViewById(R.id.rv_recycle), this)
    }

    private fun loadLevels() {
        val map = ArrayMap<String, Any>()
        map["dictType"] = "publish_level"
        HttpClient.post(this, ApiUrls.dictListUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                val jo = jsonObject.getJSONObject("data")
                levelList = JsonUtils.fromJsonList(
                    jo.getString("publish_level"),
                    DictionaryEntity::class.java
                )
                // The inserted first entry gets a label and the checked flag but no dictValue,
                // since index 0 never sends publishLevel.
                levelList.add(0, DictionaryEntity().apply {
                    dictLabel = "热门杂志"
                    checked = true
                })
                levelAdapter.setList(levelList)
            }
        })
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        var url = ApiUrls.listHealthnoUrl
        // Mark "3" goes out on both endpoints; for example, selectedIndex 2 sends mark "3" plus
        // row 2's dictValue to listHealthnoUrl.
        map["mark"] = "3"
        if (selectedIndex == 0) {
            url = ApiUrls.listHotHealthnoUrl
        } else {
            map["publishLevel"] = publishLevel
        }
        return url
    }

}
