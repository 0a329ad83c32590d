/*
 * Shows favourite articles: title, author nickname, read count, the month and day of the add time,
 * the author avatar and an optional thumbnail. In select mode each row also shows a check icon
 * drawn from the entity's checked flag. setSelectMode switches the mode and redraws the whole
 * list, but only when the value actually changes. updateCheckIcon takes a DynamicEntity and
 * convert passes it a NewsEntity, so NewsEntity must be assignable to DynamicEntity.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class FavoriteArticleAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    public Activity activity;
    public boolean selectMode = false;

    public FavoriteArticleAdapter(Activity activity, @Nullable List<NewsEntity> datas, boolean selectMode) {
        super(R.layout.item_my_favorite_article, datas);
        this.activity = activity;
        this.selectMode = selectMode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsEntity data) {
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_author, data.getNickName());
        helper.setText(R.id.tv_reading_num, String.valueOf(data.getReadCount()));
        // The add time is stored in seconds; 1000L converts it to the milliseconds formatMonthDay
        // takes, using long arithmetic.
        helper.setText(R.id.tv_time, DateUtils2.formatMonthDay(data.getAddTime() * 1000L));
        Glide.with(activity).load(ApiUrls.getFullUrl(data.getHeadUrl()))
                .apply(ImageOptions.avatarOptions())
                .into((ImageView) helper.getView(R.id.iv_avatar));


        // A thumbnail path that is empty, null or the literal text "null" hides iv_thumb and loads
        // nothing.
        if(TextUtils.isEmpty(data.getBgimg()) || TextUtils.equals("null", data.getBgimg())){
            helper.setGone(R.id.iv_thumb, true);
        }else {
            helper.setVisible(R.id.iv_thumb, true);
            Glide.with(activity).load(ApiUrls.getFullUrl(data.getBgimg()))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_grid_placeholder_gray)
                    .into((ImageView) helper.getView(R.id.iv_thumb));
        }


        // Both branches set the icon's visibility, so rows recycled across a mode change stay
        // consistent.
        if (selectMode){
            helper.setGone(R.id.cb_check_item, false);
            updateCheckIcon((ImageView) helper.getView(R.id.cb_check_item), data);
        } else {
            helper.setGone(R.id.cb_check_item, true);
        }
    }

    public boolean getSelectMode(){
        return selectMode;
    }


    public void updateCheckIcon(ImageView ivStatus,DynamicEntity dynamicEntity){
        // Returns silently when the layout has no check view to update.
        if (ivStatus == null){
            return;
        }
        ivStatus.setImageResource(dynamicEntity.isChecked() ? R.drawable.ic_dynamic_check : R.drawable.ic_dynamic_uncheck);
    }

    public void setSelectMode(boolean selectMode){
        // The early return avoids a full rebind when the mode is unchanged.
        if (this.selectMode == selectMode){
            return;
        }
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

}
