/*
 * Shows subscription names where the leading rows are fixed entries. With mode 0 the first row,
 * and with mode 1 the first two, are greyed and never get a clear button. Other rows use dark text
 * and show the clear button only when filter equals "1"; a null or any other filter hides it on
 * every row.
 */
package app.medical.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.entity.SubscribeEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SubscribeDisplayAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {
    public int mode;

    public SubscribeDisplayAdapter(@Nullable List<SubscribeEntity> data, int mode) {
        super(R.layout.list_item_sub_dis, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, SubscribeEntity item) {
        TextView tx_sub = helper.getView(R.id.tx_sub);
        helper.setText(R.id.tx_sub, item.getName());
        // Every branch sets a colour, so a recycled row doesn't keep the gray of a leading row.
        int position = helper.getLayoutPosition();
        if (mode == 0 && position == 0){
            tx_sub.setTextColor(helper.itemView.getContext().getColor(R.color.gray));
        }else if (mode == 1){
            if (position==0||position==1){
                tx_sub.setTextColor(helper.itemView.getContext().getColor(R.color.gray));
            }else {
                tx_sub.setTextColor(helper.itemView.getContext().getColor(R.color.text_dark));
            }
        }else {
            tx_sub.setTextColor(helper.itemView.getContext().getColor(R.color.text_dark));
        }



        //设置是否出现清除按钮
        if (filter == null){
            helper.setGone(R.id.iv_clear, true);
        }else if (filter.equals("1")){
            if (mode==0&&helper.getLayoutPosition() == 0){
                helper.setGone(R.id.iv_clear, true);
            }else if (mode == 1){
                if (helper.getLayoutPosition()==0||helper.getLayoutPosition()==1){
                    helper.setGone(R.id.iv_clear, true);
                }else {
                    helper.setVisible(R.id.iv_clear, true);
                }
            }else {
                helper.setVisible(R.id.iv_clear, true);
            }
        }else {
            helper.setGone(R.id.iv_clear, true);
        }
    }

    public String filter;

    /**
     * Only stores the value; rows already bound keep their clear-button state until the adapter is
     * refreshed.
     */
    public void setFilter(String fn) {
        this.filter = fn;
    }
}
