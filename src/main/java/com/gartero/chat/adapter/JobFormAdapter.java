package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DictionaryEntity;

import java.util.List;

/**
 * Multi-select list of dictionary entries (jobs) on an activity form; the caller toggles checked.
 * A checked entry shows accent text on white, as a selected entry of JobTitleAdapter does.
 */
public class JobFormAdapter extends BaseQuickAdapter<DictionaryEntity, BaseViewHolder> {
    private final Activity activity;

    public JobFormAdapter(Activity activity, List<DictionaryEntity> data) {
        super(R.layout.item_job_title, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, DictionaryEntity entity) {
        holder.setText(R.id.tv_name, entity.getDictLabel());
        holder.setBackgroundColor(R.id.tv_name, activity.getColor(entity.isChecked() ? R.color.white : R.color.item_gray));
        holder.setTextColor(R.id.tv_name, activity.getColor(entity.isChecked() ? R.color.colorAccent : R.color.text_dark));
    }
}
