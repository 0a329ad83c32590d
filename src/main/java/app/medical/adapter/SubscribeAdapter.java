/*
 * Shows each subscription entry as a single list_item_sub text row holding its name, with no other
 * state or click handling.
 */
package app.medical.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.entity.SubscribeEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SubscribeAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {
    public SubscribeAdapter(@Nullable List<SubscribeEntity> data) {
        super(R.layout.list_item_sub, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SubscribeEntity item) {
        helper.setText(R.id.tx_sub, item.getName());
    }
}
