/*
 * Extends the library's QR scan screen with a button that opens QRCodeActivity with a user-type QR
 * content built from the current UserInfo's uuid, plus its avatar.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.gartero.chat.R;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.entity.UserInfo;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class CustomCaptureActivity extends CaptureActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent onCreate runs first so its layout exists and findViewById can find
        // ib_my_code.
        super.onCreate(savedInstanceState);
        ImageButton btnMyCode = findViewById(R.id.ib_my_code);
        btnMyCode.setOnClickListener(v -> {
            // UserInfo is read at click time, so the code reflects the account that is current
            // when the button is pressed.
            UserInfo mainAccount = UserInfo.getInstance();
            QRContentEntity qrcontent = new QRContentEntity();
            qrcontent.setType("user");
            qrcontent.setLinkId(mainAccount.getUuid());
            startActivity(new Intent(CustomCaptureActivity.this, QRCodeActivity.class)
                    .putExtra("avatar", mainAccount.getAvatar())
                    .putExtra("qrcontent", qrcontent)
            );
        });
    }
}
