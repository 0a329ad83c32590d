// Stands in for BaseRecyclerViewAdapterHelper 3.x BaseLoadMoreModule (a text row at the end that pages).
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {
    private static final int COMPLETE = 0, LOADING = 1, END = 2, FAIL = 3;

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private int status = COMPLETE;
    private boolean endGone;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean enableLoadMoreEndClick;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        update(() -> this.listener = listener);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        update(() -> enableLoadMore = enable);
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    /** With false, reaching the end does not load more while all rows fit in the list's window. */
    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        enableLoadMoreIfNotFullPage = enable;
    }

    public boolean getEnableLoadMoreEndClick() {
        return enableLoadMoreEndClick;
    }

    public void setEnableLoadMoreEndClick(boolean enable) {
        enableLoadMoreEndClick = enable;
    }

    public boolean isLoading() {
        return status == LOADING;
    }

    public void loadMoreComplete() {
        update(() -> status = COMPLETE);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        update(() -> {
            status = END;
            endGone = gone;
        });
    }

    public void loadMoreFail() {
        update(() -> status = FAIL);
    }

    public void loadMoreToLoading() {
        if (status == LOADING) return;
        update(() -> status = LOADING);
        if (listener != null) listener.onLoadMore();
    }

    /** Called when the adapter gets a new list: paging starts over. */
    public void reset() {
        status = COMPLETE;
        endGone = false;
    }

    public boolean hasLoadMoreView() {
        if (listener == null || !enableLoadMore) return false;
        if (status == END && endGone) return false;
        return !adapter.getData().isEmpty();
    }

    private int loadMoreViewPosition() {
        return adapter.getHeaderLayoutCount() + adapter.getData().size() + adapter.getFooterLayoutCount();
    }

    private void update(Runnable change) {
        boolean had = hasLoadMoreView();
        change.run();
        boolean has = hasLoadMoreView();
        int position = loadMoreViewPosition();
        if (had && has) adapter.notifyItemChanged(position);
        else if (had) adapter.notifyItemRemoved(position);
        else if (has) adapter.notifyItemInserted(position);
    }

    public View getLoadMoreView(ViewGroup parent) {
        // Each call builds a bare TextView whose fixed status text comes from bindLoadMoreView;
        // the library inflates the view held in its replaceable loadMoreView property, a layout
        // with a progress bar by default.
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (status == FAIL || (status == COMPLETE && !autoLoadMore) || (status == END && enableLoadMoreEndClick)) {
                loadMoreToLoading();
            }
        });
        return view;
    }

    public void bindLoadMoreView(View view) {
        String text;
        switch (status) {
            case LOADING: text = "正在加载中..."; break;
            case END: text = "没有更多数据了"; break;
            case FAIL: text = "加载失败，点击重试"; break;
            default: text = autoLoadMore ? "" : "点击加载更多"; break;
        }
        ((TextView) view).setText(text);
    }

    /** The load-more row came into view: ask the listener for the next page. */
    public void autoLoadMore() {
        // Loading starts only when the load-more row itself is bound; the library's preLoadNumber
        // setting, which starts it that many rows before the end, has no counterpart.
        if (!autoLoadMore || status != COMPLETE || listener == null) return;
        status = LOADING;
        final RecyclerView recyclerView = adapter.getRecyclerView();
        Runnable load = () -> {
            if (status != LOADING) return;
            if (!enableLoadMoreIfNotFullPage && recyclerView != null && !canScroll(recyclerView)) {
                status = COMPLETE;
                return;
            }
            adapter.notifyItemChanged(loadMoreViewPosition());
            listener.onLoadMore();
        };
        if (recyclerView != null) recyclerView.post(load);
        else load.run();
    }

    private static boolean canScroll(RecyclerView view) {
        return view.canScrollVertically(1) || view.canScrollVertically(-1)
                || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
    }
}
