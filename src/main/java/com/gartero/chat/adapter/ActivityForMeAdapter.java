/*
 * Binds each ActivityEntity to one list row: the title, the signup count, a start–end date range,
 * a recruitment cap taken from the entity's rule list, and a logo loaded by Glide. The int passed
 * as type picks the drawable Glide shows while the logo loads or if it fails. Type 2 uses
 * ic_ac_gray and type 1 uses ic_ac_blue. Any other value skips the logo load entirely.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ActivityEntity;
import com.gartero.chat.entity.ActivityRule;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class ActivityForMeAdapter extends BaseQuickAdapter<ActivityEntity, BaseViewHolder> {
    public Activity activity;
    /**
     * Read on every bind; nothing here calls notifyDataSetChanged, so changing it after
     * construction only affects rows bound afterwards.
     */
    public int type;

    public ActivityForMeAdapter(Activity activity, @Nullable List<ActivityEntity> datas, int type) {
        super(R.layout.item_activity_for_me, datas);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ActivityEntity data) {
        helper.setText(R.id.tv_name, data.getTitle());
        helper.setText(R.id.tv_has_number, "已报名："+ data.getUserApplyCount()+"人");
        // The 1000L literal scales the stored seconds to the milliseconds formatSlashDate takes,
        // and makes the multiplication happen in long arithmetic.
        helper.setText(R.id.tv_time, "时间："+ DateUtils2.formatSlashDate(data.getStartTime() * 1000L) +" - "+DateUtils2.formatSlashDate(data.getEndTime() * 1000L));

        // tv_total is set only from the first rule named "recruit_limit"; without one, this call
        // leaves it empty.
        helper.setText(R.id.tv_total, "");
        if(data.getRuleList() != null && data.getRuleList().size() >0){
            for (ActivityRule rule : data.getRuleList()) {
                // TextUtils.equals accepts a null rule name and returns false, so unnamed rules
                // are skipped rather than throwing.
                if(TextUtils.equals("recruit_limit", rule.getName())){
                    helper.setText(R.id.tv_total,"招募："+ rule.getValue()+"人");
                    break;
                }
            }
        }

        if(type == 2){
            // Both branches load the same URL and differ only in the placeholder and error
            // drawable.
            Glide.with(activity).load(ApiUrls.getFullUrl(data.getLogoUrl()))
                    .apply(ImageOptions.placeholderOptions(R.drawable.ic_ac_gray, R.drawable.ic_ac_gray))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        }
        else if(type == 1){
            Glide.with(activity).load(ApiUrls.getFullUrl(data.getLogoUrl()))
                    .apply(ImageOptions.placeholderOptions(R.drawable.ic_ac_blue, R.drawable.ic_ac_blue))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        }

    }
}
