/*
 * Holds two search keys: a pending one that callers stage and an applied one that requests use.
 * The list reloads only when the two differ. A key becomes applied on submit, on resume once the
 * view is prepared, or when the request URL is built. Subclasses supply the views and the query.
 */
package com.gartero.chat.app.partial

import android.app.Activity
import android.content.Intent
import androidx.collection.ArrayMap
import com.gartero.chat.R
import com.gartero.chat.utils.PagingHelper

abstract class BaseSearchFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    override fun getLayoutId(): Int
        = R.layout.fragment_search_xh

    /**
     * appliedKey is the key the last refresh used; pendingKey can run ahead of it.
     */
    var appliedKey: String = ""
    var pendingKey: String = ""

    override fun initView() {
        setupViews()
    }

    fun stagePendingKey(key: String) {
        pendingKey = key
    }

    /**
     * Submitting the applied key again does nothing, so "abc" submitted twice refreshes once.
     */
    fun submitSearchKey(key: String) {
        pendingKey = key
        if (pendingKey != appliedKey) {
            appliedKey = pendingKey
            refresh()
        }
    }

    /**
     * Syncing here means any refresh, including one that does not start from a submit, queries
     * with the newest staged key.
     */
    override fun buildUrl(paramsRequest: ArrayMap<String, Any>): String {
        // 如果刷新状态下，需要刷新关键字
        if (pendingKey != appliedKey) appliedKey = pendingKey
        return buildQuery(paramsRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2424 && resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        if (pendingKey != appliedKey) {
            // 仅在可以重新加载时应用待定的搜索关键字
            if(isViewPrepared()) {
                appliedKey = pendingKey
                refresh()
            }
        }
        super.onResume()
    }

    protected abstract fun setupViews()

    protected abstract fun buildQuery(paramsRequest: ArrayMap<String, Any>): String
}
