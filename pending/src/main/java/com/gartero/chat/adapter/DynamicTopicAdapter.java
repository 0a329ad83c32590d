package com.gartero.chat.adapter;

import android.widget.TextView;

import c1.d_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.CircleEntity;

import java.util.List;

public class DynamicTopicAdapter extends s7.f_2<CircleEntity, BaseViewHolder> {

    public DynamicTopicAdapter(@d.q0_2 List<CircleEntity> data) {
        super(R.layout.list_item_dynamic, data);
    }

    @Override
    public void G(BaseViewHolder helper, CircleEntity item) {
        TextView name=helper.getView(R.id.tv_name);
        // The title gets a "# " prefix, e.g. "news" becomes "# news".
        name.setText("# " + item.getTitle());

        // Both branches set a colour, so a reused row never keeps the previous one.
        if (item.getIscheck()) {
            name.setTextColor(d_2.f(P(), R.color.blue4));
        } else {
            name.setTextColor(d_2.f(P(), R.color.text_dark));
        }
    }
}
