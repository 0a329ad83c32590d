/*
 * Builds a loading dialog that shows only a progress spinner on a transparent window background.
 * Neither the back key nor a touch outside closes it, so the caller must dismiss it.
 */
package com.gartero.chat.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 对话框：加载中
 */
public class DialogUtils {

    /**
     * 不可取消的透明背景加载框
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
