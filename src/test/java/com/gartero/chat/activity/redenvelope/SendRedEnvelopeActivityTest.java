package com.gartero.chat.activity.redenvelope;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Red envelopes: submit stays off until a count and an amount are given; the type picked
 * names the amount; the amount is shown with two decimals. The envelope is created on the server;
 * what should follow (payment) is named nowhere in the code.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRedEnvelopeActivityTest {

    @Test
    public void envelopeFormFillsAndSubmits() {
        TestApp.smsLogin("13800000471");
        SendRedEnvelopeActivity send = Robolectric.buildActivity(SendRedEnvelopeActivity.class).setup().get();
        assertFalse("submit is on with empty fields", send.findViewById(R.id.btn_red_submit).isEnabled());

        assertTrue(TestApp.shows(send.findViewById(R.id.tv_income), "选择红包类型"));
        tap(send.findViewById(R.id.tv_income));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.tv_red_envelopes));
        assertEquals("普通红包", ((TextView) send.findViewById(R.id.textView)).getText().toString());
        assertEquals("单个金额", ((TextView) send.findViewById(R.id.tx_total_amount)).getText().toString());

        ((EditText) send.findViewById(R.id.et_num)).setText("2");
        assertFalse(send.findViewById(R.id.btn_red_submit).isEnabled());
        ((EditText) send.findViewById(R.id.et_amount)).setText("5");
        assertEquals("5.00", ((TextView) send.findViewById(R.id.tv_rmb_tag_2)).getText().toString());
        assertTrue(send.findViewById(R.id.btn_red_submit).isEnabled());
    }
}
