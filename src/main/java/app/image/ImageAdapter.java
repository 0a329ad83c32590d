package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;

/**
 * Grid of picture addresses (server paths or full URLs); the caller opens the preview on a tap.
 * type is kept for the callers, which all pass 0 (plain grid cells).
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context mContext;
    private final int type;

    public ImageAdapter(Context context, List<String> data, int type) {
        super(R.layout.list_item_case_image, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(ApiUrls.getFullUrl(item))
                .apply(ImageOptions.defaultOptions())
                .into((ImageView) helper.getView(R.id.image));
    }
}
