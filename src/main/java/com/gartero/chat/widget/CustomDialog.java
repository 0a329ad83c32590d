/*
 * Confirmation dialog built entirely in code: a rounded white panel with a title, a message, a
 * divider and a row holding the negative button, a vertical line and the positive button. The
 * chainable setters only store values; show calls refreshView to copy them into the views. Changes
 * made after showing need another refreshView call. Button clicks only reach onClickBottomListener
 * and never dismiss the dialog themselves.
 */
package com.gartero.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用确认对话框：标题、内容、确定/取消按钮；setSingle(true) 时只显示确定按钮
 */
public class CustomDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public String title;
    public String message;
    /**
     * Styled text from the two-argument setMessage; when present it is shown instead of message.
     */
    private CharSequence richMessage;
    /**
     * Only the value "1" has an effect: it left-aligns the message.
     */
    private String messageType;
    public String positive;
    public String negtive;
    public boolean isSingle = false;
    public OnClickBottomListener onClickBottomListener;

    public TextView titleTv;
    public TextView messageTv;
    public TextView positiveBn;
    public TextView negtiveBn;
    public View columnLine;

    public CustomDialog(Context context) {
        super(context);
        // This must come before setContentView; it removes the dialog's own title bar, and titleTv
        // acts as the title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setPadding(pad, pad, pad, 0);
        root.addView(titleTv);

        messageTv = new TextView(context);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setTextColor(Color.parseColor("#666666"));
        messageTv.setPadding(pad, pad, pad, pad);
        root.addView(messageTv);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negtiveBn = button(context, "#666666");
        positiveBn = button(context, "#1565C0");
        columnLine = new View(context);
        columnLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Both buttons have zero width and weight 1, so they split the row equally; when the
        // negative button is GONE the positive one fills the row.
        buttons.addView(negtiveBn, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(columnLine, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveBn, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the panel's rounded corners show.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        positiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        negtiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    private TextView button(Context context, String color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    private int dp(float v) {
        // Converts dp to pixels rounded to nearest: 20 dp at density 1.33 gives 26.6 + 0.5 = 27.1,
        // truncated to 27.
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    public void refreshView() {
        titleTv.setText(title);
        // A null or empty title hides the title view entirely.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageTv.setText(richMessage != null ? richMessage : message);
        messageTv.setGravity("1".equals(messageType) ? Gravity.START : Gravity.CENTER);
        // Null or empty button texts fall back to default labels.
        positiveBn.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        negtiveBn.setText(TextUtils.isEmpty(negtive) ? "取消" : negtive);
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        columnLine.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    /**
     * Because it takes a String, this overloads Dialog.setTitle rather than overriding it; a
     * CharSequence argument goes to Dialog's version and leaves title unchanged.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        this.richMessage = null;
        this.messageType = null;
        return this;
    }

    /**
     * 富文本内容（如带颜色的 SpannableString）；type 为 "1" 时左对齐
     */
    public CustomDialog setMessage(CharSequence message, String type) {
        // message keeps a plain-text copy, while richMessage keeps the spans that refreshView
        // displays.
        this.message = message == null ? null : message.toString();
        this.richMessage = message;
        this.messageType = type;
        return this;
    }

    public CustomDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CustomDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CustomDialog setSingle(boolean single) {
        this.isSingle = single;
        return this;
    }

    public CustomDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
        return this;
    }
}
