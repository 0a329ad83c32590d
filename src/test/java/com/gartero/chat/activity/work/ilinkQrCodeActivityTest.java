package com.gartero.chat.activity.work;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J107 My QR codes: after an authentication the invitation card shows the name and organisation it was made with. */
@RunWith(RobolectricTestRunner.class)
public class ilinkQrCodeActivityTest {

    @Test
    public void cardShowsTheAuthenticatedName() {
        TestApp.smsLogin("13800000107");
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        AuthForms.submitCommonAuth("城西小学", "德育处");
        AuthForms.submitCommonAuth("城东中学", "教务处");
        ilinkQrCodeActivity qr = Robolectric.buildActivity(ilinkQrCodeActivity.class).setup().get(); // as the mine tab opens it
        View root = qr.getWindow().getDecorView();
        assertTrue("the card lacks the name or organisation", TestApp.waitUntil(() -> TestApp.shows(root, "李明") && TestApp.shows(root, "城东中学") && !TestApp.shows(root, "城西小学"), 15000));
    }
}
