/*
 * Binds ActivityEntity items to rows of item_activity_management, filling in the title, the
 * sign-up count, the date range and the recruit limit taken from the item's rule list. The mode
 * set at construction switches the controls on each row: mode 2 shows the menu icon and a gray
 * placeholder avatar, while mode 1 shows the edit and detail controls and a blue placeholder. The
 * Activity is kept only to pass to Glide for loading the logo.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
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

public class ActivityManagementAdapter extends BaseQuickAdapter<ActivityEntity, BaseViewHolder> {
    public Activity activity;
    /**
     * Only 1 and 2 are handled; with any other value convert leaves the edit, detail and menu
     * controls and the avatar as they already were.
     */
    public int mode;

    public ActivityManagementAdapter(Activity activity, @Nullable List<ActivityEntity> data, int mode) {
        super(R.layout.item_activity_management, data);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ActivityEntity item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_has_number, "已报名：" + item.getUserApplyCount() + "人");
        // Multiplying by 1000L treats the times as seconds and turns them into milliseconds in
        // long arithmetic, so 60 becomes 60000.
        helper.setText(R.id.tv_time, "时间：" + DateUtils2.formatSlashDate(item.getStartTime() * 1000L) + " - " + DateUtils2.formatSlashDate(item.getEndTime() * 1000L));
        // The recruit count comes from the first rule named "recruit_limit". Without such a rule,
        // tv_total is left empty.
        helper.setText(R.id.tv_total, "");
        // Clearing the text first matters because rows are reused, so a row without the rule would
        // otherwise keep the previous item's count.
        if (item.getRuleList() != null && item.getRuleList().size() > 0) {
            for (ActivityRule activityRule : item.getRuleList()) {
                if (TextUtils.equals("recruit_limit", activityRule.getName())) {
                    helper.setText(R.id.tv_total, "招募：" + activityRule.getValue() + "人");
                    break;
                }
            }
        }

        // Mode 2 shows only the menu, mode 1 shows the edit and detail controls
        if (mode == 2) {
            helper.setGone(R.id.iv_edit, true);
            helper.setGone(R.id.tv_detail, true);
            helper.setVisible(R.id.iv_menu, true);

            Glide.with(activity)
                    .load(AppUtils.getFullUrl(item.getLogoUrl()))
                    .apply(ImageOptions.placeholderOptions(R.drawable.ic_ac_gray, R.drawable.ic_ac_gray))
                    .into((ImageView) helper.getView(R.id.iv_avatar));

        } else if (mode == 1) {
            helper.setVisible(R.id.iv_edit, true);
            helper.setVisible(R.id.tv_detail, true);
            helper.setGone(R.id.iv_menu, true);

            Glide.with(activity)
                    .load(AppUtils.getFullUrl(item.getLogoUrl()))
                    .apply(ImageOptions.placeholderOptions(R.drawable.ic_ac_blue, R.drawable.ic_ac_blue))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        }
    }
}
