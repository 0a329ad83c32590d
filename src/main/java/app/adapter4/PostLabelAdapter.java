/*
 * Renders circle entities as post label chips: the text is the title, joined with the hospital
 * name for mark "6", and the background and text color follow the isChoose state.
 */
package app.adapter4;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CircleEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PostLabelAdapter extends BaseQuickAdapter<CircleEntity, BaseViewHolder> {

    public Activity activity;

    public PostLabelAdapter(@Nullable List<CircleEntity> data, Activity activity) {
        super(R.layout.item_post_label, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CircleEntity item) {
        if (!TextUtils.isEmpty(item.getMark()) && item.getMark().equals("6")) {
            // A null or empty title or hospital name each becomes empty, so only a space may
            // remain between them.
            helper.setText(R.id.tv_name, (!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "") + " " + (!TextUtils.isEmpty(item.getHospName()) ? item.getHospName() : ""));
        } else {
            helper.setText(R.id.tv_name, item.getTitle());
        }
        // States 2 and 0 share the gray shape and differ only in text color, gray versus black,
        // while state 1 uses the accent fill with white text.
        if (item.isChoose() == 2) {
            helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_gray_f5f6f8);
            helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.gray));
        } else if (item.isChoose() == 1) {
            helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_accent_round_solid);
            helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.white));
        } else if (item.isChoose() == 0) {
            helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_gray_f5f6f8);
            helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.blacks));
        } else {
            // Any other isChoose value styles only id "-98"; other ids get no style, so a recycled
            // row keeps its earlier look.
            if (!TextUtils.isEmpty(item.getId()) && item.getId().equals("-98")) {
                helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_gray_f5f6f8);
                helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.blacks));
            }
        }
    }

}
