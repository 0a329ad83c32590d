// Stands in for BaseRecyclerViewAdapterHelper 3.x OnLoadMoreListener.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
