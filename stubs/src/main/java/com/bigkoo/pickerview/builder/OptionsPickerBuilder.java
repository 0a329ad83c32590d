// Stands in for Android-PickerView OptionsPickerBuilder: collects the settings of an options picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

public class OptionsPickerBuilder {
    private final PickerOptions o = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String s) { o.textContentConfirm = s; return this; }

    public OptionsPickerBuilder setCancelText(String s) { o.textContentCancel = s; return this; }

    public OptionsPickerBuilder setTitleText(String s) { o.textContentTitle = s; return this; }

    public OptionsPickerBuilder isDialog(boolean b) { o.isDialog = b; return this; }

    public OptionsPickerBuilder addOnCancelClickListener(View.OnClickListener l) { o.cancelListener = l; return this; }

    public OptionsPickerBuilder setSubmitColor(int c) { o.textColorConfirm = c; return this; }

    public OptionsPickerBuilder setCancelColor(int c) { o.textColorCancel = c; return this; }

    public OptionsPickerBuilder setTitleColor(int c) { o.textColorTitle = c; return this; }

    public OptionsPickerBuilder setBgColor(int c) { o.bgColorWheel = c; return this; }

    public OptionsPickerBuilder setTitleBgColor(int c) { o.bgColorTitle = c; return this; }

    public OptionsPickerBuilder setSubCalSize(int sp) { o.textSizeSubmitCancel = sp; return this; }

    public OptionsPickerBuilder setTitleSize(int sp) { o.textSizeTitle = sp; return this; }

    public OptionsPickerBuilder setContentTextSize(int sp) { o.textSizeContent = sp; return this; }

    public OptionsPickerBuilder setOutSideCancelable(boolean b) { o.cancelable = b; return this; }

    public OptionsPickerBuilder setOutSideColor(int c) { o.outSideColor = c; return this; }

    public OptionsPickerBuilder setDecorView(ViewGroup v) { o.decorView = v; return this; }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener l) { o.layoutRes = res; o.customListener = l; return this; }

    public OptionsPickerBuilder setLabels(String l1, String l2, String l3) { o.label1 = l1; o.label2 = l2; o.label3 = l3; return this; }

    public OptionsPickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }

    public OptionsPickerBuilder setDividerColor(int c) { o.dividerColor = c; return this; }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType t) { o.dividerType = t; return this; }

    public OptionsPickerBuilder setTextColorCenter(int c) { o.textColorCenter = c; return this; }

    public OptionsPickerBuilder setTextColorOut(int c) { o.textColorOut = c; return this; }

    public OptionsPickerBuilder setTypeface(Typeface f) { o.font = f; return this; }

    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) { o.cyclic1 = c1; o.cyclic2 = c2; o.cyclic3 = c3; return this; }

    public OptionsPickerBuilder setSelectOptions(int option1) { o.option1 = option1; return this; }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { o.option1 = option1; o.option2 = option2; return this; }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        o.option1 = option1;
        o.option2 = option2;
        o.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setTextXOffset(int x1, int x2, int x3) { o.textXOffset[0] = x1; o.textXOffset[1] = x2; o.textXOffset[2] = x3; return this; }

    public OptionsPickerBuilder isCenterLabel(boolean b) { o.isCenterLabel = b; return this; }

    public OptionsPickerBuilder setItemVisibleCount(int n) { o.itemsVisibleCount = n; return this; }

    public OptionsPickerBuilder isAlphaGradient(boolean b) { o.isAlphaGradient = b; return this; }

    public OptionsPickerBuilder isRestoreItem(boolean b) { o.isRestoreItem = b; return this; }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener l) { o.optionsSelectChangeListener = l; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(o); }
}
