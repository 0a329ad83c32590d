package com.gartero.chat.activity.auth;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Identity authentication hub: the user's submitted authentications are listed, and a row opens its own detail. */
@RunWith(RobolectricTestRunner.class)
public class MyAuthActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the status words drawn
    public void submittedAuthenticationsAreListedAndOpenTheirDetail() {
        TestApp.smsLogin("13800000008");
        MyAuthActivity fresh = Robolectric.buildActivity(MyAuthActivity.class).setup().get(); // a new user's: each heading once, no empty box
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        for (int box : new int[] {R.id.ctrl_prof_content, R.id.ctrl_ass_content, R.id.ctrl_bw_content, R.id.ctrl_edu_content}) assertFalse("a heading shows twice", fresh.findViewById(box).isShown());
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        AuthForms.submitCommonAuth("城东中学", "教务处");
        AuthForms.submitCommonAuth("城西小学", "德育处");

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_prof_content);
        assertTrue("the hub lists nothing", TestApp.waitUntil(() -> rows.getChildCount() == 2, 5000));
        assertTrue("the back is drawn under the status bar", TestApp.belowStatusBar(hub, hub.findViewById(R.id.iv_back)));
        assertTrue("the rows stand under no 专业认证", rows.isShown() && TestApp.shows(hub.findViewById(R.id.ctrl_prof_content), "专业认证") && !hub.findViewById(R.id.ctrl_prof).isShown()); // MyAuthActivity.java:315-316
        assertEquals("城西小学", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("城东中学", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("审核中", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_auth_status)).getText().toString());
        assertTrue("审核中 can't be read", TestApp.contrast(rows.getChildAt(1).findViewById(R.id.tv_auth_status)) >= 4.5);
        assertTrue("a pending row's 查看 has no word", TestApp.shows(rows.getChildAt(1).findViewById(R.id.tv_check), "查看")); // the row's tap opens its detail (MyAuthActivity.java:367)

        tap(rows.getChildAt(1));
        Intent open = TestApp.started(AuthDetailForHealthUserActivity.class);
        AuthDetailForHealthUserActivity detail = Robolectric.buildActivity(AuthDetailForHealthUserActivity.class, open).setup().get();
        TextView hosp = detail.findViewById(R.id.tv_hosp);
        assertTrue("the detail shows nothing", TestApp.waitUntil(() -> hosp.getText().length() > 0, 5000));
        assertEquals("城东中学", hosp.getText().toString());
    }

    /** records: the identity screen's 认证记录 lists each authentication sent with its status and what happened to it: sent, then passed or refused with the platform's reason; a passed 普通用户 one is listed by its identity's name. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the status words drawn
    public void recordsShowWhatHappenedToEachAuthentication() {
        TestApp.smsLogin("13800000018");
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        AuthForms.submitCommonAuth("城东中学", "教务处");
        AuthForms.submitCommonAuth("城西小学", "德育处");

        AuthRecordActivity sent = records();
        RecyclerView rv = sent.findViewById(R.id.rv_timeline);
        assertTrue("the records are not listed", TestApp.waitUntil(() -> TestApp.holds(rv, "城东中学") && TestApp.holds(rv, "城西小学"), 20000));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue("the records stand outside the page's scroll", TestApp.holds(sent.findViewById(R.id.nestedScrollView), "城东中学"));
        assertTrue(TestApp.shows(TestApp.laidOut(rv).getChildAt(0), "审核中") && TestApp.shows(rv.getChildAt(1), "已提交"));
        // none passed yet: 专业认证 and 教育认证 stand under their empty boxes, not at the foot under the records
        View auth = sent.findViewById(R.id.ll_auth_parent), authIn = sent.findViewById(R.id.tv_add_auth_in), edu = sent.findViewById(R.id.ll_education_parent), eduIn = sent.findViewById(R.id.tv_add_edu_in);
        assertTrue(authIn.isShown() && authIn.getTop() >= auth.getBottom() && authIn.getBottom() <= edu.getTop());
        assertTrue(eduIn.isShown() && eduIn.getTop() >= edu.getBottom() && eduIn.getBottom() <= rv.getTop());
        // the platform refuses the newest (城西小学) with its reason and passes the other
        BackendStandIn.put("authReview", "{\"authId\":\"" + sent.timelineList.get(0).getAuthId() + "\",\"authStatus\":2,\"content\":\"证件照片不清晰\"}");
        BackendStandIn.put("authReview", "{\"authId\":\"" + sent.timelineList.get(1).getAuthId() + "\",\"authStatus\":1}");

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get(); // the hub keeps the passed identity as the user's (MyAuthActivity.java:271), which 身份认证 marks 当前
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        for (int i = 0; i < 2; i++) { // 已拒绝 and 已认证 read on the hub's rows
            TextView status = ((LinearLayout) hub.findViewById(R.id.ll_prof_content)).getChildAt(i).findViewById(R.id.tv_auth_status);
            assertTrue(status.getText() + " can't be read", status.isShown() && TestApp.contrast(status) >= 4.5);
        }
        AuthRecordActivity again = records();
        RecyclerView decided = again.findViewById(R.id.rv_timeline);
        assertTrue("the decisions are not shown", TestApp.waitUntil(() -> decided.getAdapter() != null
                && TestApp.shows(TestApp.laidOut(decided).getChildAt(0), "已拒绝"), 20000));
        assertTrue(TestApp.shows(decided.getChildAt(0), "未通过：证件照片不清晰"));
        assertTrue(TestApp.shows(decided.getChildAt(1), "已认证") && TestApp.shows(decided.getChildAt(1), "已通过"));
        // the passed one is listed among the identities, a 普通用户 row named by its identity (AuthRecordActivity.java:249-250)
        assertTrue("the 普通用户 row has no name", TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.ll_auth_parent), "普通用户"), 20000));
        assertTrue("the row has no time", TestApp.shows(again.findViewById(R.id.ll_auth_parent), today())); // beginTimeS (AuthRecordActivity.java:244)
    }

    /** records: 认证记录 lists an education and an association (once the platform passes it) each on its own row. */
    @Test
    public void recordsListEducationAndAssociation() {
        TestApp.smsLogin("13800000028");
        AuthForms.submitEducation("南京医科大学");
        int ass = AuthForms.submitAssociation("市医师协会", "委员");
        BackendStandIn.put("authReview", "{\"authId\":\"" + ass + "\",\"authStatus\":1}");

        AuthRecordActivity shown = records();
        LinearLayout edu = shown.findViewById(R.id.ll_education_parent), asso = shown.findViewById(R.id.ll_ass_parent);
        assertTrue("the records are not listed", TestApp.waitUntil(() -> edu.getChildCount() == 1 && asso.getChildCount() == 1, 20000));
        assertTrue(edu.isShown() && asso.isShown() && TestApp.shows(edu.getChildAt(0), "南京医科大学") && TestApp.shows(edu.getChildAt(0), "学历：本科"));
        assertTrue(TestApp.shows(asso.getChildAt(0), "市医师协会") && TestApp.shows(asso.getChildAt(0), "委员"));
        assertTrue("the education has no time", TestApp.shows(edu.getChildAt(0).findViewById(R.id.tv_auth_time), today())); // addTimeS (AuthRecordActivity.java:324)
        View more = shown.findViewById(R.id.tv_add_ass_second); // the association heading opens the association form (AuthRecordActivity.java:369-372)
        assertTrue("the association heading does not say 协会认证", TestApp.shows(more, "协会认证"));
        TestApp.tap(more);
        TestApp.started(AuthAssociationUserActivity.class);
    }

    /** Opens 认证记录 from the identity screen. */
    private static AuthRecordActivity records() {
        AuthSelectIdentityActivity select = Robolectric.buildActivity(AuthSelectIdentityActivity.class).setup().get();
        assertEquals("认证记录", ((TextView) select.findViewById(R.id.tv_right)).getText().toString());
        LinearLayout types = select.findViewById(R.id.ll_item_parent);
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(types, "医务工作者") && TestApp.answered(), 15000));
        assertTrue("客服 stands under the identities", TestApp.above(types, select.findViewById(R.id.iv_right)));
        for (int i = 0; i < types.getChildCount(); i++) { // no authentication of this identity sent: its row shows no status (AuthSelectIdentityActivity.java:294)
            TextView status = types.getChildAt(i).findViewById(R.id.tv_auth_status); // a status shown reads on its badge
            if (TestApp.shows(types.getChildAt(i), "医务工作者")) assertFalse("a status on an identity not sent", status.isShown());
            assertTrue(status.getText() + " can't be read", !status.isShown() || androidx.core.graphics.ColorUtils.calculateContrast(status.getCurrentTextColor(), ((android.graphics.drawable.GradientDrawable) status.getBackground()).getColor().getDefaultColor()) >= 4.5);
        }
        TestApp.tap(select.findViewById(R.id.tv_right));
        return Robolectric.buildActivity(AuthRecordActivity.class, TestApp.started(AuthRecordActivity.class)).setup().get();
    }

    /** Today as the stand-in keeps a record's time (yyyy-MM-dd HH:mm:ss). */
    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
    }
}
