/*
 * TextView that shifts its canvas left by the centering offset worked out from its right-hand
 * drawable before drawing normally, so icon and text appear centered together.
 */
package com.gartero.chat.widget.centertext;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 右侧图标与文字一起居中显示
 */
public class DrawableEndCenterTextView extends AppCompatTextView {

    public DrawableEndCenterTextView(Context context) {
        super(context);
    }

    public DrawableEndCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the shift limited to this view's own drawing.
        canvas.save();
        DrawableCenterHelper.translate(this, canvas, false);
        super.onDraw(canvas);
        canvas.restore();
    }
}
