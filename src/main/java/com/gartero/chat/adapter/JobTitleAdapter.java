/*
 * Lists dictionary entries by label in item_job_title rows and highlights those that report
 * isSelected. The mode passed to the constructor decides the background of unselected rows.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DictionaryEntity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JobTitleAdapter extends BaseQuickAdapter<DictionaryEntity, BaseViewHolder> {

    public Activity activity;

    public int mode;

    public JobTitleAdapter(Activity activity, @Nullable List<DictionaryEntity> list, int mode) {
        super(R.layout.item_job_title, list);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DictionaryEntity entity) {
        holder.setText(com.gartero.chat.R.id.tv_name,entity.getDictLabel());

        // A selected row gets a white background and accent text. An unselected row gets dark
        // text, and the item_gray background only when mode is 1. With any other mode, convert
        // sets no background on an unselected row.
        if (entity.isSelected()){
            holder.getView(com.gartero.chat.R.id.tv_name).setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));
            holder.setTextColor(com.gartero.chat.R.id.tv_name, activity.getColor(R.color.colorAccent));
        }else {
            holder.setTextColor(com.gartero.chat.R.id.tv_name, activity.getColor(R.color.text_dark));

            if (mode==1){
                holder.getView(com.gartero.chat.R.id.tv_name).setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.item_gray));
            }
        }
    }
}
