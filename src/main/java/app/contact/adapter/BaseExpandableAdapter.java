/*
 * Flattens a tree of BaseItem nodes into RecyclerView rows anew on each call. getItemCount,
 * getItemViewType and onBindViewHolder each rebuild the visible list by walking data depth-first,
 * descending only into expanded nodes whose children are non-null. setData replaces the roots and
 * refreshes every row. Changing a node's open flag shows nothing until the caller notifies the
 * adapter.
 */
package app.contact.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的树形列表：顶层节点依次排开，展开的节点后面紧跟它的子节点（逐级）。
 * 行的类型是节点的层级 wLevel，子类按类型绑定。
 */
public abstract class BaseExpandableAdapter<T extends BaseItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> data = new ArrayList<>();

    public void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public abstract void bindViewHolder(int type, T item, RecyclerView.ViewHolder holder);

    /** 当前可见的全部节点：展开节点的子节点跟在它后面 */
    @SuppressWarnings("unchecked")
    private void collect(List<? extends BaseItem> items, List<T> out) {
        for (BaseItem item : items) {
            out.add((T) item);
            if (item.isExpand() && item.getChilds() != null) {
                collect((List<? extends BaseItem>) item.getChilds(), out);
            }
        }
    }

    private List<T> visibleItems() {
        List<T> out = new ArrayList<>();
        collect(data, out);
        return out;
    }

    public T getItem(int position) {
        // Each lookup rebuilds the whole visible list, so it costs a full walk of the open tree. A
        // position at or beyond the visible count throws IndexOutOfBoundsException.
        return visibleItems().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getWLevel();
    }

    @Override
    public int getItemCount() {
        return visibleItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        bindViewHolder(item.getWLevel(), item, holder);
    }
}
