/*
 * Shows a paged news list: PagingHelper drives loading, calling buildUrl for the endpoint and
 * parseList to turn each response into NewsEntity rows. No parameters are added to the request
 * map.
 */
package com.gartero.chat.fragment

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import kotlinx.android.synthetic.main.layout_recycle.*
import org.json.JSONObject

class  NewsListFragment2 : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource{
    override fun getLayoutId(): Int = R.layout.layout_recycle

    private lateinit var pagingHelper: PagingHelper<NewsEntity, NewsListAdapter>
    override fun initData() {
        initRecycler()
    }
    /**
     * pagingHelper is lateinit and created in initData, so refresh must not run before then.
     */
    override fun refresh() {
        pagingHelper.reload()
    }
    /**
     * Reads the array under the newsList key; JSONObject.getString throws JSONException when that
     * key is missing.
     */
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("newsList"),NewsEntity::class.java)
    }

    private fun initRecycler() {
        val adapter = NewsListAdapter(getHostActivity())
        rv_recycle.run {
            layoutManager = LinearLayoutManager(getHostActivity())
            this.adapter = adapter
        }
        pagingHelper = PagingHelper(adapter, rv_recycle,this)
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        return ApiUrls.jkhNewsListUrl
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
