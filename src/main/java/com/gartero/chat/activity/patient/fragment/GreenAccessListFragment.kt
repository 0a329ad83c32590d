/*
 * Shows a paged list of green-access orders and opens a detail screen for the tapped row. initView
 * builds the adapter and the RecyclerView, then a PagingHelper that gets this fragment as its
 * LoadMoreDataSource. The helper calls buildUrl for the endpoint and parseList to turn each
 * response into entities. refresh asks that helper to reload.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import com.gartero.chat.R
import com.gartero.chat.activity.gcmft.GreenAccessDetailsActivity
import api.ApiUrls
import app.adapter4.GreenPassAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.GreenAccessEntity
import json.JsonUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_my_order_green_pass.rv_recycler
import org.json.JSONObject

class GreenAccessListFragment : BaseRefreshFragment(), LoadMoreDataSource {
    private var param1: String? = null
    private var param2: String? = null
    private var adapter: GreenPassAdapter? = null
    private var items: MutableList<GreenAccessEntity>? = null
    private var pagingHelper: PagingHelper<GreenAccessEntity, GreenPassAdapter>? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GreenAccessListFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun getLayoutId() = R.layout.fragment_my_order_green_pass

    override fun initView() {
        initList()
    }

    override fun refresh() {
        pagingHelper?.reload()
    }

    /**
     * Expects the rows as a JSON array under "list" in the response object; org.json's getString
     * throws if the key is missing.
     */
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), GreenAccessEntity::class.java)
    }

    private fun initList() {
        adapter = GreenPassAdapter(getHostActivity(), items)
        // The row is looked up by position in the adapter's current data, so the id comes from
        // whatever rows the helper has loaded so far.
        adapter!!.setOnItemClickListener { _, _, position ->
            openGreenAccessDetail(adapter!!, position)
        }
        rv_recycler?.let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = adapter
        }
        // The helper keeps the adapter and this fragment, which is how refresh, buildUrl and
        // parseList are reached later.
        pagingHelper = PagingHelper(
            adapter!!, rv_recycler, this, 14
        )
    }

    private fun openGreenAccessDetail(greenAdapter: GreenPassAdapter, position: Int) {
        // The detail screen receives the row's id under the extra key "id".
        startActivity(
            Intent(getHostActivity(), GreenAccessDetailsActivity::class.java)
                .putExtra("id", greenAdapter.data[position].id)
        )
    }

    /**
     * Adds no request parameters of its own; the map is left unchanged and only the fixed
     * order-page URL is returned.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        return ApiUrls.greenExpressOrderPageUrl
    }
}
