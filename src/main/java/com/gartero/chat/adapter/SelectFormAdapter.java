/*
 * Lists selectable form options with their label, fee text and check state, taken from each
 * ActivityNewFormEntity. setType stores a SelectFormListener and setMode a mode string that
 * defaults to "0", both as public fields for callers.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ActivityNewFormEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 报名表单字段的选择列表：名称、勾选状态、费用。mode "1" 为酒店表单
 */
public class SelectFormAdapter extends BaseQuickAdapter<ActivityNewFormEntity, BaseViewHolder> {

    public interface SelectFormListener {
        void onFeeChanged(int position, String fee);

        void onChildButtonClick(int position, int childIndex);
    }

    public Activity activity;
    public SelectFormListener listener;
    public String mode = "0";

    public SelectFormAdapter(Activity activity, List<ActivityNewFormEntity> list) {
        super(R.layout.item_activity_select_form, list);
        this.activity = activity;
    }

    /**
     * Despite its name, this stores the listener.
     */
    public void setType(SelectFormListener listener) {
        this.listener = listener;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ActivityNewFormEntity item) {
        holder.setText(R.id.tv_form_name, item.getLable());
        // A null or empty pay becomes an empty string, which clears any fee a recycled row showed.
        holder.setText(R.id.tv_form_desc, TextUtils.isEmpty(item.getPay()) ? "" : item.getPay());
        ((android.widget.CheckBox) holder.getView(R.id.cb_select)).setChecked(item.isChecked());
    }
}
