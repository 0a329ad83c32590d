/*
 * Shows a vertical list backed by DeptChildAdapter over eight empty strings, with an empty title
 * and the title divider hidden. It joins the same PagingHelper flow as the other refresh screens.
 * Here, though, buildUrl adds no parameters and returns the base URL, and parseList always returns
 * an empty list.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import ni.DeptChildAdapter
import org.json.JSONObject

class MoreDirectServiceDeptilinkPatActivity : BaseRefreshActivity(),
    PagingHelper.LoadMoreDataSource {

    private var dataList: MutableList<String>? =null
    private var adapter: DeptChildAdapter? =null
    private var refreshHelper: PagingHelper<String, DeptChildAdapter>?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_more_master_link_pat
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title). text = ""
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        setupRecycler()
    }

    /**
     * The eight entries give the adapter eight rows before any load. The ?.let skips the view
     * setup if rv_recycler is absent, but PagingHelper still receives the lookup result.
     */
    private fun setupRecycler(){
        dataList = mutableListOf("","","","","","","","")


        adapter = DeptChildAdapter(
            this@MoreDirectServiceDeptilinkPatActivity,
            dataList
        )
        adapter!!.setOnItemClickListener { adapter, view, position ->   }
        findViewById<RecyclerView>(R.id.rv_recycler)?.let {
            it.layoutManager = CustomLinearLayoutManager(this)
            it.adapter = adapter
        }
        refreshHelper = PagingHelper(adapter!!, findViewById<RecyclerView>(R.id.rv_recycler), this, 14)
    }

    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        return ApiUrls.baseUrl
    }

    override fun parseList(data: JSONObject): List<*> {
        return ArrayList<String>()
    }

    /**
     * Does nothing until setupRecycler has created the paging helper.
     */
    override fun onRefreshData() {
        refreshHelper?.reload()
    }
}
