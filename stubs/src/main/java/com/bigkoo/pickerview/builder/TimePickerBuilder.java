// Stands in for Android-PickerView TimePickerBuilder: collects the settings of a date/time picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setGravity(int gravity) { o.textGravity = gravity; return this; }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener l) { o.cancelListener = l; return this; }

    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }

    public TimePickerBuilder setSubmitText(String s) { o.textContentConfirm = s; return this; }

    public TimePickerBuilder isDialog(boolean b) { o.isDialog = b; return this; }

    public TimePickerBuilder setCancelText(String s) { o.textContentCancel = s; return this; }

    public TimePickerBuilder setTitleText(String s) { o.textContentTitle = s; return this; }

    public TimePickerBuilder setSubmitColor(int c) { o.textColorConfirm = c; return this; }

    public TimePickerBuilder setCancelColor(int c) { o.textColorCancel = c; return this; }

    public TimePickerBuilder setTitleColor(int c) { o.textColorTitle = c; return this; }

    public TimePickerBuilder setBgColor(int c) { o.bgColorWheel = c; return this; }

    public TimePickerBuilder setTitleBgColor(int c) { o.bgColorTitle = c; return this; }

    public TimePickerBuilder setSubCalSize(int sp) { o.textSizeSubmitCancel = sp; return this; }

    public TimePickerBuilder setTitleSize(int sp) { o.textSizeTitle = sp; return this; }

    public TimePickerBuilder setContentTextSize(int sp) { o.textSizeContent = sp; return this; }

    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { o.startDate = start; o.endDate = end; return this; }

    public TimePickerBuilder setLayoutRes(int res, CustomListener l) { o.layoutRes = res; o.customListener = l; return this; }

    public TimePickerBuilder setDecorView(ViewGroup v) { o.decorView = v; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        o.timeLabels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        o.textXOffset = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }

    public TimePickerBuilder setDividerColor(int c) { o.dividerColor = c; return this; }

    public TimePickerBuilder setDividerType(WheelView.DividerType t) { o.dividerType = t; return this; }

    public TimePickerBuilder setTextColorCenter(int c) { o.textColorCenter = c; return this; }

    public TimePickerBuilder setTextColorOut(int c) { o.textColorOut = c; return this; }

    public TimePickerBuilder setTypeface(Typeface f) { o.font = f; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean b) { o.cancelable = b; return this; }

    public TimePickerBuilder setOutSideColor(int c) { o.outSideColor = c; return this; }

    public TimePickerBuilder isCyclic(boolean b) { o.cyclic = b; return this; }

    public TimePickerBuilder isCenterLabel(boolean b) { o.isCenterLabel = b; return this; }

    public TimePickerBuilder setItemVisibleCount(int n) { o.itemsVisibleCount = n; return this; }

    public TimePickerBuilder isAlphaGradient(boolean b) { o.isAlphaGradient = b; return this; }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener l) { o.timeSelectChangeListener = l; return this; }

    public TimePickerView build() { return new TimePickerView(o); }
}
