/*
 * Shows a list of AppSetHeaderLink entries as fixed-width tiles, each with an icon, a title and an
 * action button. A long press starts a platform drag whose local state is a DragData naming this
 * adapter, its RecyclerView and the pressed holder. removeItem, insertItem and moveItem edit the
 * caller's list in place, and each one sends the matching notify call so the view animates. The
 * action button does not edit the list; it passes the current position and the owning RecyclerView
 * to the RemoveListener, which decides what to do. The RecyclerView's id picks which action icon
 * the tiles show.
 */
package com.gartero.chat.activity.work.workbenches_customize_menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.entity.AppSetHeaderLink;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class CustomizeMenuAdapter extends RecyclerView.Adapter<CustomizeMenuAdapter.ItemViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy, so edits made here and by the caller touch
     * the same list.
     */
    public List<AppSetHeaderLink> items;
    public Context context;
    /**
     * Kept so the adapter can tell which list it backs by id, and can hand that list to the
     * listener and to DragData.
     */
    public RecyclerView recyclerView;
    public RemoveListener listener;
    public interface RemoveListener {
        void onRemove(RecyclerView recyclerView, int position);
    }

    public CustomizeMenuAdapter(Activity context, List<AppSetHeaderLink> items, RecyclerView recyclerView, RemoveListener listener) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * The position must be in range, or List.remove throws. notifyItemRemoved keeps the view in
     * step without a full rebind.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
    public void insertItem(int position, AppSetHeaderLink item) {
        items.add(position, item);
        notifyItemInserted(position);
    }
    public List<AppSetHeaderLink> getItems() {
        return items;
    }

    @NonNull @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_workbenches_customize_menu, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AppSetHeaderLink item = items.get(position);
        Glide.with(context)
                .load(item.getImgUrl())
                .into(holder.icon);
        holder.titleView.setText(item.getName());
        // 设置每个item占据屏幕宽度的25%
        int spanCount = 4; // 每行显示4个item
        // Width comes from the whole display, not the parent. With a 1080 px display, (1080 - 30)
        // / 4 = 262 px per tile, and integer division drops the remainder.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        holder.itemView.getLayoutParams().width = (screenWidth - 30) / spanCount;
        // Tiles in recyclerView1 get the ic_tg_refuse icon; tiles in every other list get
        // ic_durg_add.
        if (recyclerView.getId() == R.id.recyclerView1) { holder.actionImage.setImageResource(R.drawable.ic_tg_refuse); } else { holder.actionImage.setImageResource(R.drawable.ic_durg_add); }
        holder.itemView.setOnLongClickListener(view -> startDrag(holder, view));
        // The position is read at click time, not captured during binding, because items may have
        // moved since then. NO_POSITION means the holder is leaving the list, so the click is
        // ignored.
        holder.actionImage.setOnClickListener((View view) -> { int current = holder.getAdapterPosition(); if (current != RecyclerView.NO_POSITION) { onRemoveClick(current, view); } });
    }

    private void onRemoveClick(int position, View view) {
        listener.onRemove(recyclerView, position);
    }
    /**
     * Exchanges the two entries in place, then tells the view that the item went from one slot to
     * the other.
     */
    public void moveItem(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
    /**
     * Returning true consumes the long press. No ClipData is attached; a drop target finds the
     * source adapter and holder through the DragData local state.
     */
    private boolean startDrag(ItemViewHolder viewHolder, View view) {
        view.startDragAndDrop(null, new View.DragShadowBuilder(view), new DragData(recyclerView, viewHolder, this), 0);
        return true;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView actionImage;
        public TextView titleView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            actionImage = itemView.findViewById(R.id.action_img);
            titleView = itemView.findViewById(R.id.title);
        }
    }
    /**
     * This is an inner, non-static class, so besides the adapter field it also keeps an implicit
     * reference to the adapter that created it.
     */
    public class DragData {
        public RecyclerView.ViewHolder viewHolder;
        public RecyclerView recyclerView;
        public CustomizeMenuAdapter adapter;
        public DragData(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, CustomizeMenuAdapter customizeMenuAdapter) {
            this.viewHolder = viewHolder;
            this.adapter = customizeMenuAdapter;
            this.recyclerView = recyclerView;
        }
    }
}
