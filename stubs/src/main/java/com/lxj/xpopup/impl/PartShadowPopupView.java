// Stands in for XPopup 2.x PartShadowPopupView: a popup that opens just below (or above) its anchor view, shading the rest.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) { super(context); }

    @Override
    protected FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void layoutPopup(ViewGroup root, FrameLayout.LayoutParams self, FrameLayout.LayoutParams content) {
        View anchor = info().atView;
        content.gravity = Gravity.TOP;
        if (anchor == null) return;
        int[] a = new int[2];
        int[] r = new int[2];
        anchor.getLocationInWindow(a);
        root.getLocationInWindow(r);
        int top = a[1] - r[1];
        boolean above = info().popupPosition == PopupPosition.Top
                || (info().popupPosition == null && root.getHeight() > 0 && top > root.getHeight() / 2);
        if (above) {
            self.height = Math.max(0, top - info().offsetY);
            content.gravity = Gravity.BOTTOM;
        } else {
            self.topMargin = top + anchor.getHeight() + info().offsetY;
        }
    }
}
