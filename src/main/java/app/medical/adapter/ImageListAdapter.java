/*
 * Shows each content node's image in a list row. Glide loads it straight from the node's image
 * URL, with no URL expansion, and clips it to rounded corners of radius 10 pixels. The Glide
 * context is the row's own context.
 */
package app.medical.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import app.clinic.ContentNode;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ImageListAdapter extends BaseQuickAdapter<ContentNode, BaseViewHolder> {
    public ImageListAdapter(@Nullable List<ContentNode> data) {
        super(R.layout.list_item_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ContentNode item) {
        ImageView iv = helper.getView(R.id.image_center);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(helper.itemView.getContext()).load(item.getImgUrl()).apply(options).into(iv);
    }
}
