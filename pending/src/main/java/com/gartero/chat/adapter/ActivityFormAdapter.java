package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ActivityNewFormEntity;

import java.util.List;

import xq.d_2;
import xq.e_2;

/**
 * Lists activity form fields, one label per row taken from getLable.
 */
public class ActivityFormAdapter extends BaseQuickAdapter<ActivityNewFormEntity, BaseViewHolder> {
    public Activity activity;

    public ActivityFormAdapter(Activity activity, @e_2 List<ActivityNewFormEntity> datas) {
        super(R.layout.item_activity_form, datas);
        this.activity = activity;
    }

    @Override
    public void convert(@d_2 BaseViewHolder helper, ActivityNewFormEntity data) {
        helper.setText(R.id.tv_form_name, data.getLable());
    }
}
