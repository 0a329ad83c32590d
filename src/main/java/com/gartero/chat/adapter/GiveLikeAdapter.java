/*
 * Binds each like entry to one list row: a display name, an avatar loaded by Glide, a skill line
 * and title built from StringUtils.parseAuthInfo, a badge picked by auth type, a star flag and a
 * follow button styled by follow state. The parsed auth array is read by index: index 0 is the
 * skill text, index 1 the title and index 2 an addition to the title. Rows are recycled, so the
 * branches below set visibility both ways rather than only in one case.
 */
package com.gartero.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.GiveLikeEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.centertext.SignTextView;

import java.util.List;

/**
 * Implementing LoadMoreModule turns on the base adapter's load-more support for this list.
 */
public class GiveLikeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GiveLikeEntity, BaseViewHolder> implements LoadMoreModule {
    public GiveLikeAdapter(@Nullable List<GiveLikeEntity> data) {
        super(R.layout.list_item_give_like, data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GiveLikeEntity item) {
        TextView tv_username = viewHolder.getView(R.id.tv_username);
        final AuthInfoEntity authinfo = item.getAuthinfo();


        //显示名称
        String[] authDetails = StringUtils.parseAuthInfo(authinfo);
        // The real name wins; the nickname is used only when the real name is null or empty and
        // auth info has a non-null nickname, otherwise the empty or null name is set as it is.
        String realName = item.getRealName();
        if (TextUtils.isEmpty(realName)) {
            // 名称为空,显示昵称
            if (authinfo != null && authinfo.getNickName() != null) {
                realName = authinfo.getNickName();
            }
        }
        tv_username.setText(realName);
        ImageView tv_tag = (ImageView) viewHolder.getView(R.id.tv_tag);
        ImageView iv_start = (ImageView) viewHolder.getView(R.id.iv_star);
        CircleImageView civ_head_photo = (CircleImageView) viewHolder.getView(R.id.image);
        SignTextView tv_skill = (SignTextView) viewHolder.getView(R.id.item_duty);
        Button followBtn = (Button) viewHolder.getView(R.id.iv_follow);
        Glide.with(viewHolder.itemView.getContext()).load(item.getImgUrl())
                .apply(ImageOptions.avatarOptions()).into(civ_head_photo);
        //设置职业认证信息
        if (authDetails != null) {

            // The auth type is passed so SignTextView can style the skill text; whether the view
            // shows is decided separately from index 0 just below.
            tv_skill.setSignText(authDetails[0], item.getAuthinfo().getAuthType(), 12, "未职业认证");
            if (!TextUtils.isEmpty(authDetails[0])) {
                tv_skill.setVisibility(View.VISIBLE);
            } else {
                tv_skill.setVisibility(View.GONE);
            }
            TextView tv_title = (TextView) viewHolder.getView(R.id.item_title);
            if (!TextUtils.isEmpty(authDetails[1])) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(authDetails[1]);
            } else {
                tv_title.setVisibility(View.INVISIBLE);
            }
            // Index 2 is appended after a space to whatever text the title holds at this point, so
            // it follows index 1 when that was set.
            if (!TextUtils.isEmpty(authDetails[2])) {
                tv_title.append(" " + authDetails[2]);
            }

            //设置认证图标
            String type = authinfo.getAuthType();
            // This runs after the title visibility above, so a missing auth type hides the title
            // even when index 1 was set; null and empty strings both count as missing.
            if (type == null || type.equals("")) {
                tv_tag.setImageResource(R.drawable.iv_tag_auth_no);
                viewHolder.setGone(R.id.item_title, true);
            } else if (TextUtils.equals("1", type) || TextUtils.equals("2", type) || TextUtils.equals("3", type)) {
                //1、2、3 统一使用一个图标

                tv_tag.setImageResource(R.drawable.iv_tag_prof);

            } else if (TextUtils.equals("4", type)) {
                tv_tag.setImageResource(R.drawable.iv_tag_ass);
            } else if (TextUtils.equals("6", type)) {
                tv_tag.setImageResource(R.drawable.iv_tag_zz);
            } else if (TextUtils.equals("5", type)) {
                tv_tag.setImageResource(R.drawable.iv_tag_edu);
            } else {
                // Any type outside 1 to 6 gets the no-auth badge and loses the title, the same as
                // an empty type.
                tv_tag.setImageResource(R.drawable.iv_tag_auth_no);
                viewHolder.setGone(R.id.item_title, true);
            }
        } else {
            // Without parsed details the skill and title are hidden and the no-auth badge is
            // shown; tag_small is the same view as tv_tag.
            tv_skill.setVisibility(View.GONE);
            ImageView tag_small = (ImageView) viewHolder.getView(R.id.tv_tag);
            tag_small.setImageResource(R.drawable.iv_tag_auth_no);
            viewHolder.setGone(R.id.item_title, true);
        }


        //显示 小星球
        if (item.getStar() == 1) {
            // Only a star value of exactly 1 shows the star icon.
            iv_start.setVisibility(View.VISIBLE);
        } else {
            iv_start.setVisibility(View.GONE);
        }

        //显示按钮样式
        String isCycleLike = item.getUserCycleLike(); //是否关注
        // Only the string "1" counts as followed and gets the gray followed style; null, empty or
        // any other value shows the accent follow button.
        if (!TextUtils.isEmpty(isCycleLike) && isCycleLike.equals("1")) {
            followBtn.setBackgroundResource(R.drawable.shape_gray_f0f3f8_r5);
            followBtn.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.gray_8));
            followBtn.setText("已关注");
        } else {
            followBtn.setBackgroundResource(R.drawable.shape_accent_round_corner);
            followBtn.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white));
            followBtn.setText("+ 关注");
        }
    }
}
