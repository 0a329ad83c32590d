/*
 * Four-choice filter popup at 70% of the display width: a checked radio button sends its code to
 * mCallBack with a null payload, then the window is dismissed.
 */
package com.gartero.chat.widget.pop;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

public class PopXhFilter2 extends BasePopWindow {

    private RadioGroup rg_group;

    public PopXhFilter2(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_xh_filter2;
    }

    @Override
    public int getMyAnimationStyle() {
        return R.style.pop_scale_alpha_anim;
    }

    @Override
    public void initUI(View v) {
        rg_group = v.findViewById(R.id.rg_group);
        rg_group.setOnCheckedChangeListener((group, checkedId) -> {
            // r1 to r4 map to 1 to 4. An unmatched id, such as -1 from clearing the group, leaves
            // 0, a code none of the buttons uses.
            int code = 0;
            switch (checkedId) {
                case R.id.r1:
                    code = 1;
                    break;
                case R.id.r2:
                    code = 2;
                    break;
                case R.id.r3:
                    code = 3;
                    break;
                case R.id.r4:
                    code = 4;
                    break;
            }
            // The code is reported before dismiss is called.
            if (mCallBack != null) {
                mCallBack.onConfirm(code, null);
            }
            dismiss();
        });
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // For a 1080-pixel-wide display: 1080 * 7 / 10 = 756.
        setWidth(size.x * 7 / 10);
    }
}
