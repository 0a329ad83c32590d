/*
 * Shifts a TextView's canvas sideways so that the text and one compound drawable, left or right,
 * are centered together as one block inside the padded width.
 */
package com.gartero.chat.widget.centertext;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 让左侧或右侧图标与文字整体水平居中：绘制前按内容宽度平移画布
 */
class DrawableCenterHelper {

    static void translate(TextView view, Canvas canvas, boolean start) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable d = start ? drawables[0] : drawables[2];
        if (d == null) {
            return;
        }
        // The whole text is measured as one line. Example: width 300, padding 10 on each side,
        // text 100, icon 40 and drawable padding 8 give content 148 and offset (280 - 148) / 2 =
        // 66. The shift goes right for start and left for end, and there is no shift when that
        // side has no drawable.
        float textWidth = view.getPaint().measureText(view.getText().toString());
        float contentWidth = textWidth + d.getIntrinsicWidth() + view.getCompoundDrawablePadding();
        float offset = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - contentWidth) / 2;
        canvas.translate(start ? offset : -offset, 0);
    }
}
