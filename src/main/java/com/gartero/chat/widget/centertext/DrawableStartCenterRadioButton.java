/*
 * RadioButton that shifts its canvas right by the centering offset worked out from its left-hand
 * compound drawable before drawing normally, so icon and text appear centered together.
 */
package com.gartero.chat.widget.centertext;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 左侧图标与文字一起居中显示
 */
public class DrawableStartCenterRadioButton extends AppCompatRadioButton {

    public DrawableStartCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableStartCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the shift limited to this view's own drawing.
        canvas.save();
        DrawableCenterHelper.translate(this, canvas, true);
        super.onDraw(canvas);
        canvas.restore();
    }
}
