/*
 * Loads a BaseQuickAdapter list page by page. The constructor wraps the adapter in a
 * LoadMoreWrapper whose listener calls onLoadMoreEnabled, which keeps the Enabled handle and
 * starts loadPage. loadPage posts page and pageSize to the URL the data source builds and parses
 * the response's data object. It hands the list to addData, which replaces the list on the first
 * page and appends on later ones. Empty first pages and failures swap footers between an
 * empty-state view and a no-more view, tracked in mStatus. The mLoading flag lets only one request
 * run at a time.
 */
package com.gartero.chat.utils

import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.gartero.chat.R
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.callback.LoadCallback
import com.tencent.qcloud.tuicore.util.ToastUtil
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 分页器
 */
class PagingHelper<A, T : BaseQuickAdapter<A, BaseViewHolder>> @JvmOverloads constructor(
    val adapter: T,
    private val recyclerView: RecyclerView,
    private val callback: LoadMoreDataSource,
    private var emptyView: Int = -1,
    private val mPageInit: Int = 1,
    private var pageSize: Int = 10,
    private val enableLoadMore: Boolean = true,
    private val footerLayoutId: Int = -1,
    private val loadCallback: LoadCallback<A>? = null,
    private val emptyClickListener: View.OnClickListener? = null,
    private val autoLoad: Boolean = true,
    private val emptyTopMargin: Int = -1,
    private val showEmptyButton: Boolean = true,
    private val hasItemDecoration: Boolean = false
) {

    /**
     * Holds only the list passed to setData on a first-page load; later pages are appended to the
     * adapter, not to this list.
     */
    private lateinit var mData: MutableList<A>
    private var mNoneView: View? = null
    private var mNoMoreView: View? = null
    /**
     * Next page to request; advanced after each successful response and reset to mPageInit by
     * reload.
     */
    private var mPage = mPageInit
    private var mLoadMoreWrapper: LoadMoreWrapper

    /**
     * 是否加载中
     */
    private var mLoading: Boolean = false
    /**
     * Footer state: 0 is the normal list, 1 means the empty-state view is attached, 2 means the
     * no-more view is attached. It lets showNoneView and showNoMoreView swap one footer for the
     * other.
     */
    private var mStatus: Int = 0

    interface LoadMoreDataSource : PagingSource

    fun getNoMoreView(): View? {
        return mNoMoreView
    }

    fun getNoneView(): View? {
        return mNoneView
    }

    fun getNoneType(): Int {
        return emptyView
    }

    fun getPage(): Int {
        return mPage
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun setNoneView(v: View?) {
        mNoneView = v
    }

    fun setNoneType(noneType: Int) {
        emptyView = noneType
    }

    fun setPage(page: Int) {
        this.mPage = page
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    /**
     * 设置没有更多时的View
     */
    fun setNoMoreView(v: View?) {
        this.mNoMoreView = v
    }

    /**
     * Handle received through the wrapper's listener; updateLoadMoreState does nothing until it is
     * set.
     */
    private var mNoMoreEnabledListener: com.github.nukc.LoadMoreWrapper.LoadMoreAdapter.Enabled? = null

    /**
     * 添加一页数据
     */
    fun addData(list: MutableList<A>) {
        try {
            // Any page at or below mPageInit counts as a first page and replaces the list. Example
            // with pageSize 10: if page 1 returns 7 items, setData marks no-more. If page 1
            // returns 10 and page 2 returns 4, the 4 are appended and load-more is turned off.
            if (mPage <= mPageInit) {
                setData(list)
            } else {
                if (list.isNotEmpty()) {
                    adapter.addData(list)
                }
                //如果没有数据则显示没有更多
                if (list.isEmpty() || list.size < pageSize) {
                    updateLoadMoreState(true)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setData(list: MutableList<A>) {
        mData = list
        // An empty first page shows the empty-state view only when emptyView is not -1; with -1 it
        // takes the else branch and, since 0 < pageSize, is marked as no-more.
        if (mData.isEmpty() && emptyView != -1) {//如果没有数据，则不显示加载更多，显示自定义的View
            adapter.setList(mData)
            showNoneView()
        } else {
            // Clears any empty-state or no-more footer and resets mStatus before showing the list,
            // so a reload that finds data undoes an earlier empty or failure state.
            adapter.removeAllFooterView();mStatus = 0;adapter.setList(mData);mLoadMoreWrapper.setShowNoMoreEnabled(true)
            updateLoadMoreState(list.size < pageSize)
        }
    }


    fun updateLoadMoreState(isNoMore: Boolean) {
        mNoMoreEnabledListener?.let {
            it.setLoadMoreEnabled(!isNoMore)
            if (isNoMore) {
                // Refreshes position itemCount, one past the adapter's last item, so the load-more
                // footer redraws in its no-more state.
                adapter.notifyItemChanged(adapter.itemCount)
            }
        }
    }

    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * 显示没有数据
     */
    fun showNoneView() {
        // The empty-state view is already attached; adding it again would duplicate the footer.
        if (mStatus == 1) return
        mLoadMoreWrapper.setShowNoMoreEnabled(false)
        if (mNoneView == null) {
            // Built once and reused on later empty results.
            mNoneView = ChatUiUtils.createEmptyStateView(
                BaseApplication.getInstance(),
                emptyView,
                emptyClickListener
            )
            mNoneView?.let { v ->
                // emptyTopMargin is in dp; -1 keeps the layout's spacing.
                if (emptyTopMargin >= 0) v.setPadding(v.paddingLeft,
                    (emptyTopMargin * v.resources.displayMetrics.density).toInt(), v.paddingRight, v.paddingBottom)
                if (!showEmptyButton) v.findViewById<View>(R.id.btn_refresh)?.visibility = View.GONE
            }
        }
        //将空数据View添加到适配器
        mNoneView?.let { adapter.addFooterView(it) }
        //显示没有更多，就不显示加载更多
        updateLoadMoreState(true)
        //重置View状态
        if (mStatus == 2 && mNoMoreView != null) adapter.removeFooterView(mNoMoreView!!)
        mStatus = 1
    }

    /**
     * 加载完成，显示没有更多数据
     */
    fun showNoMoreView() {
        // Acts only while still on the first page and when the no-more view is not already shown;
        // failures on later pages only show the toast.
        if (mPage > mPageInit || mStatus == 2) return
        mLoadMoreWrapper.setShowNoMoreEnabled(false)
        if (mNoMoreView == null) {
            // Created with type 1 and a click listener that reloads from the first page.
            mNoMoreView = ChatUiUtils.createEmptyStateView(
                BaseApplication.getInstance(),
                1,
                View.OnClickListener { reload() })
        }
        //将没有更多View添加到适配器
        mNoMoreView?.let { adapter.addFooterView(it) }
        //显示没有更多，就不显示加载更多
        updateLoadMoreState(true)
        //重置View状态
        if (mStatus == 1 && mNoneView != null) adapter.removeFooterView(mNoneView!!)
        mStatus = 2
    }

    /**
     * 重新加载第一页数据
     */
    fun reload() {
        mPage = mPageInit
        loadPage()
    }

    /**
     * 加载更多
     */
    fun loadPage() {
        // Drops calls while a request is in flight, so repeated load-more triggers cannot request
        // the same page twice.
        if (mLoading) return
        mLoading = true

        val map: ArrayMap<String, Any> = ArrayMap()
        map.put("page", mPage)
        map.put("pageSize", pageSize)
        // The data source receives the same map that is posted, so anything it adds to the map is
        // sent with the request.
        val url = callback.buildUrl(map)
        HttpClient.post(
            callback,
            url, map, object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    ToastUtil.toastShortMessage(msg)
                    // mPage is not advanced on failure, so the next attempt asks for the same
                    // page.
                    showNoMoreView()
                    mLoading = false
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: MutableMap<String, out Any>
                ) {
                    // The page is expected under the response's data key; the data source turns it
                    // into the item list.
                    val data: JSONObject =
                        jsonObject.getJSONObject("data")
                    @Suppress("UNCHECKED_CAST")
                    val list = callback.parseList(data) as MutableList<A>
                    addData(list)
                    // With load-more off and no empty view, the wrapper's no-more footer appears
                    // only when this response is empty.
                    if (!enableLoadMore && emptyView == -1) { //显示没有更多
                        mLoadMoreWrapper.setShowNoMoreEnabled(list.isEmpty())
                    }
                    // Receives mData, the list from the last first-page load, not just the page
                    // that arrived.
                    loadCallback?.onLoadCallback(mData)

                    // Advanced after addData, so addData still sees the number of the page that
                    // was just requested.
                    setPage(getPage() + 1)
                    mLoading = false
                }
            }
        )
    }

    open fun onLoadMoreEnabled(enabled: com.github.nukc.LoadMoreWrapper.LoadMoreAdapter.Enabled) {
        // Called through the listener set in init; every call except a skipped first one requests
        // the current page.
        mNoMoreEnabledListener = enabled
        // With autoLoad false the first call only keeps the handle; the first page waits for reload().
        if (skipFirstLoad) {
            skipFirstLoad = false
            return
        }
        loadPage()
    }

    private var skipFirstLoad = !autoLoad

    /**
     *@param adapter 适配器
     * @param recyclerView RecyclerView
     * @param emptyView -1:不显示空View
     * @param loadCallback 页面数据加载回调
     * @param footerLayoutId 没有更多显示自定义View
     */
    init {
        // Optional vertical divider, added before the adapter is wrapped.
        if (hasItemDecoration) recyclerView.addItemDecoration(
            androidx.recyclerview.widget.DividerItemDecoration(recyclerView.context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
        // The wrapper starts with its no-more footer allowed, uses footerLayoutId for that footer
        // when it is not -1, and into attaches the wrapped adapter to recyclerView.
        mLoadMoreWrapper = LoadMoreWrapper.with(adapter).apply {
            setShowNoMoreEnabled(true)
            if (footerLayoutId != -1) {
                setNoMoreView(footerLayoutId)
            }
            setListener { enabled: com.github.nukc.LoadMoreWrapper.LoadMoreAdapter.Enabled -> onLoadMoreEnabled(enabled) }
            .into(recyclerView)
        }

    }
}
