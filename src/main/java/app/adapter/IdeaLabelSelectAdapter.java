/*
 * Renders label entities as selectable chips in item_add_idea_label rows and styles each row from
 * its checked flag. One fixed id is drawn instead as an accent entry without the add icon. Text
 * colors come from activity.getColor, so the activity must be non-null by the time rows are bound.
 */
package app.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.IdeaLabelEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IdeaLabelSelectAdapter extends BaseQuickAdapter<IdeaLabelEntity,BaseViewHolder> {
    public Activity activity;
    /**
     * The activity is kept only so convert can resolve color resources.
     */
    public IdeaLabelSelectAdapter(@Nullable List<IdeaLabelEntity> data, Activity activity) {
        super(R.layout.item_add_idea_label, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, IdeaLabelEntity item) {
        helper.setText(com.gartero.chat.R.id.tv_name,item.getLabel());
        // The entry with id -98 hides the add icon and is drawn in the accent style
        if (item.getId() == -98){
            helper.setGone(R.id.iv_add,true);
            helper.setBackgroundResource(com.gartero.chat.R.id.tv_name,R.drawable.shape_accent_round_corner);
            helper.setTextColor(com.gartero.chat.R.id.tv_name,activity.getColor(R.color.white));
        }else {
            // Every branch sets the icon visibility, the background and the text color, so a
            // recycled row never keeps the look of the item it showed before.
            helper.setVisible(R.id.iv_add,true);
            // convert only reads isChecked; a changed flag shows up only when this position is
            // bound again.
            if (item.isChecked()){
                helper.setBackgroundResource(com.gartero.chat.R.id.tv_name,R.drawable.shape_accent_border_round_corner);
                helper.setTextColor(com.gartero.chat.R.id.tv_name,activity.getColor(R.color.colorAccent));
            }else {
                helper.setBackgroundResource(com.gartero.chat.R.id.tv_name,R.drawable.shape_gray_frame_c2c3c5);
                helper.setTextColor(com.gartero.chat.R.id.tv_name,activity.getColor(R.color.text_dark));
            }

        }

    }
}
