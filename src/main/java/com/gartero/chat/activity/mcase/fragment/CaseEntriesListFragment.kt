/*
 * Shows a paged list of case entries for one match, fetched by POST from listCaseUrl. newInstance
 * puts matchId, matchType and source into the arguments; initView reads them, wires
 * pull-to-refresh and the adapter's load-more, then starts the first load. Every load goes through
 * loadData, which sends the current page, sort and keyword. pageNum is the shared state: refresh,
 * sortBy and search reset it to 1 so the result replaces the list, while load-more raises it so
 * the result is appended.
 */
package com.gartero.chat.activity.mcase.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.gartero.chat.R
import app.medical.adapter.NewsCaseAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.NewsEntity
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * Entries of one competition, 20 a page. sortBy takes 0 default, 1 tickets, 2 time; source 1 lists
 * only the current user's entries.
 */
class CaseEntriesListFragment : BaseFragment2(), SwipeRefreshLayout.OnRefreshListener {

    private var matchId: String? = null
    private var matchType: String? = null
    private var source = 0
    private var sort = 0
    private var keyWord: String? = null
    /**
     * Page counter starting at 1. Page 1 replaces the adapter data, and any higher page appends to
     * it.
     */
    private var pageNum = 1
    private val pageSize = 20
    private var adapter: NewsCaseAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_comp_list

    override fun initView() {
        // Arguments are null when the fragment is built without newInstance. The fields then stay
        // null and 0, and loadData sends empty strings for the ids.
        arguments?.let {
            matchId = it.getString("matchId")
            matchType = it.getString("matchType")
            source = it.getInt("source")
        }
        swipe().setOnRefreshListener(this)
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_comp)
        rv.layoutManager = LinearLayoutManager(activity)
        adapter = NewsCaseAdapter(ArrayList(), 0, getHostActivity()).also { a ->
            a.getLoadMoreModule().setOnLoadMoreListener {
                // Advance before loading so that loadData requests the next page; onFailure steps
                // it back.
                pageNum++
                loadData()
            }
            rv.adapter = a
        }
        // Shows the spinner by hand, because the first load is not started by a swipe.
        swipe().isRefreshing = true
        loadData()
    }

    private fun swipe() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

    override fun onRefresh() = refresh()

    override fun refresh() {
        // Reloads only while isViewPrepared() holds. Otherwise sortBy and search just store their
        // value, and the next loadData sends it.
        if (isViewPrepared()) {
            pageNum = 1
            loadData()
        }
    }

    fun sortBy(sort: Int) {
        this.sort = sort
        refresh()
    }

    fun search(keyWord: String?) {
        this.keyWord = keyWord
        refresh()
    }

    private fun loadData() {
        val params = HashMap<String, Any>()
        params["matchId"] = matchId ?: ""
        params["type"] = matchType ?: ""
        params["sort"] = sort
        params["source"] = source
        params["page"] = pageNum
        params["pageSize"] = pageSize
        // The title key is left out for a null or empty keyword, so search("") clears the filter.
        if (!keyWord.isNullOrEmpty()) params["title"] = keyWord!!
        HttpClient.post(this, ApiUrls.listCaseUrl, params, object : HttpClient.Listener {
            override fun onSuccess(res: JSONObject, msg: String, params: Map<String, Any>?) {
                swipe().isRefreshing = false
                // A null result from fromJsonList becomes an empty list, so the size check below
                // still runs. Missing data or list keys make org.json throw instead.
                val list = JsonUtils.fromJsonList(res.getJSONObject("data").getString("list"), NewsEntity::class.java) ?: ArrayList()
                if (pageNum == 1) adapter?.setNewData(list) else adapter?.addData(list)
                // Judged on the whole adapter list, not on this page, so an empty later page does
                // not bring the hint back.
                requireView().findViewById<TextView>(R.id.tv_default_desc).visibility =
                    if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                // With pageSize 20, a page of 20 items allows another load-more, while a page of
                // 13 or 0 items ends paging and no further request is made.
                if (list.size < pageSize) adapter?.getLoadMoreModule()?.loadMoreEnd() else adapter?.getLoadMoreModule()?.loadMoreComplete()
            }

            override fun onFailure(msg: String?) {
                swipe().isRefreshing = false
                // The next load-more asks for the same page again.
                if (pageNum > 1) {
                    pageNum--
                    adapter?.getLoadMoreModule()?.loadMoreFail()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(matchId: String?, matchType: String?, source: Int) = CaseEntriesListFragment().apply {
            arguments = Bundle().apply {
                putString("matchId", matchId)
                putString("matchType", matchType)
                putInt("source", source)
            }
        }
    }
}
