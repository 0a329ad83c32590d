/*
 * Shows topic circles as names prefixed with "# ", colored blue when the entry is checked and dark
 * otherwise.
 */
package com.gartero.chat.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CircleEntity;

import java.util.List;

public class TopicCircleAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CircleEntity, BaseViewHolder> {

    public TopicCircleAdapter(@androidx.annotation.Nullable List<CircleEntity> data) {
        super(R.layout.list_item_dynamic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CircleEntity item) {
        TextView name=helper.getView(R.id.tv_name);
        name.setText("# " + item.getTitle());

        if (item.getIscheck()) {
            // The color comes from the item view's own context because this adapter stores none.
            // Both branches set a color, so a recycled row never keeps a stale one.
            name.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.blue4));
        } else {
            name.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.text_dark));
        }
    }
}
