// Stands in for BaseRecyclerViewAdapterHelper 3.x LoadMoreModule (marker on adapters that page).
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
