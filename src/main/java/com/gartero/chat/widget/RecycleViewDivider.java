/*
 * Item decoration that reserves dividerHeight pixels after every item and fills that space with
 * the paint's color. getItemOffsets adds the space below each item when orientation equals
 * LinearLayoutManager.HORIZONTAL, and to the right otherwise. onDraw paints a rectangle of the
 * same size in the same place for each visible child.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：orientation 为 LinearLayoutManager.HORIZONTAL 时在条目之间画横线（纵向列表），
 * 否则画竖线；dividerHeight 为像素，dividerColor 为颜色值
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int dividerHeight;
    public int orientation;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // No position is checked, so the last item gets the space too.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starting at the child's bottom edge plus its margin puts the line exactly in the
                // space added by getItemOffsets; it spans the list's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
