/*
 * A themed modal dialog with an optional title, a message, an optional icon and a positive and a
 * negative button, all set through chained setters that only store values in fields. The views are
 * looked up in onCreate, which also applies the stored values and binds the click handlers, in
 * that order. show() applies the values again, so setters called between shows still take effect.
 * Button taps go to an optional ButtonClickListener, and the dialog never dismisses itself in this
 * class.
 */
package com.gartero.chat.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import util.ColorUtils;
import com.gartero.chat.R;

/**
 * The view fields are null until findViews runs inside onCreate, and the configuration fields are
 * read only by updateViews.
 */
public class CommonDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public ImageView icon;
    public View dividerView;

    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public String highlightNegative;
    /**
     * -1 is the "no icon" sentinel checked in updateViews, so the icon stays hidden until a
     * resource id is given.
     */
    public int iconRes = -1;
    public boolean hideButtons = false;
    public ButtonClickListener listener;
    public SpannableString spannableMessage;
    public String messageColorFlag;

    public CommonDialog(Context context){
        // The style resource sets the dialog theme. The layout is not inflated until onCreate.
        super(context, R.style.TUIKit_AlertDialogStyle);
    }

    /**
     * This must run after findViews, or the button fields are still null and setOnClickListener
     * throws.
     */
    public final void bindListeners(){
        positiveButton.setOnClickListener(this::handlePositiveClick);
        negativeButton.setOnClickListener(this::handleNegativeClick);
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getTitle() {
        return title;
    }

    public String getHighlightNegative() {
        return highlightNegative;
    }
    /**
     * This must run after setContentView, because findViewById searches the inflated layout. The
     * ids must exist in view_custom_dialog, or the fields stay null and updateViews fails.
     */
    public final void findViews(){
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        icon = findViewById(R.id.image);
        dividerView = findViewById(R.id.column_line);
    }

    /**
     * The listener is optional. With no listener a tap does nothing, and the dialog stays open.
     */
    private void handleNegativeClick(View view){
        if(listener != null)
            listener.onNegtiveClick();
    }

    private void handlePositiveClick(View view){
        if(listener != null)
            listener.onPositiveClick();
    }

    public boolean isHideButtons() {
        return hideButtons;
    }

    /**
     * Any empty-or-null check here uses TextUtils.isEmpty, so an empty string is treated like null
     * and falls back to the default.
     */
    public final void updateViews(){
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // When both a spannable and a plain message are set, the plain message wins because it is
        // applied second.
        if(!TextUtils.isEmpty(spannableMessage)){
            messageView.setText(spannableMessage);
        }
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        // Only the exact flag "1" turns the text black. Any other value leaves the current color
        // as it is, including a black set by an earlier call.
        if(!TextUtils.isEmpty(messageColorFlag)&&messageColorFlag.equals("1")){
            messageView.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        if(!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定");
        }

        // Any non-empty string turns on the highlight. The content of the string is never read.
        if(!TextUtils.isEmpty(highlightNegative)){
            negativeButton.setTextColor(ColorUtils.getColor(getContext(), R.color.accent_tuikit));
        } else {
            negativeButton.setTextColor(ColorUtils.getColor(getContext(), R.color.list_bottom_text_bg));
        }
        if(!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("取消");
        }
        if(iconRes != -1) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        // Hiding buttons removes only the negative button and the divider. The positive button
        // stays visible.
        if(hideButtons){
            dividerView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public CommonDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_custom_dialog);
        // A tap outside the dialog does not cancel it, so it closes only through code.
        setCanceledOnTouchOutside(false);
        findViews();
        updateViews();
        bindListeners();
    }

    /**
     * The flag is shared with setMessageWithColor, and whichever setter runs last decides the text
     * color.
     */
    public CommonDialog setSpannableMessage(SpannableString spannableMessage,String messageColorFlag){
        this.spannableMessage = spannableMessage;
        this.messageColorFlag = messageColorFlag;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setMessageWithColor(String message,String messageColorFlag) {
        this.message = message;
        this.messageColorFlag = messageColorFlag;
        return this;
    }

    public CommonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so the views exist here. On later shows
        // this pushes any values changed by setters since then.
        updateViews();
    }

    public CommonDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CommonDialog setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
        return this;
    }

    public CommonDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setHighlightNegative(String highlightNegative) {
        this.highlightNegative = highlightNegative;
    }

    public interface ButtonClickListener {
        void onPositiveClick();
        void onNegtiveClick();
    }
}
