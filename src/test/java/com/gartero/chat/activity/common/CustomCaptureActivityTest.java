package com.gartero.chat.activity.common;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.entity.QRContentEntity;
import app.main.ScanResultHandler;
import com.gartero.chat.TestApp;
import com.gartero.chat.widget.CustomDialog;
import java.util.ArrayList;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J053 QR scan: the scanner's "my code" button opens the doctor's own code; a team's code read joins that team and names it. */
@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {

    @Test
    public void myCodeOpensFromTheScanner() {
        String me = TestApp.smsLogin("13800000531");
        CustomCaptureActivity scan = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        View myCode = scan.findViewById(R.id.ib_my_code);
        assertTrue(myCode.isShown() && myCode.isEnabled());
        assertEquals("我的二维码", myCode.getContentDescription()); // named as the screen it opens
        tap(myCode);

        Intent code = TestApp.started(QRCodeActivity.class);
        assertNotNull("the code did not open", code);
        QRContentEntity content = (QRContentEntity) code.getSerializableExtra("qrcontent");
        assertEquals("user", content.getType());
        assertEquals(me, content.getLinkId());
        QRCodeActivity shown = Robolectric.buildActivity(QRCodeActivity.class, code).setup().get();
        ArrayList<View> hint = new ArrayList<>();
        shown.getWindow().getDecorView().findViewsWithText(hint, "扫一扫上面的二维码，加我为好友", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, hint.size());

        // A team's code, read by the scanner, is handed to the scan result handler as the home's
        // conversation tab does: the doctor joins that team and its name is shown.
        Map<String, Object> team = BackendStandIn.put("consult:team", "{\"teamName\":\"心内主诊组\",\"teamType\":1}");
        new ScanResultHandler(scan).handleScanResult("https://qr.example/team?from=qr&teamId=" + team.get("id"));
        assertTrue("no dialog", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        assertEquals("心内主诊组", ((CustomDialog) ShadowDialog.getLatestDialog()).messageTv.getText().toString());
    }
}
