/*
 * Displays a paged list of orders whose requests are filtered by a time and a source value. Both
 * filters start from the arguments and can be replaced later through updateParams, which reloads
 * the list. setupAdapter, reached via initData, attaches the adapter, any preset header and a
 * PagingHelper that uses this fragment as its data source. It then hands the RecyclerView to an
 * optional ready callback.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.patient.OrderDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.OrderEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.OrderListAdapter
import json.JsonUtils
import org.json.JSONObject

class OrderListFragment : BaseRefreshFragment(), LoadMoreDataSource {
    private var orders: MutableList<OrderEntity>? = null
    private var adapter: OrderListAdapter? = null
    private var headerView: View? = null
    private var source: String? = null
    private var time: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_income_list

    override fun initData() {
        // The businessType argument feeds the source filter, and param2 feeds the time filter.
        source = arguments?.getString("businessType")
        time = arguments?.getString("param2")
        setupAdapter()
    }

    override fun parseList(jo: JSONObject): List<OrderEntity> =
        JsonUtils.fromJsonList(jo.getJSONArray("list").toString(), OrderEntity::class.java)

    private var pagingHelper: PagingHelper<OrderEntity, OrderListAdapter>? = null

    fun setupAdapter() {
        adapter = OrderListAdapter(getHostActivity(), orders)
        // Opens the order detail screen with the tapped row's orderId and source.
        adapter?.setOnItemClickListener { _, _, position ->
            startActivity(Intent(getHostActivity(), OrderDetailActivity::class.java)
                .putExtra("orderId", adapter!!.getItem(position).orderId)
                .putExtra("source", adapter!!.getItem(position).source))
        }
        // Adds a header that setHeaderView supplied before setup; a header set later is added by
        // setHeaderView itself.
        headerView?.let {
            adapter?.addHeaderView(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = adapter
            pagingHelper = PagingHelper(
                adapter!!, requireView().findViewById(R.id.rv_recycler), this,
                29
            )

            // Fires only if setListReadyCallback ran before this point; a callback set afterwards
            // is not invoked unless setupAdapter runs again.
            listReadyCallback?.invoke(it)
        }
    }

    // 对外统一刷新方法
    override fun refresh() {
        // Does nothing until setupAdapter has created pagingHelper.
        pagingHelper?.apply {
            if (pagingHelper != null) this.reload()
        }
    }

    fun setHeaderView(header: View) {
        headerView = header
        // Before setup the header is only stored, so setupAdapter adds it once instead of here.
        if (pagingHelper != null) adapter?.addHeaderView(header)
    }

    fun updateParams(date: String?, source: String?) {
        this.time = date
        this.source = source
        // The fields are updated first so that any request built during the reload uses the new
        // date and source.
        refresh() // 触发服务器数据刷新
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // TextUtils.isEmpty treats null and "" alike, so an empty filter is left out. For example,
        // time null and source "2" put only arg and source into the map.
        if (!TextUtils.isEmpty(time)) {
            map.put("time", time)
        }
        map.put("arg", "j")
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source)
        }
        return ApiUrls.doctorDetailsListUrl
    }

    private var listReadyCallback: ((RecyclerView) -> Unit)? = null

    fun getListReadyCallback(): ((RecyclerView) -> Unit)? = listReadyCallback

    // 提供设置方法
    fun setListReadyCallback(cb: ((RecyclerView) -> Unit)?) {
        listReadyCallback = cb
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            OrderListFragment().apply {
                arguments = Bundle().apply {
                    putString("businessType", businessType)
                    putString("param2", param2)
                }
            }
    }
}
