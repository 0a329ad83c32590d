/*
 * Lists CircleEntity entries, each with its title and a checkbox image that shows the selected or
 * unselected drawable depending on the item's checked flag.
 */
package com.gartero.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CircleEntity;

import java.util.List;

public class OrganSelectAdapter extends BaseQuickAdapter<CircleEntity, BaseViewHolder> {


    public OrganSelectAdapter(@Nullable List<CircleEntity> data) {
        super(R.layout.list_item_dynamic_opt, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CircleEntity item) {
        TextView textView = (TextView) helper.getView(R.id.tv_title_item);
        ImageView checkedIV = helper.getView(R.id.check_box);
        textView.setText(item.getTitle());
        // Both branches set an image, so a reused row never keeps the previous item's checked
        // state. Changing a selection needs the flag updated and the row rebound.
        if (item.isChecked()) {
            checkedIV.setImageResource(R.drawable.check_box_selected);
        } else {
            checkedIV.setImageResource(R.drawable.check_box_unselected);
        }
    }
}
