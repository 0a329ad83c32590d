/*
 * Binds RecommendPersonEntity rows. The name and avatar are always set. When
 * StringUtils.parseAuthInfo returns an array, the row also gets the organization, a department
 * line, an auth-type tag image and the apply button state. When it returns null, convert sets none
 * of these views.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.RecommendPersonEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecommendPersonAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter<RecommendPersonEntity, BaseViewHolder> {

    public Activity activity;

    public RecommendPersonAdapter2(List<RecommendPersonEntity> data, Activity activity) {
        super(R.layout.item_recommend_person, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder helper, RecommendPersonEntity item) {
        // Ids come from the app R, so the layout must define
        // each of them.
        ImageView ivAuth = helper.getView(com.gartero.chat.R.id.tv_tag);
        final TextView tv = helper.getView(R.id.tv_apply);

        helper.setText(com.gartero.chat.R.id.tv_name, item.getRealname());
        Glide.with(activity).load(AppUtils.getFullUrl(item.getImgUrl()))
                .apply(ImageOptions.avatarOptions())
                .into((CircleImageView) helper.getView(com.gartero.chat.R.id.iv_avatar));

        AuthInfoEntity authInfo = item.getAuthinfo();
        // The returned array is read at indexes 0, 1 and 2: index 0 is the organization, and
        // indexes 1 and 2 are joined into the department line.
        String[] array = StringUtils.parseAuthInfo(authInfo);
        if (array != null) {
            helper.setText(com.gartero.chat.R.id.tv_org, array[0]);
            TextView tvDept = helper.getView(R.id.tv_dept);
            // For example, array[1] "外科" with array[2] "主任" gives "外科 主任". With array[1] empty,
            // the line is just a space followed by array[2].
            tvDept.setText(TextUtils.isEmpty(array[1]) ? "" : array[1]);
            if (!TextUtils.isEmpty(array[2])) tvDept.append(" " + array[2]);

            // authType "1", "2" or "3" shows iv_tag_prof, "4" iv_tag_ass, "6" iv_tag_zz and "5"
            // iv_tag_edu. Any other value, including null, shows iv_tag_auth_no.
            String authType = authInfo.getAuthType();
            if (TextUtils.equals("1", authType) || TextUtils.equals("2", authType) || TextUtils.equals("3", authType)) {
                ivAuth.setImageResource(R.drawable.iv_tag_prof);
            } else if (TextUtils.equals("4", authType)) {
                ivAuth.setImageResource(R.drawable.iv_tag_ass);
            } else if (TextUtils.equals("6", authType)) {
                ivAuth.setImageResource(R.drawable.iv_tag_zz);
            } else if (TextUtils.equals("5", authType)) {
                ivAuth.setImageResource(R.drawable.iv_tag_edu);
            } else {
                ivAuth.setImageResource(R.drawable.iv_tag_auth_no);
            }

            // Both branches set the background, text color and text, so a recycled button never
            // mixes the "已申请" and "+ 好友" styles.
            if ((item.isApply())) {
                tv.setBackgroundResource(R.drawable.shape_gray_f0f3f8_r5);
                tv.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_8));
                tv.setText("已申请");
            } else {
                tv.setBackgroundResource(R.drawable.shape_accent_round_corner);
                tv.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
                tv.setText("+ 好友");
            }
        }
    }

}
