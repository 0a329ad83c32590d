/*
 * Inflates item_medication_inquiry for each string in the list but binds nothing from the string,
 * so every row looks the same and only the number of items matters.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MedicationInquiryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {

    public Activity mActivity;

    public MedicationInquiryAdapter(Activity activity, @Nullable List<String> data) {
        super(R.layout.item_medication_inquiry, data);
        mActivity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {

    }
}
