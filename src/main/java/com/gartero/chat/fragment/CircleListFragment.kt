/*
 * Shows a paged list of circles for one mark value: the fragment builds a RankAdapter and its
 * RecyclerView, then hands both to a PagingHelper, which calls back into this fragment as its data
 * source. For each page, buildUrl adds the mark to the request parameters and returns the
 * endpoint, and parseList turns the response's cycleList field into CircleEntity items, while
 * refresh restarts paging through reload.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.RankAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class CircleListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
   private var mark: String? = null
    var pagingHelper: PagingHelper<CircleEntity, RankAdapter>? = null

    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initView() {
        // The mark is read before initList so that buildUrl, called later by the paging helper,
        // already has it.
        mark = arguments?.getString("mark")
        initList()
    }


    override fun refresh() {
        pagingHelper?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        val jsonArray = jo.getString("cycleList")
        // getString throws JSONException when cycleList is missing, and the declared throws passes
        // it on to the caller.
        return JsonUtils.fromJsonList(jsonArray, CircleEntity::class.java)
    }


    fun initList() {
        val adapter = RankAdapter(getHostActivity())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recyclerView.adapter = adapter
        pagingHelper = PagingHelper(adapter, requireView().findViewById(R.id.rv_recycle), this)
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        map.put("mark", mark)
        return ApiUrls.listHotHealthnoUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(mark: String?): CircleListFragment {
            val fragment = CircleListFragment()
            val args = Bundle()
            args.putString("mark", mark)
            fragment.arguments = args
            return fragment
        }
    }
}
