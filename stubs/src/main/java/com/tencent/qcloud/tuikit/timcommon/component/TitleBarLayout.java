// Stand-in for TUIKit TIMCommon: the chat title bar (back icon, title and subtitle, right text and icon).
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final TextView middleSubTitle;
    private final TextView rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftIcon = new ImageView(context);
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        middleTitle = new TextView(context);
        middleSubTitle = new TextView(context);
        middleSubTitle.setVisibility(GONE);
        middle.addView(middleTitle);
        middle.addView(middleSubTitle);
        rightTitle = new TextView(context);
        rightIcon = new ImageView(context);
        addView(leftIcon);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTitle);
        addView(rightIcon);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public TextView getMiddleSubTitle() {
        return middleSubTitle;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }
}
