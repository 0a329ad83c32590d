/*
 * Renders circle entities as label chips. The text comes from the title, with the hospital name
 * added for one mark value, and the background, text color and weight follow the entity's isChoose
 * state and, when unchosen, its id. Colors are resolved through the held activity.
 */
package app.adapter4;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CircleEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CircleLabelAdapter extends BaseQuickAdapter<CircleEntity, BaseViewHolder> {

    public Activity activity;

    public CircleLabelAdapter(@Nullable List<CircleEntity> data, Activity activity) {
        super(R.layout.item_post_label, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CircleEntity item) {
        // For mark "6" the text joins the title and the hospital name with one space, and each
        // empty or null part becomes empty; a title "A" with no hospital name shows "A " with a
        // trailing space.
        if (!TextUtils.isEmpty(item.getMark()) && item.getMark().equals("6")) {
            helper.setText(R.id.tv_name, (!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "") + " " + (!TextUtils.isEmpty(item.getHospName()) ? item.getHospName() : ""));
        } else {
            helper.setText(R.id.tv_name, item.getTitle());
        }
        TextView typeIDView = helper.getView(R.id.tv_name);
        // isChoose 2 gives gray text on a gray shape and 1 gives white text on a blue shape; any
        // value other than 0, 1 and 2 sets no style, so a recycled row keeps whatever the previous
        // item left.
        if (item.isChoose() == 2) {
            helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_gray17);
            helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.gray));
            typeIDView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (item.isChoose() == 1) {
            helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_blue17);
            helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.white));
            typeIDView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (item.isChoose() == 0) {
            if (!TextUtils.isEmpty(item.getId()) && item.getId().equals("-98")) {
                helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_f5f6f8_17);
                helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.blacks));
                typeIDView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (!TextUtils.isEmpty(item.getId()) && item.getId().equals("-988")) {
                helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.blacks));
                helper.setBackgroundResource(R.id.tv_name, 0);
                typeIDView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_f5f6f8_17);
                helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.blacks));
                typeIDView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

}
