/*
 * Tip popup: initUI fills two text lines with spans, an inline icon in the first and one colored
 * character in the second. It wires the confirm button to dismiss and sets the popup width to 70%
 * of the display width. Nothing is reported to mCallBack.
 */
package com.gartero.chat.widget.pop;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import util.ColorUtils;

import com.gartero.chat.R;

import app.picture.CenteredImageSpan;

public class PopMyActivityTip extends BasePopWindow {

    private TextView tv_tip_detail_2;
    private TextView tv_tip_detail_3;
    private Button btn_confirm;

    public PopMyActivityTip(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_my_activity_tip;
    }

    @Override
    public int getMyAnimationStyle() {
        return R.style.pop_scale_alpha_anim;
    }

    @Override
    public void initUI(View v) {
        tv_tip_detail_2 = v.findViewById(R.id.tv_tip_detail_2);
        tv_tip_detail_3 = v.findViewById(R.id.tv_tip_detail_3);
        btn_confirm = v.findViewById(R.id.btn_confirm);

        SpannableString detail2Text = new SpannableString("点击已结束列表右侧可以进行");
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_menu_more_bg);
        // Bounds must be set before the drawable goes into a span; otherwise it has zero size and
        // draws nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        // The span covers only the character at index 8 (the end, 9, is exclusive). That character
        // is drawn as the icon instead of as text.
        detail2Text.setSpan(imageSpan, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tip_detail_2.setText(detail2Text);

        SpannableString detail3Text = new SpannableString("报名导出和再次编辑发布");
        int highlightColor = ColorUtils.getColor(mActivity, R.color.text_dark);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        // Only the character at index 4 takes the text_dark color; the rest keeps the view's
        // color.
        detail3Text.setSpan(colorSpan, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tip_detail_3.setText(detail3Text);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Integer math: on a 1080-pixel-wide display the width is 1080 * 7 / 10 = 756.
        setWidth(size.x * 7 / 10);
    }
}
