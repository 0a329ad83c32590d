/*
 * Draws a ranking list whose items are JSON strings, each parsed at bind time for a title, a like
 * count and a hot value. The rank number comes from the row's layout position, not from the data,
 * so the order of the list is the ranking. The first three rows get white numbers over a rank
 * image, and the rest get a gray number with the image hidden.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class RankPersonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public RankPersonAdapter(Context context, @Nullable List<String> infoList) {
        super(R.layout.item_rank_person, infoList);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        try {
            JSONObject jsonObject = new JSONObject(item);
            int currentPosition = helper.getLayoutPosition();
            helper.setText(R.id.tv_name, jsonObject.getString("title"));
            // Both counts are read as long and passed through StringUtils.formatCount before the
            // label is appended. getLong throws JSONException when a key is absent.
            helper.setText(R.id.tv_fans_num, StringUtils.formatCount(jsonObject.getLong("likeCount")) + "粉丝");
            helper.setText(R.id.tv_hot, StringUtils.formatCount(jsonObject.getLong("hotValue")) + "热力值");

            // The avatar is always the local headimg drawable, circle-cropped, and nothing from
            // the JSON is used for it.
            Glide.with(context)
                    .load(R.drawable.headimg)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into((ImageView) helper.getView(R.id.iv_avatar));

            TextView tv = helper.findView(R.id.tv_index);
            StringUtils.setNumberFont(tv, context, false);

            // Position 0 shows "1" and position 4 shows "5".
            helper.setText(R.id.tv_index, String.valueOf(currentPosition + 1));
            switch (currentPosition) {
                case 0:
                    helper.setTextColor(R.id.tv_index, Color.WHITE);
                    helper.setGone(R.id.iv_index, false);
                    helper.setImageResource(R.id.iv_index, R.drawable.img_rank_first);
                    break;
                case 1:
                    helper.setTextColor(R.id.tv_index, Color.WHITE);
                    helper.setGone(R.id.iv_index, false);
                    helper.setImageResource(R.id.iv_index, R.drawable.img_rank_second);
                    break;
                case 2:
                    helper.setTextColor(R.id.tv_index, Color.WHITE);
                    helper.setGone(R.id.iv_index, false);
                    helper.setImageResource(R.id.iv_index, R.drawable.img_rank_third);
                    break;
                default:
                    helper.setTextColor(R.id.tv_index, Color.parseColor("#9A9B9F"));
                    // This hides the rank image, undoing the visibility set by the top-three cases
                    // when a row is reused further down the list.
                    helper.setVisible(R.id.iv_index, false);
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON, prints the stack trace and leaves unchanged
            // every field that was not yet set.
            e.printStackTrace();
        }

    }
}
