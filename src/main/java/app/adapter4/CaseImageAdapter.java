/*
 * Binds each string in the list to the image view of one row, letting Glide load it as an image
 * source and clip it to rounded corners.
 */
package app.adapter4;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import androidx.annotation.Nullable;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CaseImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CaseImageAdapter(@Nullable List<String> data) {
        super(R.layout.list_item_case_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // RoundedCorners takes its radius, here 20, in pixels, and the options object is rebuilt
        // on every bind.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        ImageView image = helper.getView(R.id.image);
        Glide.with(helper.itemView.getContext()).load(item).apply(options).into(image);
    }
}
