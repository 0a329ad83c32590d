// Stand-in for TUIKit TUIContact: draws a section header with the index letter above each group of items.
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> datas;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int padding;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        padding = (int) (16 * density);
        bgPaint.setColor(Color.parseColor("#FFF5F5F5"));
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int px) {
        textPaint.setTextSize(px);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        textPaint.setColor(color);
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        bgPaint.setColor(color);
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    private String tagAt(int dataPos) {
        if (datas == null || dataPos < 0 || dataPos >= datas.size()) return null;
        ISuspensionInterface item = datas.get(dataPos);
        return item.isShowSuspension() ? item.getSuspensionTag() : null;
    }

    private boolean startsSection(int dataPos) {
        String tag = tagAt(dataPos);
        return tag != null && (dataPos == 0 || !tag.equals(datas.get(dataPos - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - headerViewCount;
        outRect.set(0, startsSection(pos) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition() - headerViewCount;
            if (!startsSection(pos)) continue;
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            drawTitle(c, parent, bottom - titleHeight, bottom, tagAt(pos));
        }
    }

    /** The header of the first visible section stays at the top. */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int pos = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition() - headerViewCount;
        String tag = tagAt(pos);
        if (tag == null) return;
        int top = parent.getPaddingTop();
        if (pos + 1 < (datas == null ? 0 : datas.size()) && startsSection(pos + 1) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, top + titleHeight, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, int bottom, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, bgPaint);
        float y = (top + bottom) / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        c.drawText(tag, parent.getPaddingLeft() + padding, y, textPaint);
    }
}
