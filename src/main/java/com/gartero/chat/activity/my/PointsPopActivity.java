/*
 * Shows the points just earned in a centered, full-width popup that can only be closed with its
 * confirm button, which returns RESULT_OK to the caller. The point text comes from the "point"
 * string extra.
 */
package com.gartero.chat.activity.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartero.chat.R;

public class PointsPopActivity extends AppCompatActivity {

    @BindView(R.id.tv_point_num)
    TextView tvPointNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_pop);
        ButterKnife.bind(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // as tall as its content.
        getWindow().setLayout(-1,-2);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        String point = getIntent().getStringExtra("point");
        // If the extra is missing, getStringExtra returns null and the concatenation shows the
        // text "null".
        tvPointNum.setText("积分+"+point);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key, together with setFinishOnTouchOutside(false), leaves btn_sure as
        // the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        setResult(RESULT_OK);
        finish();
    }
}
