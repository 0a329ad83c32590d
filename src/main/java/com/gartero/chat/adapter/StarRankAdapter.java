/*
 * Binds star index ranking rows: a rank badge or number taken from the row position, an avatar and
 * organisation line from the item's auth info, the nickname, and the star sum. The rank typeface
 * is loaded once from the app assets in the constructor and reused for every numbered row. The
 * organisation line is built from a different set of auth fields for each auth type, and shows
 * "未职业认证" when the type is unknown or the auth info is missing.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.StarIndexRank;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class StarRankAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<StarIndexRank, BaseViewHolder> {
    public Activity activity;
    public Typeface rankTypeface;

    public StarRankAdapter(Activity activity, @Nullable List<StarIndexRank> data) {
        super(R.layout.item_star_index_rank, data);
        this.activity = activity;
        rankTypeface = Typeface.createFromAsset(activity.getAssets(),"DINCond-BoldAlternate.otf");
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StarIndexRank item) {

        // The layout position is used directly as the rank. Positions 1 to 3 get the ic_l1, ic_l2
        // and ic_l3 images, and any other position, including 0, prints its own number, so
        // position 7 shows "7".
        int index = helper.getLayoutPosition();

        ImageView iv_rank = helper.getView(R.id.iv_rank);
        TextView tv_rank = helper.getView(R.id.tv_rank);

        // The avatar, org and name ids come from the app's R class.
        CircleImageView avaterIv = helper.getView(com.gartero.chat.R.id.iv_avatar);

        // The first three positions show a medal image instead of the number
        if(index == 1){
            // Each branch sets the visibility of both views, so a recycled row never shows the
            // badge and the number together.
            iv_rank.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);

            Glide.with(activity).load(R.drawable.ic_l1).into(iv_rank);
        } else if(index == 2){
            iv_rank.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);
            Glide.with(activity).load(R.drawable.ic_l2).into(iv_rank);
        } else if(index == 3){
            iv_rank.setVisibility(View.VISIBLE);
            tv_rank.setVisibility(View.GONE);
            Glide.with(activity).load(R.drawable.ic_l3).into(iv_rank);
        } else {
            iv_rank.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
            tv_rank.setTypeface(rankTypeface);
            tv_rank.setText(String.valueOf(index));
        }

        TextView orgTv = helper.getView(com.gartero.chat.R.id.tv_org);


        AuthInfoEntity authInfoEntity = item.getAuthinfo();
        if(authInfoEntity != null) {
            Glide.with(activity).load(ApiUrls.getFullUrl(authInfoEntity.getImgUrl())).apply(ImageOptions.defaultOptions()).into(avaterIv);

            String authType = authInfoEntity.getAuthType();
            // Type "1" shows the company, then the department name, then the host title unless it
            // is "未定級"; each added part is prefixed with two spaces.
            if (TextUtils.equals("1", authType)) {

                orgTv.setText(authInfoEntity.getCompName());
                if (!TextUtils.isEmpty(authInfoEntity.getCompDeptName())) {
                    orgTv.append("  " + authInfoEntity.getCompDeptName());
                }

                if (!TextUtils.isEmpty(authInfoEntity.getHostTitleName()) && !TextUtils.equals("未定级", authInfoEntity.getHostTitleName())) {
                    orgTv.append("  " + authInfoEntity.getHostTitleName());
                }
            } else if (TextUtils.equals("2", authType)) {
                orgTv.setText(authInfoEntity.getCompName());
                // Type "2" prefers compDept and falls back to compDeptName. For example, company
                // "A", an empty compDept, department name "B" and post "无" give "A  B".
                if (!TextUtils.isEmpty(authInfoEntity.getCompDept())) {
                    orgTv.append("  " + authInfoEntity.getCompDept());
                } else if (!TextUtils.isEmpty(authInfoEntity.getCompDeptName())) {
                    orgTv.append("  " + authInfoEntity.getCompDeptName());
                }
                if (!TextUtils.isEmpty(authInfoEntity.getCompPostName()) && !TextUtils.equals("无", authInfoEntity.getCompPostName())) {
                    orgTv.append("  " + authInfoEntity.getCompPostName());
                }
            } else if (TextUtils.equals("3", authType)) {
                // Types "3", "4" and "6" show the company plus the post name unless the post is
                // "无".
                orgTv.setText(authInfoEntity.getCompName());
                if (!TextUtils.isEmpty(authInfoEntity.getCompPostName()) && !TextUtils.equals("无", authInfoEntity.getCompPostName())) {
                    orgTv.append("  " + authInfoEntity.getCompPostName());
                }
            } else if (TextUtils.equals("4", authType) || TextUtils.equals("6", authType)) {
                orgTv.setText(authInfoEntity.getCompName());
                if (!TextUtils.isEmpty(authInfoEntity.getCompPostName()) && !TextUtils.equals("无", authInfoEntity.getCompPostName())) {
                    orgTv.append("  " + authInfoEntity.getCompPostName());
                }
            } else if (TextUtils.equals("5", authType)) {
                // Type "5" appends the formal and major names without checking them, so each adds
                // its two-space separator even when the value is empty.
                orgTv.setText(authInfoEntity.getSchoolName());
                orgTv.append("  " + authInfoEntity.getFormalName());
                orgTv.append("  " + authInfoEntity.getMajorName());
            } else {
                // Any other auth type, including null, shows the fallback text.
                orgTv.setText("未职业认证");
            }

        }else{
            // Loading a null model still makes a Glide request, which clears the image a recycled
            // row held and shows the request's fallback or placeholder.
            Glide.with(activity).load((String) null).apply(ImageOptions.defaultOptions()).into(avaterIv);
            orgTv.setText("未职业认证");
        }

        helper.setText(com.gartero.chat.R.id.tv_name, item.getNickName());

        // The sum is printed as a plain number, without StringUtils formatting.
        helper.setText(R.id.tv_star_num,String.valueOf(item.getSum()));

    }

}
