/*
 * Lets the pull-to-refresh gesture run only for vertical drags and leaves horizontal drags to the
 * children. The choice is made once per gesture. The field dispose carries it between events: 0
 * means not yet decided, 1 means vertical and 2 means horizontal. It is reset on each ACTION_DOWN.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class GSSwipeRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;
    private float mPrevY;
    /**
     * The platform touch slop in pixels; the drag must move farther than this before it is
     * classed.
     */
    private int miniTouchSlop;
    private int dispose = 0;

    public GSSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public GSSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        miniTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled layout never intercepts, and it does not record the down position either.
        if (!isEnabled()) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dispose = 0;
                mPrevY = ev.getY();
                mPrevX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // After a horizontal decision, every later move of the gesture is refused without
                // consulting the superclass.
                if (dispose == 2) {
                    return false;
                } else if (dispose == 0) {
                    final float eventX = ev.getX();
                    final float eventY = ev.getY();
                    float xDiff = Math.abs(eventX - mPrevX);
                    float yDiff = Math.abs(eventY - mPrevY);
                    // Example with a slop of 16: dx=20 and dy=10 gives horizontal (2), while dx=5
                    // and dy=30 gives vertical (1). A tie counts as horizontal, and a move within
                    // the slop leaves the state at 0.
                    if (Math.max(xDiff, yDiff) > miniTouchSlop) {
                        if (xDiff >= yDiff) {
                            dispose = 2;
                            return false;
                        }
                        dispose = 1;
                    }
                }
                break;
            default:
                break;
        }
        // The down event and any undecided or vertical moves reach the superclass, so its own drag
        // tracking still sees where the gesture started.
        return super.onInterceptTouchEvent(ev);

    }
}
