// Stands in for LoadMoreWrapper's LoadMoreAdapter (nukc): wraps an adapter and adds a footer that asks for more when it scrolls into view.
package com.github.nukc.LoadMoreWrapper;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_FOOTER = -404;
    static final int TYPE_NO_MORE = -405;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to the listener: switches loading more on or off. */
    public class Enabled {
        public void setLoadMoreEnabled(boolean enabled) { LoadMoreAdapter.this.setLoadMoreEnabled(enabled); }

        public boolean getLoadMoreEnabled() { return loadMoreEnabled; }
    }

    private final RecyclerView.Adapter original;
    private final Enabled enabled = new Enabled();
    private OnLoadMoreListener listener;
    private boolean loadMoreEnabled = true;
    private boolean showNoMore;
    private int noMoreLayout = -1;
    private int footerLayout = -1;
    private boolean loading;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        original = adapter;
        original.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { loading = false; notifyDataSetChanged(); }

            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }

            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start, count, payload); }

            @Override public void onItemRangeInserted(int start, int count) { loading = false; notifyItemRangeInserted(start, count); }

            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }

            @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    public RecyclerView.Adapter getOriginalAdapter() { return original; }

    void setListener(OnLoadMoreListener l) { listener = l; }

    void setNoMoreLayout(int layout) { noMoreLayout = layout; }

    void setFooterLayout(int layout) { footerLayout = layout; }

    void setShowNoMoreEnabled(boolean b) {
        showNoMore = b;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean b) {
        boolean changed = loadMoreEnabled != b;
        loadMoreEnabled = b;
        loading = false;
        if (changed) notifyDataSetChanged();
    }

    public boolean getLoadMoreEnabled() { return loadMoreEnabled; }

    private boolean hasFooter() { return loadMoreEnabled || showNoMore; }

    @Override
    public int getItemCount() { return original.getItemCount() + (hasFooter() ? 1 : 0); }

    @Override
    public int getItemViewType(int position) {
        if (position >= original.getItemCount()) return loadMoreEnabled ? TYPE_FOOTER : TYPE_NO_MORE;
        return original.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) { return position >= original.getItemCount() ? RecyclerView.NO_ID : original.getItemId(position); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_NO_MORE) {
            int layout = viewType == TYPE_FOOTER ? footerLayout : noMoreLayout;
            View v;
            if (layout != -1) v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            else {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setText(viewType == TYPE_FOOTER ? "正在加载..." : "没有更多了");
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                v = tv;
            }
            return new RecyclerView.ViewHolder(v) {};
        }
        return original.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= original.getItemCount()) {
            if (loadMoreEnabled && listener != null && !loading) {
                loading = true;
                holder.itemView.post(() -> listener.onLoadMore(enabled));
            }
            return;
        }
        original.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (position >= original.getItemCount()) onBindViewHolder(holder, position);
        else original.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int t = holder.getItemViewType();
        if (t != TYPE_FOOTER && t != TYPE_NO_MORE) original.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        int t = holder.getItemViewType();
        if (t != TYPE_FOOTER && t != TYPE_NO_MORE) original.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        int t = holder.getItemViewType();
        if (t != TYPE_FOOTER && t != TYPE_NO_MORE) original.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) { original.onAttachedToRecyclerView(recyclerView); }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) { original.onDetachedFromRecyclerView(recyclerView); }
}
