/*
 * Supplies ContentNode images to a NineGridView. getCount and getItem expose the list, and getView
 * builds or reuses an ImageView and loads each node's image through Glide. The constructor fixes
 * one override size for every request, based on screen width: square cells when there are several
 * images, and a cell 1.5 times as tall as it is wide for a single image.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.NineGridView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.clinic.ContentNode;

import java.util.List;

public class NineGridImageAdapter implements NineGridView.NineGridAdapter<ContentNode> {

    public Context context;

    public List<ContentNode> images;

    public com.bumptech.glide.request.RequestOptions imageOptions;

    public DrawableTransitionOptions transform;

    public NineGridImageAdapter(Context context, com.bumptech.glide.request.RequestOptions options, DrawableTransitionOptions transform, List<ContentNode> images) {
        this.context = context;
        this.transform = transform;
        this.images = images;
        // Cell side = (screen width − 2×4dp − 54dp) / 3. For example, on a 1080px screen at
        // density 3, 4dp is 12px and 54dp is 162px, so (1080 − 24 − 162) / 3 = 298px.
        int size = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(this.context, 4.0F) * 2 - DensityUtils.dp2px(this.context, 54.0F)) / 3;
        // Two or more images give size×size. Zero or one image, or a null list, gives
        // size×(size*3/2); with a size of 298 that is 298×447.
        if (this.images != null && this.images.size() > 1) {
            imageOptions = options.override(size, size);
        } else {
            imageOptions = options.override(size, size * 3 / 2);
        }
    }

    @Override
    public ContentNode getItem(int index) {
        // An index at or past the end, or a null list, returns null instead of throwing.
        return images != null && index < images.size() ? images.get(index) : null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return images == null ? 0 : images.size();
    }

    @Override
    public View getView(int position, View view) {
        ImageView iv;
        // A new view gets a white background, MATCH_PARENT width and WRAP_CONTENT height.
        // A passed-in view is reused as an ImageView.
        if (view == null) {
            iv = new ImageView(context);
            iv.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            iv = (ImageView) view;
        }
        ContentNode item = images.get(position);
        // A null or empty imgUrl loads the placeholder drawable itself, so the cell still shows
        // the gray tile with the same size and transition.
        if (item.getImgUrl() != null && !item.getImgUrl().equals("")) {
            imageOptions.error(R.drawable.ic_grid_placeholder_gray).placeholder(R.drawable.ic_grid_placeholder_gray);
            Glide.with(context).load(AppUtils.getFullUrl(item.getImgUrl())).apply(imageOptions).transition(transform).into(iv);
        } else {
            imageOptions.error(R.drawable.ic_grid_placeholder_gray).placeholder(R.drawable.ic_grid_placeholder_gray);
            Glide.with(context).load(R.drawable.ic_grid_placeholder_gray).apply(imageOptions).transition(transform).into(iv);
        }
        return iv;
    }
}
