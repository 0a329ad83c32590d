/*
 * Edit field that shows a clear icon in its right compound-drawable slot only while it has focus
 * and text, and clears the text when that icon is tapped. Every new text is also passed to an
 * EditEvent. The icon comes from the XML right drawable or a system fallback and is kept in
 * clearDrawable. The focus listener and text watcher decide when it shows, and onTouchEvent does
 * the hit test.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时在右侧显示清除图标，点击清空；
 * 文字变化后通过 EditEvent 回调当前内容
 */
public class ClearEditText extends AppCompatEditText {

    public interface EditEvent {
        void onEdit(String text);
    }

    public interface OnClearListener {
        void onClear();
    }

    public Drawable clearDrawable;
    public OnClearListener clearListener;
    public EditEvent editEvent;
    public boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right one. Its bounds are set because
        // setCompoundDrawables draws with existing bounds, not intrinsic size.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            setClearIconVisible(focus && length() > 0);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    // Visibility follows the text only while focused, so text set without focus
                    // leaves the icon hidden until focus arrives.
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editEvent != null) {
                    editEvent.onEdit(s.toString());
                }
            }
        });
    }

    public void setEditEvent(EditEvent editEvent) {
        this.editEvent = editEvent;
    }

    /**
     * 点击清除图标清空内容后回调
     */
    public void setClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // A tap counts when its x lies within the icon's width left of the right padding:
            // width 600, paddingRight 30 and a 48 px icon give 522 < x < 570. Clearing runs the
            // text watcher, so EditEvent gets an empty string and the icon hides.
            if (event.getX() > right - getCompoundDrawables()[2].getBounds().width() && event.getX() < right) {
                setText("");
                if (clearListener != null) {
                    clearListener.onClear();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
