package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import xq.d_2;
import xq.e_2;

/**
 * Rows hold plain strings inflated from item_medication_inquiry.
 */
public class MedicationInquiryAdapter extends s7.f_2<String, BaseViewHolder> {

    public Activity mActivity;

    public MedicationInquiryAdapter(Activity activity, @e_2 List<String> data) {
        super(R.layout.item_medication_inquiry, data);
        mActivity = activity;
    }

    @Override
    public void G(@d_2 BaseViewHolder helper, String item) {

    }
}
