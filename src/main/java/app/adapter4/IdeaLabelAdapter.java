/*
 * Displays each idea label's text as a chip with a fixed gray shape and violet text color, the
 * same style for every item.
 */
package app.adapter4;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.IdeaLabelEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IdeaLabelAdapter extends BaseQuickAdapter<IdeaLabelEntity, BaseViewHolder> {

    public Activity Activity;
    public String listMode;

    /**
     * The list may be null but the activity may not, because convert reads a color from it for
     * every row.
     */
    public IdeaLabelAdapter(@Nullable List<IdeaLabelEntity> data, Activity activity) {
        super(R.layout.item_add_idea_label, data);
        this.Activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, IdeaLabelEntity item) {
        helper.setText(R.id.tv_name, item.getLabel());
        helper.setBackgroundResource(R.id.tv_name, com.gartero.chat.R.drawable.gray_shape9);
        helper.setTextColor(R.id.tv_name, Activity.getColor(R.color.violet2));
    }

    public void setListMode(String listMode) {
        this.listMode = listMode;
    }
}
