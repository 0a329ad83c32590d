/*
 * Renders each AreaEntity as a name row and marks the selected one with a white background and
 * accent text color. The mode passed at construction decides whether unselected rows get a gray
 * background.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.AreaEntity;

import java.util.List;

import androidx.core.content.ContextCompat;

public class AreaAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AreaEntity, BaseViewHolder> {

    public Context context;
    public int mode;

    public AreaAdapter(List<AreaEntity> data, Context context,int mode) {
        super(R.layout.item_area, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, AreaEntity item) {
        helper.setText(com.gartero.chat.R.id.tv_name, item.getName());
        // The dark color is set on every bind before the selection check, so a recycled row that
        // was selected before drops the accent color unless this item is selected too.
        helper.setTextColor(com.gartero.chat.R.id.tv_name,context.getColor(R.color.text_dark));

        if(item.isSelected()){
            helper.getView(com.gartero.chat.R.id.tv_name).setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            helper.setTextColor(com.gartero.chat.R.id.tv_name,context.getColor(R.color.colorAccent));
        } else if(mode==1) {
            helper.getView(com.gartero.chat.R.id.tv_name).setBackgroundColor(ContextCompat.getColor(context,R.color.item_gray));
        }
    }

}
