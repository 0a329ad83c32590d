/*
 * Binds each doctor in a medical entity's list to a member row, showing the real name and loading
 * the avatar, with a head-image placeholder until the image arrives.
 */
package app.adapter4;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.MedicalEntity;

import java.util.List;

import api.ApiUrls;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PaMemberAdapter extends BaseQuickAdapter<MedicalEntity.DoctorListBean, BaseViewHolder> {

    public Activity Activity;

    /**
     * The activity must be non-null, since every bind passes it to Glide.with.
     */
    public PaMemberAdapter(@Nullable List<MedicalEntity.DoctorListBean> data, Activity activity) {
        super(R.layout.item_pa_mem, data);
        this.Activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MedicalEntity.DoctorListBean bean) {
        helper.setText(R.id.tv_name, bean.getRealName());
        // The layout's iv_avatar must be a CircleImageView, or the typed getView result fails its
        // cast here.
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The stored image path is resolved by ApiUrls.getFullUrl before loading. The request is
        // tied to the activity passed to Glide.with.
        Glide.with(Activity).
                load(ApiUrls.getFullUrl(bean.getImgUrl())).
                placeholder(R.drawable.headimg).
                into(ivAvatar);
    }

}
