/*
 * BaseAdapter over its own copy of a list. Its getView builds a fresh item view on every call
 * through the subclass's three-argument getView and then fills it through initView; convertView is
 * never reused.
 */
package com.gartero.chat.widget.tb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for chip rows: subclasses inflate a view per item in getView(parent, item, position)
 * and fill it in initView.
 */
public abstract class FlowAdapter<T> extends BaseAdapter {

    private final List<T> data = new ArrayList<>();

    public abstract View getView(ViewGroup parent, T item, int position);

    public abstract void initView(View view, T item, int position);

    /**
     * Copies the given list's contents, so later changes to the caller's list do not show. A null
     * list clears the data.
     */
    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. Changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = data.get(position);
        View view = getView(parent, item, position);
        initView(view, item, position);
        return view;
    }
}
