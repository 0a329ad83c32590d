/*
 * Binds each form field entry to a selectable row: the label, a check box that mirrors the entry's
 * checked flag, an arrow for option-style fields, and a limit hint parsed from the type string.
 * The type string decides both the arrow and the hint, so it sets the row's whole look apart from
 * the label and the check state.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ActivityFormEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActivityFormSelectAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ActivityFormEntity, BaseViewHolder> {

    public Activity mActivity;

    public ActivityFormSelectAdapter(Activity activity, @Nullable List<ActivityFormEntity> data) {
        super(R.layout.item_activity_select_form, data);
        mActivity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ActivityFormEntity item) {
        helper.setText(R.id.tv_form_name, item.getLable());

        CheckBox checkBox = helper.getView(R.id.cb_select);
        // The check box is set again on every bind, so a recycled row never keeps another entry's
        // tick.
        checkBox.setChecked(item.isChecked());

        String type = item.getType();
        if (TextUtils.equals("voptions", type)) {

            helper.setVisible(R.id.iv_arrow, true);

        } else if(TextUtils.equals("vcheck", type)) {

            helper.setVisible(R.id.iv_arrow, true);

        } else {

            helper.setGone(R.id.iv_arrow, true);
        }

        //类型后带“@”时显示限制说明
        if (type.contains("@")) {
            helper.setVisible(R.id.tv_form_desc, true);
            // Splitting "vimg@9" gives "vimg" and "9", shown as 最多9张; "vfile@10M" is shown as
            // 最大10M.
            String[] strings = type.split("@");
            if (TextUtils.equals("vimg", strings[0])) {
                helper.setText(R.id.tv_form_desc, "最多" + strings[1] + "张");
            } else if (TextUtils.equals("vfile", strings[0])) {
                helper.setText(R.id.tv_form_desc, "最大" + strings[1]);
            }
        } else {
            helper.setGone(R.id.tv_form_desc, true);
        }
    }
}
