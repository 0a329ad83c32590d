/*
 * Shows a grid of media picked for a post, followed by an add tile while fewer than maxCount items
 * are present. A builder sets mediaType, the list, maxCount and layoutId; tapping the add tile
 * opens the gallery picker for images or videos, tapping a thumbnail opens a preview, and the
 * close button removes that item and reports it through OnOptEventListener. Click handlers hold
 * the LocalMedia object rather than its position, so each action looks up the current index in
 * mData when it runs.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.utils.PictureUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PostMediaAdapter extends RecyclerView.Adapter<PostMediaAdapter.MyHolder> {
    public static final int TYPE_ADD = 1;

    public static final int TYPE_IMAGE = 7;

    public static final int TYPE_VIDEO = 8;

    public LayoutInflater inflater;
    public PostMediaAdapter.OnOptEventListener onOptEventListener;

    /**
     * Set by the builders to TYPE_IMAGE or TYPE_VIDEO; it picks the picker's mime filter and
     * whether the play icon shows.
     */
    public int mediaType;
    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Held by reference: it is the same list given to setData or the builder, so removals here
     * change the caller's list too.
     */
    public ArrayList<LocalMedia> mData;

    /**
     * maxCount and layoutId stay zero unless a builder or caller sets them; layoutId is inflated
     * for every row.
     */
    public int maxCount;

    public int layoutId;

    public Activity activity;

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_publich_img)
        ImageView iv_publich_img;
        @BindView(R.id.ib_publish_close)
        ImageButton ib_publish_close;
        @BindView(R.id.iv_publich_add)
        ImageView iv_publich_add;
        @BindView(R.id.ib_play)
        ImageView ib_play;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PostMediaAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public ArrayList<LocalMedia> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // With no list there is one position, the add tile. Otherwise the tile is added only below
        // maxCount: maxCount 9 with 3 items gives 4 positions, the last being the tile, while 9
        // items give 9 positions and no tile.
        if (mData == null) {
            return 0 + 1;
        }
        if (mData.size() < maxCount) {
            return mData.size() + (1);
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddItem(position)) {
            return TYPE_ADD;
        }
        return 0;
    }

    public final boolean isAddItem(int position) {
        // A null or empty list makes every position the add tile, matching the single position
        // getItemCount reports then; otherwise only the position just past the last item is.
        return mData==null || mData.isEmpty() || position==mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PostMediaAdapter.MyHolder holder, int position) {
        if (isAddItem(position)) {
            holder.ib_publish_close.setVisibility(View.GONE);
            holder.iv_publich_add.setVisibility(View.VISIBLE);
            holder.iv_publich_img.setVisibility(View.GONE);
            holder.ib_play.setVisibility(View.GONE);
            // 新增
            holder.iv_publich_add.setOnClickListener(v -> openPicker(v));
        } else {
            LocalMedia selectedImg = mData.get(position);
            String imgPath;
            // A compressed copy is shown first, then the real path when present, and the original
            // path last.
            if (selectedImg.isCompressed()) {
                imgPath = selectedImg.getCompressPath();
            } else if (!TextUtils.isEmpty(selectedImg.getRealPath())) {
                imgPath = selectedImg.getRealPath();
            } else {
                imgPath = selectedImg.getOriginalPath();
            }

            // Only TYPE_IMAGE and TYPE_VIDEO load a thumbnail; video differs only by showing the
            // play icon over it.
            if (mediaType == TYPE_IMAGE) {
                holder.ib_play.setVisibility(View.GONE);
                Glide.with(activity).load(imgPath).into(holder.iv_publich_img);
            } else if (mediaType == TYPE_VIDEO) {
                holder.ib_play.setVisibility(View.VISIBLE);
                Glide.with(activity).load(imgPath).into(holder.iv_publich_img);
            }

            holder.ib_publish_close.setVisibility(View.VISIBLE);
            // 加号不显示
            holder.iv_publich_add.setVisibility(View.GONE);
            holder.iv_publich_img.setVisibility(View.VISIBLE);
            holder.iv_publich_img.setOnClickListener(v -> previewMedia(selectedImg, v));
            holder.ib_publish_close.setOnClickListener(v -> removeMedia(selectedImg, v));
        }
    }

    @NonNull
    @Override
    public PostMediaAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: the add tile and media tiles share one layout and differ only by
        // which child views are visible.
        return new PostMediaAdapter.MyHolder(inflater.inflate(layoutId, parent, false));
    }

    public void setData(ArrayList<LocalMedia> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * The index is read before removing, because indexOf returns -1 once the item is gone. Removal
     * is by object, not by position. A full grid had no add tile: when the count stays the same,
     * the add tile has come back at the end.
     */
    private void removeMedia(LocalMedia selectedImg, View v) {
        int count = getItemCount();
        int index = mData.indexOf(selectedImg);
        notifyItemRemoved(index);
        mData.remove(selectedImg);
        // Example: maxCount 9 and 9 items gives 9 positions; removing one leaves 8 items plus the
        // tile, again 9, so the tile is inserted at position 8.
        if (getItemCount() == count) notifyItemInserted(count - 1);
        if (onOptEventListener != null) {
            onOptEventListener.onMediaRemoved(index, getData());
        }
    }

    private void previewMedia(LocalMedia selectedImg, View v) {
        // The index in mData equals the adapter position, because the add tile, when shown, is
        // last.
        int position = mData.indexOf(selectedImg);
        PictureUtils.preview(activity, position, getData());
    }

    private void openPicker(View v) {
        // Any mediaType other than TYPE_IMAGE opens the picker filtered to videos.
        if (mediaType == PostMediaAdapter.TYPE_IMAGE) {
            PictureUtils.openGallery(activity,
                    getData(),
                    false,
                    SelectMimeType.ofImage()
            );
        } else {
            PictureUtils.openGallery(activity,
                    getData(),
                    false,
                    SelectMimeType.ofVideo()
            );
        }

    }

    public final void reservePath(String path) {

    }

    public final void reservePosition(int position) {

    }

    public void setOnOptEventListener(PostMediaAdapter.OnOptEventListener onOptEventListener) {
        this.onOptEventListener = onOptEventListener;
    }

    /**
     * Called after a removal with the item's position before it and the list as it is after the removal.
     */
    public interface OnOptEventListener {

        void onMediaRemoved(int position, ArrayList<LocalMedia> data);
    }

    public static class VideoAdapterBuilder extends AdapterBuilder {

        @Override
        public PostMediaAdapter build(Activity activity) {
            PostMediaAdapter result = new PostMediaAdapter(activity);
            // Video mode ignores the builder's maxCount and allows one item, so the add tile
            // disappears once a video is present.
            result.mediaType = TYPE_VIDEO;
            result.mData = this.data==null?new ArrayList<LocalMedia>():this.data;
            result.maxCount = 1;
            result.layoutId = layoutId<=0? R.layout.item_selector_img:layoutId;
            return result;
        }
    }

    public static class ImageAdapterBuilder extends AdapterBuilder {

        @Override
        public PostMediaAdapter build(Activity activity) {
            PostMediaAdapter result = new PostMediaAdapter(activity);
            result.mediaType = TYPE_IMAGE;
            result.mData = this.data==null?new ArrayList<LocalMedia>():this.data;
            // Image mode defaults to 9 when maxCount is zero or negative; both builders fall back
            // to item_selector_img for a missing layout and to a new empty list for null data.
            result.maxCount = maxCount<=0? 9 :maxCount;
            result.layoutId = layoutId<=0? R.layout.item_selector_img:layoutId;
            return result;
        }
    }

    /**
     * Setters return the base builder so calls chain and end in build, which creates and
     * configures the adapter from the collected values.
     */
    public static abstract class AdapterBuilder {
        public ArrayList<LocalMedia> data;
        public int maxCount;
        public int layoutId;

        public AdapterBuilder setData(ArrayList<LocalMedia> data) {
            this.data = data;
            return this;
        }

        public AdapterBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public AdapterBuilder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public abstract PostMediaAdapter build(Activity activity);
    }
}
