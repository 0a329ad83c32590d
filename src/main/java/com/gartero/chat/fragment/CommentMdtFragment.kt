/*
 * initView reads type, orderId and master from the arguments that newInstance puts in, builds the
 * adapter and hands it, with the list, to a PagingHelper that uses this fragment as its data
 * source. Each page request goes through buildUrl, which sends orderId as basicId together with
 * the type and current sort order. parseList turns the list array into CommentMdtEntity rows and
 * updates the count view from total. A header view can be set before or after initView.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.CommentReplyAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CommentMdtEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONObject

/**
 * MDT 讨论的评论列表：按 orderId 分页加载，可按时间或热度排序。
 * countView 显示评论总数，headerView 作为列表头部。
 */
class CommentMdtFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private var type = 0
    private var orderId: String? = null
    private var master = false
    private var countView: TextView? = null
    private var headerView: View? = null
    private var sortOrder = "time"
    private var adapter: CommentReplyAdapter? = null
    private var pager: PagingHelper<CommentMdtEntity, CommentReplyAdapter>? = null
    var rvRecycle: RecyclerView? = null

    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initView() {
        arguments?.run {
            type = getInt("type")
            orderId = getString("orderId")
            master = getBoolean("master")
        }
        adapter = CommentReplyAdapter(getHostActivity())
        // A header set before initView is added here, because at that time setHeaderView had no
        // adapter to add it to; a header set later is added in setHeaderView instead.
        headerView?.let { adapter?.addHeaderView(it) }
        rvRecycle = requireView().findViewById(R.id.rv_recycle)
        rvRecycle?.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rvRecycle?.adapter = adapter
        pager = PagingHelper(adapter!!, rvRecycle!!, this, 13)
    }

    /**
     * Does nothing before initView, since pager is still null then.
     */
    override fun refresh() {
        pager?.reload()
    }

    fun getCountView(): TextView? = countView

    fun setCountView(view: TextView?) {
        countView = view
    }

    fun getHeaderView(): View? = headerView

    fun setHeaderView(view: View) {
        headerView = view
        adapter?.addHeaderView(view)
    }

    /**
     * "time" 按时间，"like" 按热度；改后从第一页重新加载
     */
    fun setSortOrder(order: String) {
        sortOrder = order
        refresh()
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // A null orderId becomes an empty string, so the request is still sent, with an empty
        // basicId.
        map["basicId"] = orderId ?: ""
        map["type"] = type
        map["sort"] = sortOrder
        return ApiUrls.orderCommentListUrl
    }

    override fun parseList(jo: JSONObject): List<*> {
        // The count text changes only when the response has total, so a page without it leaves the
        // current count showing.
        if (jo.has("total")) countView?.text = "评论 " + jo.optInt("total")
        return JsonUtils.fromJsonList(jo.getString("list"), CommentMdtEntity::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, orderId: String?, master: Boolean) = CommentMdtFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("orderId", orderId)
                putBoolean("master", master)
            }
        }
    }
}
