/*
 * Shows a post's media grid in three parts: items already on the server from setRemoteImages
 * first, then locally picked items in mData, then an add tile while the grid is editable and the
 * combined count is below maxCount. Tapping the add tile either requests media permissions and
 * opens the picker itself, or hands off to onAddClicked when permissionGranted is true. Removing a
 * tile deletes it from whichever list holds it and reports its old position through
 * onSelectionChanged with the local list and selectedPosition. Builders set mediaType, the local
 * list, maxCount and layoutId.
 */
package com.gartero.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;
import app.clinic.ContentNode;
import app.main.PermissionHelper2;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.utils.PictureUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class PublishImgAdapter extends RecyclerView.Adapter<PublishImgAdapter.MyHolder> {
    public static final int TYPE_ADD = 1;

    public static final int TYPE_IMAGE = 7;

    public static final int TYPE_VIDEO = 8;

    public LayoutInflater inflater;
    public OnOptEventListener onOptEventListener;

    /**
     * Defaults to false, so unless a screen sets it the adapter runs its own permission request on
     * every add tap.
     */
    public boolean permissionGranted = false;

    public int mediaType;

    public List<LocalMedia> mData;

    /**
     * Items rebuilt from server content; null until setRemoteImages gets a non-empty list.
     */
    public List<LocalMedia> remoteData;

    public int maxCount;

    public int layoutId;

    public FragmentActivity activity;

    /**
     * Only stored here and passed through to onSelectionChanged; the adapter never changes it on
     * its own, and it is -1 until set.
     */
    public int selectedPosition = -1;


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

    public PublishImgAdapter(FragmentActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    /** false hides the add tile, so the grid only shows the media. */
    public boolean editable = true;

    public void setEditable(boolean editable) {
        this.editable = editable;
        // The whole set is refreshed because switching editing removes or adds the trailing tile.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<LocalMedia> getData() {

        return mData;
    }

    public List<LocalMedia> getRemoteData() {
        return remoteData;
    }

    @Override
    public int getItemCount() {
        // Example: 2 remote and 3 local items with maxCount 9 give 6 positions, 5 media and the
        // tile at 5; with editable false or 9 items there is no tile.
        int mediaCount = (mData == null ? 0 : mData.size()) + getRemoteCount();

        if (editable && mediaCount < maxCount) {
            return mediaCount + (1);
        } else {
            return mediaCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddItem(position)) {
            return TYPE_ADD;
        }
        return 0;
    }

    public int getRemoteCount() {
        if (remoteData == null) return 0;
        return remoteData.size();
    }

    public final boolean isAddItem(int position) {
        // The tile sits one past the last media item, so an empty grid makes position 0 the tile;
        // when getItemCount leaves the tile out, this position is past the count and never bound.
        return position == (getRemoteCount() + (mData == null ? 0 : mData.size()));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (isAddItem(position)) {
            holder.ib_publish_close.setVisibility(View.GONE);
            holder.iv_publich_add.setVisibility(View.VISIBLE);
            holder.iv_publich_img.setVisibility(View.GONE);
            holder.ib_play.setVisibility(View.GONE);
            // 新增
            holder.iv_publich_add.setOnClickListener(v -> {
                // While permissionGranted is false the picker is launched from the permission
                // callback; a screen that set it true opens its own from onAddClicked.
                if (!permissionGranted) {
                    PermissionHelper2.requestMediaPermissionsWithRationale(activity, "需要您同意以下权限才能使用相机或访问相册，以拍摄或选择视频和照片用作发布内容", new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            if (mediaType == TYPE_IMAGE) {
                                // The picker gets the current local list and maxCount minus the
                                // remote count, so maxCount 9 with 3 remote items passes 6.
                                PictureUtils.selectImages(activity,
                                        getData(),
                                        maxCount - getRemoteCount()
                                );
                            } else {
                                // Video mode opens the video selector with no list or limit
                                // passed.
                                PictureUtils.openVideoSelector(activity);
                            }
                        }

                        @Override
                        public void onAllRefused() {
                        }
                    });
                } else if (onOptEventListener != null) {
                    onOptEventListener.onAddClicked();
                }
                // This runs right after the tap, whichever branch ran, so the listener hears of it
                // before any picker returns; position here is the tile's position.
                if (onOptEventListener != null) {
                    onOptEventListener.onSelectionChanged(position, getData(), selectedPosition);
                }
            });
        } else {
            LocalMedia selectedImg;
            int remoteCount = getRemoteCount();
            // Remote items fill positions 0 to remoteCount - 1; later positions map into mData by
            // subtracting remoteCount, so with 2 remote items position 3 reads mData index 1.
            if (position < remoteCount) {
                // 当第一批数据比要求显示的少，不足以占满 position的时候，就不会触发，所以放心使用
                selectedImg = remoteData.get(position);
                // The close handler follows the item's source list, so removal edits the list that
                // actually holds it.
                holder.ib_publish_close.setOnClickListener(v -> removeRemoteMedia(selectedImg, v));
            } else {
                selectedImg = mData.get(position - remoteCount);
                holder.ib_publish_close.setOnClickListener(v -> removeLocalMedia(selectedImg, v));
            }
            holder.ib_publish_close.setVisibility(View.VISIBLE);
            holder.iv_publich_add.setVisibility(View.GONE);
            holder.iv_publich_img.setVisibility(View.VISIBLE);

            String mimeType = selectedImg.getMimeType();
            // Remote items are never marked compressed, so they load from their real path, set
            // from ApiUrls.getFullUrl.
            String mediaPath = selectedImg.isCompressed() ? selectedImg.getCompressPath() : selectedImg.getRealPath();

            // The play icon shows for any mime type the picture library does not count as an
            // image.
            boolean isImage = PictureMimeType.isHasImage(mimeType);

            Glide.with(activity).load(mediaPath).into(holder.iv_publich_img);
            if (isImage) {
                holder.ib_play.setVisibility(View.GONE);
            } else {
                holder.ib_play.setVisibility(View.VISIBLE);
            }
            holder.iv_publich_img.setOnClickListener(v -> previewMedia(selectedImg, v));
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; the tile and media tiles share one layout and differ only in
        // visible children.
        return new MyHolder(inflater.inflate(layoutId, parent, false));
    }

    public void setData(List<LocalMedia> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setRemoteImages(List<ContentNode> data) {
        // A null or empty list keeps the current remote items and skips the refresh; otherwise the
        // remote list is replaced, not appended to.
        if (data != null && !data.isEmpty()) {
            remoteData = new ArrayList<>();
            for (ContentNode contentNode : data) {
                LocalMedia localMedia = new LocalMedia();
                // Path and real path both get the value from ApiUrls.getFullUrl; the node id goes
                // into the file name, where each remote item's id can be read back.
                localMedia.setPath(ApiUrls.getFullUrl(contentNode.getImgUrl()));
                localMedia.setCompressed(false);
                localMedia.setRealPath(ApiUrls.getFullUrl(contentNode.getImgUrl()));
                localMedia.setMimeType("image");
                localMedia.setFileName(contentNode.getId());
                remoteData.add(localMedia);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The index is read before removal, because indexOf returns -1 afterwards. Remote items come
     * first, so their list index equals their adapter position. A full grid had no add tile: when
     * the count stays the same, the add tile has come back at the end.
     */
    private void removeRemoteMedia(LocalMedia selectedImg, View v) {
        int count = getItemCount();
        int position = remoteData.indexOf(selectedImg);
        notifyItemRemoved(position);
        remoteData.remove(selectedImg);
        if (getItemCount() == count) notifyItemInserted(count - 1);
        if (onOptEventListener != null) {
            // getData is only the local list, so a listener that needs the remote items reads
            // getRemoteData.
            onOptEventListener.onSelectionChanged(position, getData(), selectedPosition);
        }
    }

    private void removeLocalMedia(LocalMedia selectedImg, View v) {
        int count = getItemCount();
        // Local indexes are offset by the remote count: with 2 remote items, local index 1 sits at
        // position 3.
        int position = getRemoteCount() + mData.indexOf(selectedImg);
        notifyItemRemoved(position);
        mData.remove(selectedImg);
        if (getItemCount() == count) notifyItemInserted(count - 1);
        if (onOptEventListener != null) {
            onOptEventListener.onSelectionChanged(position, getData(), selectedPosition);
        }
    }

    private void previewMedia(LocalMedia selectedImg, View v) {
        // A fresh list, remote items first then local, is built so the index passed to preview
        // matches the grid's order.
        List<LocalMedia> selectedImgList = new ArrayList<>();
        if (remoteData != null) {
            selectedImgList.addAll(remoteData);
        }
        selectedImgList.addAll(mData);
        int position = selectedImgList.indexOf(selectedImg);
        PictureUtils.preview(activity, position, selectedImgList);
    }

    public void setOnOptEventListener(OnOptEventListener onOptEventListener) {
        this.onOptEventListener = onOptEventListener;
    }

    /**
     * onSelectionChanged fires after each add tap and each removal; onAddClicked fires only when
     * permissionGranted is true.
     */
    public interface OnOptEventListener {

        void onSelectionChanged(int position, List<LocalMedia> localMediaList, int selectedPosition);

        void onAddClicked();
    }

    public static class VideoAdapterBuilder extends AdapterBuilder {

        @Override
        public PublishImgAdapter build(FragmentActivity activity) {
            PublishImgAdapter result = new PublishImgAdapter(activity);
            result.mediaType = TYPE_VIDEO;
            result.mData = this.data == null ? new ArrayList<LocalMedia>() : this.data;
            // Video mode always allows one item, whatever maxCount was set on the builder.
            result.maxCount = 1;
            result.layoutId = layoutId <= 0 ? R.layout.item_selector_img : layoutId;
            return result;
        }

    }

    public static class ImageAdapterBuilder extends AdapterBuilder {

        @Override
        public PublishImgAdapter build(FragmentActivity activity) {
            PublishImgAdapter result = new PublishImgAdapter(activity);
            result.mediaType = TYPE_IMAGE;
            result.mData = this.data == null ? new ArrayList<LocalMedia>() : this.data;
            // Image mode defaults to 9 when maxCount is zero or negative; both builders use
            // item_selector_img without a layout and a new list without data.
            result.maxCount = maxCount <= 0 ? 9 : maxCount;
            result.layoutId = layoutId <= 0 ? R.layout.item_selector_img : layoutId;
            return result;
        }

    }

    /**
     * Setters return the base builder so calls chain before build creates and configures the
     * adapter.
     */
    public static abstract class AdapterBuilder {
        public List<LocalMedia> data;
        public int maxCount;
        public int layoutId;

        public AdapterBuilder setData(List<LocalMedia> data) {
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

        public abstract PublishImgAdapter build(FragmentActivity activity);
    }
}
