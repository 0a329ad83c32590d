/*
 * Shows ContentNode images in a grid. Each node's image URL is made full with ApiUrls.getFullUrl
 * and loaded into a recycled cell. Tapping any cell opens PicturePreviewV2Activity with the whole
 * node list, not just the tapped image.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.clinic.ContentNode;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import api.ApiUrls;

public class GridImageAdapter extends BaseAdapter {
    public Activity context;
    public List<ContentNode> items;
    public int layoutId;

    public GridImageAdapter(Activity context, List<ContentNode> items, int layoutId) {
        this.context = context;
        this.items = items;
        // A zero or negative layout id falls back to item_grid_image.
        this.layoutId = layoutId > 0 ? layoutId : R.layout.item_grid_image;
    }

    @Override public int getCount() {
        // A null list is shown as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override public Object getItem(int position) {
        // Returns the position itself, not the ContentNode; callers that need the node must read
        // items.
        return position;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated and keep their holder in the view tag; reused cells get the
        // holder back from that tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(ApiUrls.getFullUrl(items.get(position).getImgUrl()))
                        .apply(ImageOptions.defaultOptions())
                        .into(holder.ivImage);
        // A fresh listener is set on every bind, replacing the one left from the cell's earlier
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(GridImageAdapter.this.context, PicturePreviewV2Activity.class);
                // The cast needs the list object itself to be Serializable, for example an
                // ArrayList. No position is sent, only the list.
                intent.putExtra("list", (Serializable) items);
                GridImageAdapter.this.context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_image) ImageView ivImage;
        /**
         * ButterKnife.bind fills ivImage through the matching ViewHolder binding class.
         */
        public ViewHolder(View item) { ButterKnife.bind(this, item); }
    }
}
