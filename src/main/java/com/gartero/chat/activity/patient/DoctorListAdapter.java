/*
 * Shows a list of doctor entries in item_pa_mem rows, each with the doctor's real name and a
 * circular avatar that Glide loads.
 */
package com.gartero.chat.activity.patient;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.MeDetailEntity;

import api.ApiUrls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class DoctorListAdapter extends BaseQuickAdapter<MeDetailEntity.DoctorListBean, BaseViewHolder> {
    /**
     * This activity is passed to Glide.with, so avatar requests are tied to that activity's
     * lifecycle.
     */
    public Activity activity;

    public DoctorListAdapter(@Nullable List<MeDetailEntity.DoctorListBean> list, Activity activity) {
        super(R.layout.item_pa_mem, list);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, MeDetailEntity.DoctorListBean doctorListBean) {
        baseViewHolder.setText(com.gartero.chat.R.id.tv_name, doctorListBean.getRealName());
        // The image path goes through ApiUrls.getFullUrl before loading, and the headimg drawable
        // is shown while the request is pending. The view with id iv_avatar must be a
        // CircleImageView, or the cast throws.
        com.bumptech.glide.Glide.with(this.activity).load(ApiUrls.getFullUrl(doctorListBean.getImgUrl())).placeholder(R.drawable.headimg)
                .into((CircleImageView) baseViewHolder.getView(com.gartero.chat.R.id.iv_avatar));
    }
}
