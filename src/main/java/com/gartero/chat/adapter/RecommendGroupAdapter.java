/*
 * Binds RecommendGroupEntity rows: avatar, name, an introduction line, a colored type tag, and an
 * optional action button. The mark string drives two choices. A mark of "6" swaps the introduction
 * to the hospital name, and the marks "2", "3", "6" and "7" each pick their own tag text and
 * color, while any other mark hides the tag. showJoinAction decides for the whole adapter whether
 * tv_opt is shown.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.RecommendGroupEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 集团推荐
 */

public class RecommendGroupAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<RecommendGroupEntity, BaseViewHolder> {

    public Activity activity;
    /**
     * Fixed per adapter instance; when false, tv_opt is hidden on every row.
     */
    public boolean showJoinAction;

    public RecommendGroupAdapter(Activity activity, @Nullable List<RecommendGroupEntity> data,boolean showJoinAction) {
        super(R.layout.item_recommend_group, data);
        this.activity = activity;
        this.showJoinAction = showJoinAction;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RecommendGroupEntity item) {
        Glide.with(activity).load(AppUtils.getFullUrl(item.getImgUrl()))
                .apply(ImageOptions.groupAvatarOptions())
                .into((CircleImageView) helper.getView(com.gartero.chat.R.id.iv_avatar));

        String mark = item.getMark();

        helper.setText(com.gartero.chat.R.id.tv_name, item.getName());
        // Only mark "6" shows getHosp_name. Every other mark, including null, shows getLinkedName.
        if (TextUtils.equals("6", mark) ) {
            helper.setText(R.id.tv_introduction, item.getHosp_name());
        } else {
            helper.setText(R.id.tv_introduction, item.getLinkedName());
        }


        // The tag is made visible first so that a row recycled from a hidden-tag item shows it
        // again; the final else hides it.
        helper.setVisible(R.id.tv_tag, true);

        // For example, mark "3" shows "杂志" in blue, while mark "5" matches no branch and hides the
        // tag.
        if ("2".equals(mark)) {
            helper.setText(R.id.tv_tag, "协会");
            helper.setTextColor(R.id.tv_tag, activity.getColor(R.color.green));
        } else if ("3".equals(mark)) {
            helper.setText(R.id.tv_tag, "杂志");
            helper.setTextColor(R.id.tv_tag, activity.getColor(R.color.blue));
        } else if ("6".equals(mark)) {
            helper.setText(R.id.tv_tag, "科室");
            helper.setTextColor(R.id.tv_tag, activity.getColor(R.color.yellow));
        } else if ("7".equals(mark)) {
            helper.setText(R.id.tv_tag, "协作");
            helper.setTextColor(R.id.tv_tag, activity.getColor(R.color.cyan));
        } else {
            helper.setGone(R.id.tv_tag, true);
        }


        String isJoin = item.getIsJoin();

        if(showJoinAction){
            helper.setVisible(R.id.tv_opt, true);

            TextView tvOpt = helper.getView(R.id.tv_opt);
            // The layout's original button text is saved once in the view's tag, keyed by tv_opt,
            // before any bind overwrites it. Reading it back lets a recycled row return from "去认证"
            // to that original text.
            if (tvOpt.getTag(R.id.tv_opt) == null) {
                tvOpt.setTag(R.id.tv_opt, tvOpt.getText());
            }
            // An isJoin of "0" shows "去认证". Any other value, including null, restores the saved
            // text.
            if (TextUtils.equals("0", isJoin)) {
                helper.setText(R.id.tv_opt, "去认证");
            } else {
                helper.setText(R.id.tv_opt, (CharSequence) tvOpt.getTag(R.id.tv_opt));
            }
        }else{
            helper.setGone(R.id.tv_opt, true);
        }
    }
}
