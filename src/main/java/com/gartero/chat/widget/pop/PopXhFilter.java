/*
 * Three-choice filter popup 70% as wide as the display: checking a radio button reports its code
 * to mCallBack with a null payload, then dismisses the window.
 */
package com.gartero.chat.widget.pop;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

public class PopXhFilter extends BasePopWindow {

    private RadioGroup rg_group;

    public PopXhFilter(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_xh_filter;
    }

    @Override
    public int getMyAnimationStyle() {
        return R.style.pop_scale_alpha_anim;
    }

    @Override
    public void initUI(View v) {
        rg_group = v.findViewById(R.id.rg_group);
        // The listener fires on any change of the checked button, including a check made in code,
        // not only on user taps.
        rg_group.setOnCheckedChangeListener((group, checkedId) -> {
            int code = 0;
            // rb_one gives 0, rb_two 1 and rb_three 2. An unmatched id also stays at 0, so it
            // reports the same as rb_one.
            switch (checkedId) {
                case R.id.rb_one:
                    code = 0;
                    break;
                case R.id.rb_two:
                    code = 1;
                    break;
                case R.id.rb_three:
                    code = 2;
                    break;
            }
            if (mCallBack != null) {
                mCallBack.onConfirm(code, null);
            }
            dismiss();
        });
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Integer division: a 720-pixel-wide display gives 720 * 7 / 10 = 504.
        setWidth(size.x * 7 / 10);
    }
}
