/*
 * Displays the activity_protocol layout and nothing more, on plain AppCompatActivity rather than
 * the app's BaseCommonActivity.
 */
package com.gartero.chat.activity.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartero.chat.R;

public class ProtocolActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
    }

}
