/*
 * Binds label names into selectable chips: checked items get a muted gray style and unchecked ones
 * an accent outline, while listMode decides whether the select icon shows.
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

public class GroupLabelCheckAdapter extends BaseQuickAdapter<NewLabelEntity, BaseViewHolder> {

    public Activity Activity;
    public String listMode;

    public GroupLabelCheckAdapter(@Nullable List<NewLabelEntity> data, Activity activity) {
        super(R.layout.item_add_group_label, data);
        this.Activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewLabelEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // Only listMode "1" shows the select icon; null or any other value hides it.
        if (listMode != null && listMode.equals("1")) {
            helper.setGone(R.id.iv_select, false);
        } else {
            helper.setGone(R.id.iv_select, true);
        }
        // The style is read from the item's checked flag on each bind, so a toggled flag shows
        // only after that row is rebound.
        if (item.isChecked()) {
            helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_gray_f5f6f8);
            helper.setTextColor(R.id.tv_name, Activity.getColor(com.gartero.chat.R.color.gray_9));
        } else {
            helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_accent_border_semicircle);
            helper.setTextColor(R.id.tv_name, Activity.getColor(com.gartero.chat.R.color.colorAccent));
        }
    }

    /**
     * Assigning the mode does not refresh rows; they pick it up when next bound.
     */
    public void setListMode(String listMode) {
        this.listMode = listMode;
    }
}
