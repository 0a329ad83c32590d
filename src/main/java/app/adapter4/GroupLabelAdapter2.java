/*
 * Shows each label's name in a row with one fixed light background and dark text color for every
 * item, resolving the color through the held activity.
 */
package app.adapter4;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.NewLabelEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupLabelAdapter2 extends BaseQuickAdapter<NewLabelEntity, BaseViewHolder> {

    public Activity Activity;
    public String listMode;

    public GroupLabelAdapter2(@Nullable List<NewLabelEntity> data, Activity activity) {
        super(R.layout.item_add_group_label, data);
        this.Activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewLabelEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both listMode cases pass false to setGone, so the select icon is shown whatever listMode
        // holds, including null.
        if (listMode != null && listMode.equals("1")) {
            helper.setGone(R.id.iv_select, false);
        } else {
            helper.setGone(R.id.iv_select, false);
        }
        helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.f5f6f8_shape13);
        helper.setTextColor(R.id.tv_name, Activity.getColor(com.gartero.chat.R.color.text_dark_2));
    }

    /**
     * Only stores the mode; rows already bound change only when they are bound again.
     */
    public void setListMode(String listMode) {
        this.listMode = listMode;
    }
}
