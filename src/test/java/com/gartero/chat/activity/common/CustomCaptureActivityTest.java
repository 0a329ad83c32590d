package com.gartero.chat.activity.common;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.gartero.chat.activity.contact.JoinGroupChatActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.im.chat.GroupChatDetailActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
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

/** J053 QR scan: the scanner's "my code" button opens the doctor's own code; a colleague scanning it opens the doctor's page, and scanning the doctor's 群二维码 the group's join page; a team's code read joins that team and names it. */
@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {

    @Test
    public void myCodeOpensFromTheScanner() {
        String me = com.gartero.chat.activity.common.PublishArticleActivityTest.login("13800000531", "张医生");
        String group = com.gartero.chat.activity.contact.CreateGroupChatActivityTest.createPrivateGroup("心内讨论群");
        GroupChatDetailActivity detail = Robolectric.buildActivity(GroupChatDetailActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_group_name), "心内讨论群"), 15000));
        tap(detail.findViewById(R.id.tv_group_qr));
        String groupCode = read(Robolectric.buildActivity(QRCodeActivity.class, TestApp.started(QRCodeActivity.class)).setup().get());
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
        String mine = read(shown);

        // A colleague scans both codes: the group's opens its join page, A's opens A's page.
        TestApp.smsLogin("13800000532");
        CustomCaptureActivity other = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        new ScanResultHandler(other).handleScanResult(groupCode);
        JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class, TestApp.started(JoinGroupChatActivity.class)).setup().get();
        assertTrue("the group's code does not open the group", TestApp.waitUntil(() -> TestApp.shows(join.findViewById(R.id.tv_group_name), "心内讨论群"), 15000));
        new ScanResultHandler(other).handleScanResult(mine);
        FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, TestApp.started(FriendCircleV2Activity.class)).setup().get();
        assertTrue("A's code does not open A's page", TestApp.waitUntil(() -> "张医生".equals(page.binding.textLabelQ.getText().toString()), 15000));

        // A team's code, read by the scanner, is handed to the scan result handler as the home's
        // conversation tab does: the doctor joins that team and its name is shown.
        Map<String, Object> team = BackendStandIn.put("consult:team", "{\"teamName\":\"心内主诊组\",\"teamType\":1}");
        new ScanResultHandler(other).handleScanResult("https://qr.example/team?from=qr&teamId=" + team.get("id"));
        assertTrue("no dialog", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        assertEquals("心内主诊组", ((CustomDialog) ShadowDialog.getLatestDialog()).messageTv.getText().toString());
    }

    /** The code's text as the camera reads it off the code screen. */
    private static String read(QRCodeActivity shown) {
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        android.graphics.Bitmap code = null; // the code is the card's picture drawn from a bitmap
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i).isShown() && root.getChildAt(i) instanceof ImageView && ((ImageView) root.getChildAt(i)).getDrawable() instanceof BitmapDrawable)
                code = ((BitmapDrawable) ((ImageView) root.getChildAt(i)).getDrawable()).getBitmap();
        assertNotNull("no code is drawn", code);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError("the code does not read", e);
        }
    }
}
