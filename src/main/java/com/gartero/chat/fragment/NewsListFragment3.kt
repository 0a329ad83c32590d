/*
 * Shows a paged news list whose endpoint and query parameters depend on type, mark, linkId and
 * labelId. The factory methods put these values into the arguments Bundle, and initView reads them
 * back. setupRecycler builds the adapter, attaches any header set earlier, and creates a
 * PagingHelper. It passes extra constructor values only for the default-mark type 0 list without a
 * linkId. The helper then calls buildUrl and parseList, which use the same type to pick the URL,
 * add parameters and tag view types.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import api.AppConstants
import json.JsonUtils
import org.json.JSONObject

/**
 * Create through newInstance or newInstanceWithLabel, so every setting is carried in the
 * arguments Bundle.
 */
class NewsListFragment3 : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    /**
     * Values 0 to 4 select distinct cases in buildUrl; any other value falls back to the same URL
     * as type 1.
     */
    private var type = 0
    private var linkId: String? = null
    private var mark: String? = null
    private var labelId: String? = null
    private var headerView: View? = null
    private lateinit var adapter: NewsListAdapter
    private var helper: PagingHelper<NewsEntity, NewsListAdapter>? = null

    override fun getLayoutId() = R.layout.layout_recycle

    override fun initView() {
        // With no arguments the fields keep their defaults: type 0 and null strings. A missing
        // "type" key also reads as 0.
        if (arguments != null) {
            type = arguments!!.getInt("type")
            linkId = arguments!!.getString("linkId")
            mark = arguments!!.getString("mark")
            labelId = arguments?.getString("labelId")
        }
        setupRecycler()
    }

    override fun refresh() {
        helper?.reload()
    }

    private fun setupRecycler() {
        adapter = NewsListAdapter(getHostActivity())
        // A header supplied before the view was created is attached here.
        headerView?.let { adapter.addHeaderView(it) }
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        rv.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv.adapter = adapter
        // TextUtils.isEmpty treats both a null and an empty linkId as empty.
        if (type == 0 && mark == AppConstants.DEFAULT_MARK && TextUtils.isEmpty(linkId)) {
            helper = PagingHelper(
                adapter,
                requireView().findViewById(R.id.rv_recycle),
                this,
                8,
                2,
                5
            )
        } else {
            helper = PagingHelper(
                adapter,
                requireView().findViewById(R.id.rv_recycle),
                this,
                8
            )
        }
    }

    fun setHeaderView(header: View) {
        this.headerView = header
        // helper is still null before setupRecycler, when adapter is not yet initialized. In that
        // case the header is only stored and gets attached later in setupRecycler.
        if (helper != null) {
            adapter.addHeaderView(header)
        }
    }

    override fun parseList(jo: JSONObject): List<Any> {
        val entities: List<NewsEntity> =
            JsonUtils.fromJsonList(jo.getString("newsList"), NewsEntity::class.java)
        for (entity in entities) {
            // For type 4 every parsed entity is switched to view type 21; other types keep the
            // view type the entities were parsed with.
            if (type == 4) {
                entity.setViewType(21)
            }
        }
        return entities
    }

    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        // mark and cycleId (taken from linkId) are added for every type, even when null. Only type
        // 3 adds labelId and only type 4 adds isLike=1. For example, type 4 sends mark, cycleId
        // and isLike to the same URL that type 1 uses.
        params.put("mark", mark)
        params.put("cycleId", linkId)
        when (type) {
            0 -> {
                return ApiUrls.listHotNewsUrl
            }

            1 -> {
                return ApiUrls.jkhNewsListAttentUrl
            }

            2 -> {
                return ApiUrls.jkhNewsListUrl
            }

            3 -> {
                params.put("labelId", labelId)
                return ApiUrls.listLabelNewsUrl
            }

            4 -> {
                params.put("isLike", "1")
                return ApiUrls.jkhNewsListAttentUrl
            }

            else -> {
                return ApiUrls.jkhNewsListAttentUrl
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, mark: String?, linkId: String? = null): NewsListFragment3 {
            // Same as newInstanceWithLabel with no labelId.
            return newInstanceWithLabel(type, mark, linkId, null)
        }

        @JvmStatic
        fun newInstanceWithLabel(
            type: Int,
            mark: String?,
            linkId: String? = null,
            labelId: String?
        ): NewsListFragment3 {
            val fragment = NewsListFragment3()
            val args = Bundle()
            args.putInt("type", type)
            // Null values are left out of the Bundle, so initView reads them back as null.
            mark?.let { args.putString("mark", it) }
            linkId?.let { args.putString("linkId", it) }
            labelId?.let { args.putString("labelId", it) }
            fragment.arguments = args
            return fragment
        }
    }

}
