package com.gartero.chat.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.activity.contact.CreateGroupChatActivityTest;
import com.gartero.chat.entity.QRContentEntity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J053 QR scan: the scanner's "my code" button opens the doctor's own code, typed user and linked by uuid. */
@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {

    @Test
    public void myCodeOpensFromTheScanner() {
        String me = CreateGroupChatActivityTest.login("13800000531");
        CustomCaptureActivity scan = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        View myCode = scan.findViewById(R.id.ib_my_code);
        assertTrue(myCode.isShown() && myCode.isEnabled());
        myCode.performClick();

        Intent code = CreateGroupChatActivityTest.started(QRCodeActivity.class);
        assertNotNull("the code did not open", code);
        QRContentEntity content = (QRContentEntity) code.getSerializableExtra("qrcontent");
        assertEquals("user", content.getType());
        assertEquals(me, content.getLinkId());
        QRCodeActivity shown = Robolectric.buildActivity(QRCodeActivity.class, code).setup().get();
        ArrayList<View> hint = new ArrayList<>();
        shown.getWindow().getDecorView().findViewsWithText(hint, "扫一扫上面的二维码，加我为好友", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, hint.size());
    }
}
