// Stand-in for the live-show module's anchor page: a plain page; there is no live streaming here.
package com.tencent.liteav.showlive.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShowLiveAnchorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("直播不可用");
        setContentView(text);
    }
}
