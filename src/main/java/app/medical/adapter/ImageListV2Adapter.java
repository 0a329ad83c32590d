/*
 * Does the same image-row binding as the plain list adapter, but on the list_item_image_v2 layout.
 * The corner radius is given as 3.33 dp and converted to pixels by DensityUtils, so the rounding
 * scales with screen density rather than staying a fixed pixel count.
 */
package app.medical.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.utils.DensityUtils;

import app.clinic.ContentNode;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ImageListV2Adapter extends BaseQuickAdapter<ContentNode, BaseViewHolder> {
    public ImageListV2Adapter(@Nullable List<ContentNode> data) {
        super(R.layout.list_item_image_v2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ContentNode item) {
        ImageView iv = helper.getView(R.id.image_center);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(3.33f)));
        Glide.with(helper.itemView.getContext()).load(item.getImgUrl()).apply(options).into(iv);
    }
}
