/*
 * Drives an AdapterView grid of image paths: image cells with delete buttons, followed by a camera
 * tile. The images list is held by reference and shared with the caller. A deletion removes from
 * that same list, reports it through OnImagesChangedListener and then redraws. New paths arrive
 * through setImages or updateImages; both swap the reference and redraw in the same way.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;

import java.util.ArrayList;

import api.ApiUrls;

/**
 * Grid of images followed by one add tile; the add tile is dropped once the image count reaches
 * maxCount.
 */
public class ImageGridAdapter extends BaseAdapter {

    public interface OnImagesChangedListener {
        /**
         * Receives the same list instance the adapter holds, already without the deleted path,
         * rather than a copy.
         */
        void onImagesChanged(ArrayList<String> images);
    }

    public ArrayList<String> images;    // 当前图片列表
    public LayoutInflater inflater;  // 用于加载布局
    public Context context;          // 上下文
    public OnImagesChangedListener listener;  // 图片变化监听器
    /**
     * setMaxCount does not redraw; the new limit takes effect on the next notify or layout pass.
     */
    public int maxCount = 9;         // 最多可添加的图片数量

    public ImageGridAdapter(ArrayList<String> initialImages, Context context, OnImagesChangedListener listener) {
        this.images = initialImages;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置最大图片数量
     *
     * @param maxCount 最大数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置整个图片列表并刷新
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * 更新图片列表并刷新
     */
    public void updateImages(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * 返回当前最大数量
     */
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int getCount() {
        // One extra cell for the add tile. With maxCount 9, 8 images give 9 cells with the add
        // tile, but 9 images give 10, which exceeds maxCount, so only the 9 image cells are returned.
        int count = (images == null ? 0 : images.size()) + 1;
        return count > maxCount ? images.size() : count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the path, so callers must index images themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageHolder holder;
        if (view == null) {
            // A view is inflated only when none is recycled, and its holder is stored in the tag
            // for reuse.
            view = inflater.inflate(R.layout.item_wb_add_image_grid, parent, false);
            holder = new ImageHolder(view);
            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }
        // Any position past the last image is the camera tile, which getCount includes only below
        // the limit.
        if (images != null && position < images.size()) {
            String path = images.get(position);
            // A path starting with "." is prefixed with ApiUrls.baseUrl; any other path goes to
            // Glide unchanged.
            if (path.startsWith(".")){
                Glide.with(context).load(ApiUrls.baseUrl + path).into(holder.imageView);
            } else {
                Glide.with(context).load(path).into(holder.imageView);
            }
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(v -> {
                // position is the value captured at bind time; notifyDataSetChanged then rebinds
                // every cell, so the listeners pick up the shifted positions. Example: with
                // maxCount 9, deleting one of 9 images leaves 8, so getCount returns 9 and the
                // camera tile comes back.
                images.remove(position);
                // The listener is called without a null check, so it must be non-null for a
                // deletion to succeed.
                listener.onImagesChanged(images);
                notifyDataSetChanged();
            });
        } else {
            // 添加按钮项处理
            Glide.with(context).load(R.drawable.ic_up_camera).into(holder.imageView);
            // The delete button is hidden on the camera tile, so a listener left on it from
            // earlier reuse cannot be tapped.
            holder.deleteButton.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the two image views so that reused cells skip findViewById.
     */
    public class ImageHolder {
        public final ImageView imageView;
        public final ImageView deleteButton;
        public final View itemView;

        public ImageHolder(View itemView) {
            this.imageView = itemView.findViewById(R.id.iv_image);
            this.deleteButton = itemView.findViewById(R.id.bt_del);
            this.itemView = itemView;
        }
    }

}
