/*
 * A LinearLayout that keeps a single choice across RadioButtons at any depth, walking the view
 * tree both to attach one shared listener and to set checked states. checkedId holds the current
 * choice, with NO_ID meaning none, and the listener is told of every change. While setChecked
 * rewrites the buttons, the updating flag makes the child listener ignore those programmatic
 * toggles, so one tap leads to one pass and one callback.
 */
package com.gartero.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton 可以放在子布局里（系统 RadioGroup 只管直接子 View），同一时刻只选中一个
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;
    private boolean updating;

    /**
     * Unchecks are ignored because they only come from applyChecked choosing another button; a tap
     * that checks a button is the only route in.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (!updating && isChecked) {
            setChecked(button.getId());
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindButtons(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs for every direct child as it is added, during inflation too; binding the same
        // button twice only sets the same listener again.
        bindButtons(child);
    }

    private void bindButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            // A button already checked in the layout becomes the group's choice; if several are,
            // the last one visited wins, because each setChecked unchecks the rest.
            if (button.isChecked() && button.getId() != checkedId) {
                setChecked(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindButtons(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void check(int id) {
        // Asking for the current id does nothing and fires no callback; clearCheck passes NO_ID,
        // which unchecks every button because applyChecked never matches NO_ID.
        if (id != checkedId) {
            setChecked(id);
        }
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    private void setChecked(int id) {
        updating = true;
        applyChecked(this, id);
        // checkedId is stored after the flag is cleared and before the listener runs, so the
        // listener already sees the new id through getCheckedRadioButtonId.
        updating = false;
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void applyChecked(View view, int id) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == id && id != View.NO_ID);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyChecked(group.getChildAt(i), id);
            }
        }
    }
}
