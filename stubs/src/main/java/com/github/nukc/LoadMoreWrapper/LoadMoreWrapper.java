// Stands in for LoadMoreWrapper (nukc): sets up a LoadMoreAdapter around an adapter and puts it into a RecyclerView.
package com.github.nukc.LoadMoreWrapper;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreWrapper {
    private final LoadMoreAdapter adapter;

    private LoadMoreWrapper(LoadMoreAdapter adapter) { this.adapter = adapter; }

    @SuppressWarnings("rawtypes")
    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter instanceof LoadMoreAdapter ? (LoadMoreAdapter) adapter : new LoadMoreAdapter(adapter));
    }

    public LoadMoreWrapper setFooterView(int layoutRes) { adapter.setFooterLayout(layoutRes); return this; }

    public LoadMoreWrapper setNoMoreView(int layoutRes) { adapter.setNoMoreLayout(layoutRes); return this; }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) { adapter.setListener(listener); return this; }

    public LoadMoreWrapper setLoadMoreEnabled(boolean enabled) { adapter.setLoadMoreEnabled(enabled); return this; }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) { adapter.setShowNoMoreEnabled(enabled); return this; }

    public LoadMoreAdapter getLoadMoreAdapter() { return adapter; }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getOriginalAdapter() { return adapter.getOriginalAdapter(); }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
