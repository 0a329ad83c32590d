package com.gartero.chat.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表拖动排序：长按拖动交换数据位置，禁止拖动的位置不参与交换
 */
public class RVItemTouchHelper<T> extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        /**
         * 位置交换后回调，参数为当前数据
         */
        <T> void moveListener(T data);

        /**
         * 拖动状态变化（开始拖动时为 ViewHolder，结束时为 null）
         */
        default <T> void onSelectedChanged(T viewHolder) {
        }
    }

    public List<T> data;
    public RecyclerView.Adapter<?> adapter;
    public boolean itemSwipeEnabled;
    public final List<Integer> disabled = new ArrayList<>();
    public OnItemMoveListener onItemMoveListener;

    public RVItemTouchHelper(List<T> data, RecyclerView.Adapter<?> adapter) {
        setDataAndAdapter(data, adapter);
    }

    public void setDataAndAdapter(List<T> data, RecyclerView.Adapter<?> adapter) {
        this.data = data;
        this.adapter = adapter;
    }

    /**
     * 是否允许拖动换位
     */
    public void setItemSwipeEnabled(boolean enabled) {
        this.itemSwipeEnabled = enabled;
    }

    public void setDisablePosition(int position) {
        disabled.add(position);
    }

    public void setDisableArray(Integer[] positions) {
        Collections.addAll(disabled, positions);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.onItemMoveListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return itemSwipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (disabled.contains(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int f = from.getAdapterPosition();
        int t = to.getAdapterPosition();
        if (data == null || f < 0 || t < 0 || f >= data.size() || t >= data.size() || disabled.contains(t)) {
            return false;
        }
        if (f < t) {
            for (int i = f; i < t; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = f; i > t; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(f, t);
        if (onItemMoveListener != null) {
            onItemMoveListener.moveListener(data);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (onItemMoveListener != null) {
            onItemMoveListener.onSelectedChanged(viewHolder);
        }
    }
}
