/*
 * Renders follower rows from item_fans with a name, an avatar, a follow-state button and an
 * organisation line. The button's text, colour and background depend on whether the follow is
 * mutual. The organisation line joins company, department and title, with a fallback label when
 * all are empty.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.Fans;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

//我的粉丝适配器
public class FansAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Fans, BaseViewHolder> {

    public Activity activity;

    public FansAdapter(Activity activity, @Nullable List<Fans> data) {
        super(R.layout.item_fans, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Fans fans) {
        holder.setText(com.gartero.chat.R.id.tv_name, fans.getRealName());
        com.bumptech.glide.Glide.with(activity).load(ApiUrls.getFullUrl(fans.getImgUrl())).apply(ImageOptions.defaultOptions())
                .into((CircleImageView) holder.getView(com.gartero.chat.R.id.iv_avatar));
        // Only bothFollow == 1 counts as mutual and shows 相互关注 in gray. Any other value shows the
        // +回关 follow-back prompt in the accent colour.
        if (fans.getBothFollow() == 1) {
            holder.setText(R.id.tv_opt, "相互关注");
            holder.setTextColor(R.id.tv_opt, androidx.core.content.ContextCompat.getColor(activity, R.color.gray_8));
            holder.setBackgroundResource(R.id.tv_opt, R.drawable.shape_border_gray_8_round_corner_8);
        } else {
            holder.setText(R.id.tv_opt, "+回关");
            holder.setTextColor(R.id.tv_opt, androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent));
            holder.setBackgroundResource(R.id.tv_opt, R.drawable.shape_hint_f0f3f8_round_corner_8);
        }
        holder.setVisible(com.gartero.chat.R.id.tv_org, true);
        // Non-empty parts are joined with spaces: company "A", department "B" and title "C" give
        // "A B C". Without a title a trailing space remains, and when all three are empty the
        // 未职业认证 label is shown.
        StringBuilder infoBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(fans.getCompName())) {
            infoBuilder.append(fans.getCompName())
                    .append(" ");
        }
        if (!TextUtils.isEmpty(fans.getCompDeptName())) {
            infoBuilder.append(fans.getCompDeptName())
                    .append(" ");
        }
        if (!TextUtils.isEmpty(fans.getHospTitleName())) {
            infoBuilder.append(fans.getHospTitleName());
        }
        String info = infoBuilder.toString();
        holder.setText(com.gartero.chat.R.id.tv_org, TextUtils.isEmpty(info) ? "未职业认证" : info);

    }
}
