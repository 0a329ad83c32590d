// Stands in for the yzq zxing library's CaptureActivity: the scanner screen. No camera here: it never reads a code, and leaving it returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        // The library's scanner binds a camera preview and its own buttons to its layout. Here the
        // app's activity_capture layout is shown with nothing bound to it; if there is no such
        // layout, a plain frame, a hint and a close button are built in code instead.
        int layout = getResources().getIdentifier("activity_capture", "layout", getPackageName());
        if (layout != 0) {
            setContentView(layout);
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        View frame = new View(this);
        frame.setBackgroundColor(0x33FFFFFF);
        root.addView(frame, new FrameLayout.LayoutParams((int) (240 * d), (int) (240 * d), Gravity.CENTER));
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText("将二维码放入框内，即可自动扫描");
        FrameLayout.LayoutParams hlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        hlp.bottomMargin = (int) (120 * d);
        root.addView(hint, hlp);
        ImageButton back = new ImageButton(this);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setOnClickListener(v -> finish());
        root.addView(back, new FrameLayout.LayoutParams((int) (48 * d), (int) (48 * d), Gravity.TOP | Gravity.START));
        int myCode = getResources().getIdentifier("ib_my_code", "id", getPackageName());
        if (myCode != 0) {
            ImageButton button = new ImageButton(this);
            button.setId(myCode);
            button.setImageResource(getResources().getIdentifier("ic_fresh_qr", "drawable", getPackageName())); // the app's code picture, named as the screen it opens
            button.setContentDescription(getString(getResources().getIdentifier("ctl_tv_my_code", "string", getPackageName())));
            button.setBackgroundColor(Color.TRANSPARENT);
            root.addView(button, new FrameLayout.LayoutParams((int) (48 * d), (int) (48 * d), Gravity.TOP | Gravity.END));
        }
        setContentView(root);
    }
}
