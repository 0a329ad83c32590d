/*
 * Binds each label entity into an item_idea_label row of a quick adapter list, showing the label's
 * name and how many notes carry it.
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

public class IdeaLabelCountAdapter extends BaseQuickAdapter<IdeaLabelEntity, BaseViewHolder> {
    public Activity activity;

    /**
     * Hands the list and the row layout straight to the base adapter and keeps the activity in a
     * public field.
     */
    public IdeaLabelCountAdapter(@Nullable List<IdeaLabelEntity> data, Activity activity) {
        super(R.layout.item_idea_label, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, IdeaLabelEntity item) {
        helper.setText(com.gartero.chat.R.id.tv_name,item.getLabel());
        // The total is wrapped in full-width parentheses, so a label with 5 notes shows （5） next
        // to its name.
        helper.setText(com.gartero.chat.R.id.tv_num,"（" + item.getNoteTotal() + "）");
    }
}
