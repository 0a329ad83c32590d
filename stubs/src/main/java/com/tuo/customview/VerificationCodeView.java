// Stands in for VerificationCodeView (com.tuo.customview): a row of code boxes fed by a hidden EditText.
package com.tuo.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VerificationCodeView extends RelativeLayout {
    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final EditText editText;
    private final TextView[] boxes;
    private InputCompleteListener listener;
    private int lastLength;

    public VerificationCodeView(Context context) { this(context, null); }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only icv_et_number, with 6 as the default, is read from the layout here. The library's
        // other attributes (box width, divider, text colour and size) are ignored, and the boxes
        // use the fixed sizes and border set below.
        int count = attrs == null ? 6 : attrs.getAttributeIntValue(APP_NS, "icv_et_number", 6);
        float d = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(18);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) d, 0xFFCCCCCC);
            box.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * d), 1);
            lp.setMargins((int) (4 * d), 0, (int) (4 * d), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(0);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d))); // over the boxes
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int c, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int c) {}

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxes.length; i++) boxes[i].setText(i < s.length() ? "●" : "");
                int length = s.length();
                if (listener != null) {
                    if (length > lastLength) listener.inputComplete();
                    else if (length < lastLength) listener.deleteContent();
                }
                lastLength = length;
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener l) { listener = l; }

    public String getInputContent() { return editText.getText().toString(); }

    public EditText getEditText() { return editText; }

    public void clearInputContent() { editText.setText(""); }
}
