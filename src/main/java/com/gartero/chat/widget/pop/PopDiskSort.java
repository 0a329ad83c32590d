/*
 * A sort picker that reacts to the radio selection itself rather than a confirm button. Each
 * checked-change event maps the radio id to a sort code, reports it and closes the popup. The
 * codes are name 10, size 30, type 40, and any other id 20.
 */
package com.gartero.chat.widget.pop;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

/**
 * 网盘排序pop
 */
public class PopDiskSort extends BasePopWindow {

    private RadioGroup rg_group;

    public PopDiskSort(FragmentActivity context, PopCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_disk_sort;
    }

    @Override
    public void initUI(View view) {
        rg_group = view.findViewById(R.id.rg_group);
        rg_group.setOnCheckedChangeListener((group, checkedId) -> {
            // The default of 20 covers any checked id not listed below.
            int sort = 20;
            switch (checkedId) {
                case R.id.rb_by_type:
                    sort = 40;
                    break;
                case R.id.rb_by_name:
                    sort = 10;
                    break;
                case R.id.rb_by_size:
                    sort = 30;
                    break;
            }
            // The popup closes even when no callback is set.
            if (mCallBack != null) {
                mCallBack.onConfirm(sort, null);
            }
            dismiss();
        });
    }
}
