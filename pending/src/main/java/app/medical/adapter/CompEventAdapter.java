package app.medical.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.CompEventEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Binds competition event rows: name, host, total count, a cover image and a circle-cropped host
 * logo. Glide loads through the stored activity, so requests follow that activity's lifecycle.
 */
public class CompEventAdapter extends BaseQuickAdapter<CompEventEntity, BaseViewHolder> {
    public Activity activity;
    public CompEventAdapter(@Nullable List<CompEventEntity> data, Activity activity) {
        super(R.layout.item_home_case_comp, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CompEventEntity item) {
        helper.setText(R.id.tv_case_name, item.getName())
                .setText(R.id.tv_org, item.getHost())
                .setText(R.id.tv_comp_num, item.getTotal() + "");
        Glide.with(activity).load(StringUtils.toFullUrl(item.getImgUrl())).into((ImageView) helper.getView(R.id.iv_case));
        Glide.with(activity).load(StringUtils.toFullUrl(item.getLogo())).apply(ImageOptions.circleOptions()).into((CircleImageView) helper.getView(R.id.iv_org));
    }
}
