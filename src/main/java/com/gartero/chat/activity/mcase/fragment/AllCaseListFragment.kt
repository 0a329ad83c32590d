/*
 * Shows a paged, refreshable list of competition entries, filtered by a status from the fragment
 * arguments and an optional keyword, and opens a page for a tapped entry. PagingHelper uses this
 * fragment as its LoadMoreDataSource. It calls buildUrl to add query parameters and get the list
 * URL, and parseList to turn each JSON response into entities for the adapter. setKeyword stores
 * the search term and reloads, so the next request carries it as the title parameter. Arguments
 * should be set through newInstance so that onCreate can read the status used by the adapter and
 * by buildUrl.
 */
package com.gartero.chat.activity.mcase.fragment

import app.medical.adapter.FenraLiaAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_all_case_list.*
import org.json.JSONObject

class AllCaseListFragment : BaseRefreshFragment() ,PagingHelper.LoadMoreDataSource {
    /**
     * Read from the arguments in onCreate, passed to the adapter, and sent as the status query
     * parameter only when non-empty.
     */
    private var status :String ?= null
    private var businessType:Int=0
    private var caseAdapter: FenraLiaAdapter?=null
    private var paginator: PagingHelper<FenraLiaCompEntity, FenraLiaAdapter>?=null
    private var cases: List<FenraLiaCompEntity>?=null
    /**
     * Search term set by setKeyword; when it is null or empty, no title filter is sent.
     */
    private var keyword:String?=null


    override fun getLayoutId(): Int =R.layout.fragment_all_case_list


    override fun initView() {
        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() {
        // Because of the safe call, this does nothing until initRecyclerView has created the
        // helper.
        paginator?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        // Expects a "list" array in the response; getJSONArray throws a JSONException when that
        // key is missing.
        return JsonUtils.fromJsonList(
            jo.getJSONArray("list").toString(),
            FenraLiaCompEntity::class.java
        )
    }

    fun setKeyword(keyWord: String) {
        keyword = keyWord
        refresh()
    }



    fun initRecyclerView(){
        rv_case.layoutManager=CustomLinearLayoutManager(getHostActivity())
        caseAdapter = FenraLiaAdapter(
            cases?.toMutableList(),
            getHostActivity(),
            status
        )
        rv_case.adapter = caseAdapter
        paginator = PagingHelper(
            caseAdapter!!,
            rv_case,
            this,
            14,
            1,
            20,
            true,
            -1
        )

        caseAdapter?.setOnItemClickListener { listAdapter, view, position ->
            // the clicked item is read from the fragment's adapter field, not the callback's adapter
            val entity = caseAdapter?.getItem(position)
            // Type "5" entries open as an H5 page whose URL carries the entry number and the
            // current user's uuid; every other type opens the detail screen by id.
            if (entity?.type == "5") {
                @SuppressLint("StringFormatInvalid")
                val url =
                    ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + entity.no + "&uuid=" + UserInfo.getInstance().uuid
                startActivity(
                    Intent(getHostActivity(), MyWebViewActivity::class.java)
                        .putExtra("title", entity.name)
                        .putExtra("url", url)
                )
            } else {
                startActivity(
                    Intent(activity, FenraLiaCompDetailActivity::class.java)
                        .putExtra("matchId", entity?.id.toString())
                )
            }
        }
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        if (!TextUtils.isEmpty(status)) {
            // Parameters go into the map the helper supplies, so empty values are left out rather
            // than sent as blanks.
            map["status"] = status!!
        }
        if (!TextUtils.isEmpty(keyword)) {
            map["title"] = keyword!!
        }
        return ApiUrls.compListUrl
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            status = it.getString(ARG_COMP_STATUS)
            businessType = it.getInt(ARG_BUSINESS_TYPE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(compStatus: String, businessType: Int) =
            AllCaseListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMP_STATUS, compStatus)
                    putInt(ARG_BUSINESS_TYPE, businessType)
                }
            }
    }
}
