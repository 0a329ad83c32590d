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
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.lctest.LcTestDetailActivityTest;
import com.gartero.chat.activity.auth.AuthMedicalUserActivity;
import com.gartero.chat.activity.invite.InviteQrJoinOrgActivity;
import com.gartero.chat.activity.find.KsMemberActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.R;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.entity.UserInfo;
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

/** QR scan: the scanner's "my code" button opens the doctor's own code; a colleague scanning it from his home's 消息 tab (+ → 扫一扫) opens the doctor's page, and a team's code scanned from the 通讯录 tab joins that team and names it; an organisation's invitation code, drawn on its 邀请 screen, opens its joining. */
@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {

    @Test
    public void myCodeOpensFromTheScanner() throws Exception {
        String me = com.gartero.chat.activity.common.PublishArticleActivityTest.login("13800000531", "张医生");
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

        // A colleague scans it from his home's 消息 tab (+ → 扫一扫): A's page opens.
        TestApp.smsLogin("13800000532");
        com.gartero.chat.app.HomeActivity home = Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get();
        TestApp.scanFromHome(home, R.id.rb_msg, mine);
        FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, TestApp.started(FriendCircleV2Activity.class)).setup().get();
        assertTrue("A's code does not open A's page", TestApp.waitUntil(() -> "张医生".equals(page.binding.textLabelQ.getText().toString()), 15000));

        // A team's code, scanned from the 通讯录 tab: the doctor joins that team and its name is shown.
        Map<String, Object> team = BackendStandIn.put("consult:team", "{\"teamName\":\"心内主诊组\",\"teamType\":1}");
        TestApp.scanFromHome(home, R.id.rb_book, "https://qr.example/team?from=qr&teamId=" + team.get("id"));
        assertTrue("no dialog", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        assertEquals("心内主诊组", ((CustomDialog) ShadowDialog.getLatestDialog()).messageTv.getText().toString());
    }

    @Test
    public void anOrganisationsInviteCodeOpensItsJoining() throws Exception {
        TestApp.smsLogin("13800000533");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9053\",\"title\":\"心血管内科\",\"mark\":\"6\",\"linkId\":\"7053\"}"); // the platform's department, A its admin
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9053\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\",\"role\":1,\"isJoin\":1}");
        ZzDetailV2Activity page = Robolectric.buildActivity(ZzDetailV2Activity.class, new Intent().putExtra("cycleId", "9053").putExtra("mark", "6")).setup().get();
        View members = page.findViewById(R.id.tv_more_mem);
        assertTrue("the department does not load", TestApp.waitUntil(() -> page.role == 1 && members.isShown(), 15000));
        tap(members);
        View invite = Robolectric.buildActivity(KsMemberActivity.class, TestApp.started(KsMemberActivity.class)).setup().get().findViewById(R.id.btn_invite);
        tap(invite);
        ImageView qr = Robolectric.buildActivity(InviteQrJoinOrgActivity.class, TestApp.started(InviteQrJoinOrgActivity.class)).setup().get().findViewById(R.id.iv_qr_code);
        assertTrue("no invite code is drawn", TestApp.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable, 15000));
        String code = LcTestDetailActivityTest.read(qr);

        // Another doctor scans it from his home: the department's joining (its authentication) opens, naming it.
        TestApp.smsLogin("13800000534");
        TestApp.scanFromHome(Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get(), R.id.rb_msg, code);
        View join = Robolectric.buildActivity(AuthMedicalUserActivity.class, TestApp.started(AuthMedicalUserActivity.class)).setup().get().findViewById(R.id.tv_dept);
        assertTrue("the code does not open the department's joining", TestApp.shows(join, "心血管内科"));
    }

    /** The code's text as the camera reads it off the code screen (read as drawn, LcTestDetailActivityTest.read: the finder search alone misses some codes). */
    public static String read(QRCodeActivity shown) throws Exception {
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        ImageView code = null; // the code is the card's picture drawn from a bitmap
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i).isShown() && root.getChildAt(i) instanceof ImageView && ((ImageView) root.getChildAt(i)).getDrawable() instanceof BitmapDrawable)
                code = (ImageView) root.getChildAt(i);
        assertNotNull("no code is drawn", code);
        return LcTestDetailActivityTest.read(code);
    }
}
