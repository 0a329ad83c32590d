package app.medical.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ActivityUserEntity;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;

/**
 * A row of small round avatars of the users who joined (one avatar per user).
 */
public class AvatarListAdapter extends BaseQuickAdapter<ActivityUserEntity, BaseViewHolder> {

    private final Context mContext;

    public AvatarListAdapter(Context context, List<ActivityUserEntity> data) {
        super(R.layout.item_avatar_list_small, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityUserEntity item) {
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.getImgUrl()))
                .apply(ImageOptions.avatarOptions())
                .into((ImageView) helper.getView(R.id.iv_avatar_item));
    }
}
