/*
 * Lists clinical guides from the guide list request, twenty per page, filtered by the keyword set
 * through search. The first load, swipe to refresh and search all start again from page one, while
 * the adapter's load-more callback advances pageNum and loads the next page. loadData replaces the
 * rows on page one and appends them on later pages, then uses the size of the page to decide
 * whether more can follow. Tapping a row opens GuideSummaryActivity with that row's entity.
 */
package com.gartero.chat.activity.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.MedicalGuideAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.callback.Searchable
import com.gartero.chat.entity.MedicalGuideEntity
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * Clinical guide list, 20 a page, filtered by the typed key; a row opens its summary.
 */
class MyFavoriteGuideFragment : BaseFragment2(), Searchable, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as searchValue with every page; it starts empty.
     */
    private var keyWord = ""
    /**
     * Counts from 1; it is incremented before a load-more request and rolled back if that request
     * fails, so a retry asks for the same page.
     */
    private var pageNum = 1
    private val pageSize = 20
    private var adapter: MedicalGuideAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_comp_list

    override fun initView() {
        swipe().setOnRefreshListener(this)
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_comp)
        rv.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with the initial empty keyword; later keys reach it through
        // setKeyword in search.
        adapter = MedicalGuideAdapter(ArrayList(), keyWord, getHostContext()).also { a ->
            a.getLoadMoreModule().setOnLoadMoreListener {
                pageNum++
                loadData()
            }
            a.setOnItemClickListener { _, _, position ->
                startActivity(Intent(activity, GuideSummaryActivity::class.java).putExtra("entity", a.getItem(position) as java.io.Serializable))
            }
            rv.adapter = a
        }
        loadData()
    }

    private fun swipe() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

    override fun onRefresh() = refresh()

    override fun refresh() {
        // Calls before the view exists are ignored, because loadData and swipe both need
        // requireView.
        if (isViewPrepared()) {
            pageNum = 1
            loadData()
        }
    }

    override fun search(key: String) {
        keyWord = key
        adapter?.setKeyword(key)
        refresh()
    }

    private fun loadData() {
        val params = HashMap<String, Any>()
        params["searchValue"] = keyWord
        params["page"] = pageNum
        params["pageSize"] = pageSize
        HttpClient.post(this, ApiUrls.cgpfListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(res: JSONObject, msg: String, params: Map<String, Any>?) {
                swipe().isRefreshing = false
                val list = JsonUtils.fromJsonList(res.getJSONObject("data").getJSONArray("list").toString(), MedicalGuideEntity::class.java) ?: ArrayList()
                // Page one replaces the rows, so results of a new search never mix with the old
                // ones.
                if (pageNum == 1) adapter?.setNewData(list) else adapter?.addData(list)
                // The empty-state text shows only when the adapter holds no rows after this page.
                requireView().findViewById<TextView>(R.id.tv_default_desc).visibility =
                    if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                // A short page is taken as the last one: if 20 rows come back, load-more stays
                // open; if 7 come back, it ends.
                if (list.size < pageSize) adapter?.getLoadMoreModule()?.loadMoreEnd() else adapter?.getLoadMoreModule()?.loadMoreComplete()
            }

            override fun onFailure(msg: String?) {
                swipe().isRefreshing = false
                // A failed first page leaves pageNum at 1; only a failed later page is undone and
                // its load-more marked failed.
                if (pageNum > 1) {
                    pageNum--
                    adapter?.getLoadMoreModule()?.loadMoreFail()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, diseaseId: String?) = MyFavoriteGuideFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("diseaseId", diseaseId)
            }
        }
    }
}
