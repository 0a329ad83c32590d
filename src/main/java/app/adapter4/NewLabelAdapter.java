/*
 * Renders label entities as chips whose text, shape and color depend on a list mode set through
 * setListMode, and in mode "2" also on each item's type. A row whose computed text is empty is
 * hidden.
 */
package app.adapter4;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.NewLabelEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NewLabelAdapter extends BaseQuickAdapter<NewLabelEntity, BaseViewHolder> {

    public Activity activity;
    public String listMode;

    public NewLabelAdapter(@Nullable List<NewLabelEntity> data, Activity activity) {
        super(R.layout.item_add_new_label, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewLabelEntity item) {
        String name = "";
        // TextUtils.equals accepts null, so an unset listMode falls through to the last branch
        // with the plain light style.
        if (TextUtils.equals("0", listMode)) {
            name = item.getName();
            helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.shape_accent_hint_r100);
            helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.violet2));
        } else if (TextUtils.equals("2", listMode)) {
            // In mode "2", type "1" shows the name, type "2" a fixed caption in violet, and type
            // "0" the name with a bracketed suffix; any other type leaves the name empty, so the
            // row is hidden with its old style.
            if (TextUtils.equals("1", item.getType())) {
                name = item.getName();
                helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_white_round_solid);
                helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.text_dark_2));
            } else if (TextUtils.equals("2", item.getType())) {
                name = "查看全部";
                helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_white_round_solid);
                helper.setTextColor(com.gartero.chat.R.id.tv_name, activity.getColor(com.gartero.chat.R.color.violet2));
            } else if (TextUtils.equals("0", item.getType())) {
                // An empty or null name stays empty instead of getting the suffix, so that row is
                // hidden too.
                name = !TextUtils.isEmpty(item.getName()) ? item.getName() + "（患）" : "";
                helper.setBackgroundResource(R.id.tv_name, R.drawable.shape_white_round_solid);
                helper.setTextColor(com.gartero.chat.R.id.tv_name, activity.getColor(com.gartero.chat.R.color.text_dark_2));
            }
        } else {
            name = item.getName();
            helper.setBackgroundResource(R.id.tv_name, R.drawable.f5f6f8_shape13);
            helper.setTextColor(R.id.tv_name, activity.getColor(com.gartero.chat.R.color.text_dark_2));
        }
        helper.setText(R.id.tv_name, name);
        // Visibility is set on every bind, so a recycled row hidden for one item is shown again
        // for the next item that has text.
        helper.setGone(R.id.tv_name, TextUtils.isEmpty(name));
    }

    public void setListMode(String listMode) {
        this.listMode = listMode;
    }
}
