// Stands in for BaseRecyclerViewAdapterHelper 3.x BaseQuickAdapter (header/footer/empty/load-more rows).
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private ViewGroup emptyLayout;
    private RecyclerView recyclerView;
    private BaseLoadMoreModule loadMoreModule;
    private DiffUtil.ItemCallback<T> diffCallback;
    private com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener;
    private com.chad.library.adapter.base.listener.OnItemLongClickListener onItemLongClickListener;
    private com.chad.library.adapter.base.listener.OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter() {
        this(0, null);
    }

    protected abstract void convert(VH holder, T item);

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    /** Replaces the contents of the current list with a copy of the given one. */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
            data.clear();
            data.addAll(copy);
        }
        resetLoadMore();
        notifyDataSetChanged();
    }

    /** Uses the given list itself as the adapter's data. */
    public void setNewInstance(List<T> list) {
        if (list == data) return;
        data = list == null ? new ArrayList<>() : list;
        resetLoadMore();
        notifyDataSetChanged();
    }

    public void setNewData(List<T> list) {
        setNewInstance(list);
    }

    public void setData(int index, T item) {
        if (index >= data.size()) return;
        data.set(index, item);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void addData(T item) {
        addData(data.size(), item);
    }

    public void addData(int position, T item) {
        boolean wasEmpty = data.isEmpty();
        data.add(position, item);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    public void addData(Collection<? extends T> items) {
        addData(data.size(), items);
    }

    public void addData(int position, Collection<? extends T> items) {
        boolean wasEmpty = data.isEmpty();
        data.addAll(position, items);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), items.size());
        }
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index != -1) removeAt(index);
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, data.size() - position);
    }

    public void setDiffCallback(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /** Replaces the data, notifying only the rows the diff callback finds changed. */
    public void setDiffNewData(List<T> list) {
        final List<T> oldList = new ArrayList<>(data);
        final List<T> newList = list == null ? new ArrayList<>() : list;
        // The diff runs synchronously on the calling thread, and no callback or an empty list
        // falls back to setNewInstance; the library computes it on a background executor and
        // applies the result later.
        if (diffCallback == null || oldList.isEmpty() || newList.isEmpty() || hasEmptyView()) {
            setNewInstance(newList);
            return;
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            public int getOldListSize() { return oldList.size(); }
            public int getNewListSize() { return newList.size(); }
            public boolean areItemsTheSame(int o, int n) { return diffCallback.areItemsTheSame(oldList.get(o), newList.get(n)); }
            public boolean areContentsTheSame(int o, int n) { return diffCallback.areContentsTheSame(oldList.get(o), newList.get(n)); }
        });
        data = newList;
        resetLoadMore();
        final int offset = getHeaderLayoutCount();
        result.dispatchUpdatesTo(new androidx.recyclerview.widget.ListUpdateCallback() {
            public void onInserted(int position, int count) { notifyItemRangeInserted(position + offset, count); }
            public void onRemoved(int position, int count) { notifyItemRangeRemoved(position + offset, count); }
            public void onMoved(int from, int to) { notifyItemMoved(from + offset, to + offset); }
            public void onChanged(int position, int count, Object payload) { notifyItemRangeChanged(position + offset, count, payload); }
        });
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View view) {
        return addHeaderView(view, -1, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View view, int index) {
        return addHeaderView(view, index, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View view, int index, int orientation) {
        boolean had = hasHeaderLayout();
        if (headerLayout == null) headerLayout = newFixedLayout(view, orientation);
        int childCount = headerLayout.getChildCount();
        if (index < 0 || index > childCount) index = childCount;
        // Any current parent is dropped first, so a view already in a layout is moved; the library
        // adds it directly, and Android's addView throws IllegalStateException for a view that
        // still has a parent.
        detach(view);
        headerLayout.addView(view, index);
        if (!had && headerLayout.getChildCount() == 1 && !hasEmptyView()) notifyItemInserted(0);
        return index;
    }

    public int setHeaderView(View view) {
        return setHeaderView(view, 0, LinearLayout.VERTICAL);
    }

    public int setHeaderView(View view, int index) {
        return setHeaderView(view, index, LinearLayout.VERTICAL);
    }

    public int setHeaderView(View view, int index, int orientation) {
        if (headerLayout == null || headerLayout.getChildCount() <= index) {
            return addHeaderView(view, index, orientation);
        }
        headerLayout.removeViewAt(index);
        detach(view);
        headerLayout.addView(view, index);
        return index;
    }

    public void removeHeaderView(View view) {
        if (!hasHeaderLayout()) return;
        headerLayout.removeView(view);
        if (headerLayout.getChildCount() == 0 && !hasEmptyView()) notifyItemRemoved(0);
    }

    public void removeAllHeaderView() {
        if (!hasHeaderLayout()) return;
        headerLayout.removeAllViews();
        if (!hasEmptyView()) notifyItemRemoved(0);
    }

    public boolean hasHeaderLayout() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public int addFooterView(View view) {
        return addFooterView(view, -1, LinearLayout.VERTICAL);
    }

    public int addFooterView(View view, int index) {
        return addFooterView(view, index, LinearLayout.VERTICAL);
    }

    public int addFooterView(View view, int index, int orientation) {
        boolean had = hasFooterLayout();
        if (footerLayout == null) footerLayout = newFixedLayout(view, orientation);
        int childCount = footerLayout.getChildCount();
        if (index < 0 || index > childCount) index = childCount;
        detach(view);
        footerLayout.addView(view, index);
        if (!had && footerLayout.getChildCount() == 1 && !hasEmptyView()) notifyItemInserted(footerPosition());
        return index;
    }

    public void removeFooterView(View view) {
        if (!hasFooterLayout()) return;
        footerLayout.removeView(view);
        if (footerLayout.getChildCount() == 0 && !hasEmptyView()) notifyItemRemoved(footerPosition());
    }

    public void removeAllFooterView() {
        if (!hasFooterLayout()) return;
        footerLayout.removeAllViews();
        if (!hasEmptyView()) notifyItemRemoved(footerPosition());
    }

    public boolean hasFooterLayout() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    public int getFooterLayoutCount() {
        return hasFooterLayout() ? 1 : 0;
    }

    public void setEmptyView(View emptyView) {
        boolean had = hasEmptyView();
        if (emptyLayout == null) {
            emptyLayout = new android.widget.FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            // The width is always MATCH_PARENT and the size is set only when the frame is first
            // made; the library copies width and height from the view's layout params, also on
            // later calls.
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        if (had || hasEmptyView()) notifyDataSetChanged();
    }

    public boolean hasEmptyView() {
        // There is no switch to turn the empty view off here; the library also requires its
        // isUseEmpty flag, true by default.
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    private int footerPosition() {
        return getHeaderLayoutCount() + data.size();
    }

    private LinearLayout newFixedLayout(View view, int orientation) {
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(orientation);
        layout.setLayoutParams(orientation == LinearLayout.VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    // ---- listeners ----

    public void setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(com.chad.library.adapter.base.listener.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(com.chad.library.adapter.base.listener.OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public com.chad.library.adapter.base.listener.OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** 2.x-style nested names for the listener types. */
    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    }

    public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    // ---- load more ----

    public BaseLoadMoreModule getLoadMoreModule() {
        // Any adapter gets a module on first call here; the library throws IllegalStateException
        // unless the adapter implements its LoadMoreModule interface.
        if (loadMoreModule == null) loadMoreModule = new BaseLoadMoreModule(this);
        return loadMoreModule;
    }

    private void resetLoadMore() {
        if (loadMoreModule != null) loadMoreModule.reset();
    }

    private int loadMoreCount() {
        return loadMoreModule != null && loadMoreModule.hasLoadMoreView() ? 1 : 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // While the empty view shows, the list is that single row; the library's
        // headerWithEmptyEnable and footerWithEmptyEnable options, which keep header and footer
        // beside it, have no counterpart.
        if (hasEmptyView()) return 1;
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) return EMPTY_VIEW;
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int index = position - headers;
        if (index < data.size()) return getDefItemViewType(index);
        if (index - data.size() < getFooterLayoutCount()) return FOOTER_VIEW;
        return LOAD_MORE_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOAD_MORE_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW: return fixedHolder(headerLayout);
            case FOOTER_VIEW: return fixedHolder(footerLayout);
            case EMPTY_VIEW: return fixedHolder(emptyLayout);
            case LOAD_MORE_VIEW: return fixedHolder(getLoadMoreModule().getLoadMoreView(parent));
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                onItemViewHolderCreated(holder, viewType);
                return holder;
        }
    }

    @SuppressWarnings("unchecked")
    private VH fixedHolder(View view) {
        detach(view);
        // Fixed rows and, in createBaseViewHolder, item rows are always a plain BaseViewHolder
        // cast to VH; the library builds the adapter's own VH subclass by reflection and falls
        // back to BaseViewHolder only when that fails.
        return (VH) new BaseViewHolder(view);
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (VH) new BaseViewHolder(AdapterUtilsKt.getItemView(parent, layoutResId));
    }

    protected void onItemViewHolderCreated(VH viewHolder, int viewType) {
    }

    /** Positions given to the listeners are indexes in getData(), without the header row. */
    protected void bindViewClickListener(final VH holder) {
        // Handlers are attached to every holder and read the listener at click time, so a listener
        // set after rows exist still fires; the library attaches them only when the listener is
        // already set as the holder is created.
        holder.itemView.setOnClickListener(v -> {
            int position = dataPosition(holder);
            if (position >= 0 && onItemClickListener != null) onItemClickListener.onItemClick(this, v, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = dataPosition(holder);
            return position >= 0 && onItemLongClickListener != null
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = dataPosition(holder);
                if (position >= 0 && onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, v, position);
            });
        }
    }

    private int dataPosition(VH holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? -1 : position - getHeaderLayoutCount();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOAD_MORE_VIEW) {
            loadMoreModule.bindLoadMoreView(holder.itemView);
            loadMoreModule.autoLoadMore();
        } else if (!isFixedViewType(type)) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Fixed rows always span the full width; the library's setGridSpanSizeLookup
                    // and headerViewAsFlow or footerViewAsFlow settings have no counterpart.
                    if (isFixedViewType(getItemViewType(position))) return grid.getSpanCount();
                    return previous.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
