/*
 * Drives the v2 identity-authentication screens end to end under Robolectric. Each test logs in by
 * SMS through TestApp, allows media picking, and seeds BackendStandIn with the dictionary rows the
 * screens load. It then builds each activity in turn, fills its fields, taps its controls and
 * polls conditions with a timeout. Each later screen is built from the intent the previous tap
 * started (TestApp.started), so the steps only work in their written order. A send is judged by a
 * dialog showing or the activity finishing. What was sent is read back through a list activity and
 * its detail activity by photosShown.
 */
package com.gartero.chat.activity.auth.v2;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthDetailForAssociationActivity;
import com.gartero.chat.activity.auth.AuthDetailForHealthUserActivity;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.auth.ChooseProfessionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** Identity authentication v2: a profession, the real name with both ID photos and a common-user form with its certificate are sent; the user's authentications are listed, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyAuthV2ActivityTest {

    /**
     * Walks the common-user chain of profession, real name, then form. It adds a second record
     * through AuthForms so that the list's order can be checked, then opens the older record's
     * detail.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picked profession's word drawn
    public void authenticationsAreListedAndOpenTheirDetail() {
        TestApp.smsLogin("13800000015");
        TestApp.allowMedia();
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        // As the auth type list opens it for the common-user type.
        ChooseProfessionActivity choose = Robolectric.buildActivity(ChooseProfessionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseProfessionActivity.class).putExtra("authType", "3")).setup().get();
        RecyclerView professions = choose.findViewById(R.id.rv_recycle);
        assertFalse("two backs", choose.findViewById(R.id.iv_back).isShown());
        // The chooser loads its rows asynchronously, so the count is polled for up to 20 s before
        // any row can be tapped.
        assertTrue(TestApp.waitUntil(() -> professions.getChildCount() == 5, 20000));
        // Submit stays disabled until a profession row is picked; it is tapped only after the
        // first row below.
        assertFalse(choose.findViewById(R.id.tv_submit).isEnabled());
        TestApp.tap(professions.getChildAt(0));
        // laidOut forces a layout pass, so the contrast is measured on the row as drawn in its
        // picked state; 4.5 is the least ratio accepted.
        assertTrue("the picked profession's word does not read on its panel", TestApp.contrast(TestApp.laidOut(professions).getChildAt(0).findViewById(R.id.name)) >= 4.5);
        TestApp.tap(choose.findViewById(R.id.tv_submit));
        // Built from the intent that the chooser's submit started, so the real-name page receives
        // whatever extras the chooser put in it.
        AuthRealnameV2Activity realname = Robolectric.buildActivity(AuthRealnameV2Activity.class,
                TestApp.started(AuthRealnameV2Activity.class)).setup().get();
        ((EditText) realname.findViewById(R.id.et_name)).setText("李明");
        ((EditText) realname.findViewById(R.id.et_id)).setText("11010519491231002X");
        // Kept in a local so that its enabled state can be checked between the two photo taps.
        View next = realname.findViewById(R.id.btn_submit);
        TestApp.tap(realname.findViewById(R.id.iv_id_zheng));
        // With the name, the ID and only the front photo set, the button must still be disabled.
        // It becomes tappable only once the back photo (iv_id_fan) is added as well.
        assertFalse("one ID photo is enough", next.isEnabled());
        TestApp.tap(realname.findViewById(R.id.iv_id_fan));
        TestApp.tap(next);
        // Like the real-name page, the form is built from the intent the previous submit started.
        AuthCommonV2Activity form = Robolectric.buildActivity(AuthCommonV2Activity.class,
                TestApp.started(AuthCommonV2Activity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_company)).setText("城东中学");
        ((EditText) form.findViewById(R.id.et_dept)).setText("教务处");
        ((EditText) form.findViewById(R.id.et_job)).setText("教师");
        RecyclerView cert = form.findViewById(R.id.rv_cert);
        // The certificate list starts with exactly one child, the add tile. A picked photo makes
        // it two, which is what the wait after the tap counts on.
        assertTrue(TestApp.waitUntil(() -> cert.getChildCount() == 1, 20000));
        // Submit is checked disabled while the certificate list holds only the add tile.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        // Because allowMedia was called, tapping the add tile returns a photo, and the list grows
        // from 1 to 2 children.
        TestApp.tap(cert.getChildAt(0).findViewById(R.id.iv_publich_add));
        assertTrue("no certificate", TestApp.waitUntil(() -> cert.getChildCount() == 2, 20000));
        TestApp.tap(form.findViewById(R.id.btn_submit));
        // A dialog that is both present and showing is the only sign of the send that the test
        // checks here.
        assertTrue("not sent", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        // A second record is sent so that the list below holds two rows and their order can be
        // asserted.
        AuthForms.submitCommonAuth("城西小学", "德育处");

        MyAuthV2Activity list = Robolectric.buildActivity(MyAuthV2Activity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_auth);
        // Exactly two rows are expected: the form's record and the AuthForms record.
        assertTrue("nothing listed", TestApp.waitUntil(() -> rv.getChildCount() == 2, 20000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the default label is in: its answer rebinds the rows (MyAuthV2Activity.kt:174)
        // Row 0 holds the record sent last (城西小学) and row 1 the one sent first (城东中学), so the list
        // shows the newest first.
        assertEquals("城西小学", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_org)).getText().toString());
        assertEquals("城东中学", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_org)).getText().toString());
        assertFalse("a stray 认证 under the list", TestApp.outsideRows(list.getWindow().getDecorView(), R.id.tv_auth_checked)); // each row has its own (item_auth_record_v2.xml)
        assertTrue("two backs, or the back under the list", TestApp.above(rv, list.findViewById(R.id.iv_title_back)) && !list.findViewById(R.id.iv_back).isShown());
        assertTrue("the title bar's top is drawn under the status bar", TestApp.belowStatusBar(list, list.findViewById(R.id.iv_right)));

        // Row 1 is the older record, the one sent through the form. Its detail intent must still
        // carry authType "3", the value the chooser was opened with.
        tap(rv.getChildAt(1));
        Intent open = TestApp.started(AuthDetailForHealthUserActivity.class);
        assertEquals("3", open.getStringExtra("authType"));
        android.widget.GridView shown = Robolectric.buildActivity(AuthDetailForHealthUserActivity.class, open).setup().get().findViewById(R.id.gv_media);
        // A GridView makes its children only during layout, so each poll lays it out first. One
        // child means the single certificate that was sent.
        assertTrue("the certificate is not shown", TestApp.waitUntil(() -> { TestApp.layOut(shown); return shown.getChildCount() == 1; }, 20000));
    }

    /**
     * Picks a magazine through the association list's result, picks the only job from a dialog,
     * adds a work proof and sends. It then checks the proof on the part-time list's detail.
     */
    @Test
    public void magazineAuthenticationIsSentWithTheJobPicked() {
        TestApp.smsLogin("13800000016");
        TestApp.allowMedia();
        BackendStandIn.put("dict:magzine_post", "{\"dictLabel\":\"编委\",\"dictValue\":\"2\"}");
        AuthMagazineV2Activity form = Robolectric.buildActivity(AuthMagazineV2Activity.class).setup().get();
        tap(form.findViewById(R.id.ll_ass_name));
        // startedForResult yields the intent that the list was started with, and receiveResult
        // matches the result to that request. The form therefore gets assId 7 and the name as if
        // they had been chosen in the list.
        org.robolectric.Shadows.shadowOf(form).receiveResult(TestApp.startedForResult(form, com.gartero.chat.activity.auth.AssociationListActivity.class),
                android.app.Activity.RESULT_OK, new Intent().putExtra("assId", 7).putExtra("assName", "中华心血管病杂志")); // the magazine picked in the list
        tap(form.findViewById(R.id.ll_job_zz));
        assertTrue("no job picker", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000));
        // The picker is kept so that the send check below can tell a newly shown dialog apart from
        // this one.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        tap(confirm(picker.getWindow().getDecorView())); // 编委, the one job
        assertTrue(TestApp.shows(form.findViewById(R.id.tv_zz_job), "编委"));
        RecyclerView cert = form.findViewById(R.id.rv_cert_zz);
        // As on the common form, the work-proof list starts with only its add tile.
        assertTrue(TestApp.waitUntil(() -> cert.getChildCount() == 1, 20000));
        tap(cert.getChildAt(0).findViewById(R.id.iv_publich_add));
        assertTrue("no work proof", TestApp.waitUntil(() -> cert.getChildCount() == 2, 20000));
        tap(form.findViewById(R.id.btn_submit));
        // The picker stays the latest dialog until another one shows, so the send is proved by a
        // different dialog that is showing.
        assertTrue("not sent", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing(), 20000));
        // Magazine records are read back from MyPartTimeAuthActivity, and their photos are shown
        // in grid_media.
        assertEquals("the work proof is not shown", 1, photosShown(MyPartTimeAuthActivity.class, AuthDetailForAssociationActivity.class, R.id.grid_media));
    }

    /**
     * The health form is opened with authType "2". The record is read back from MyAuthV2Activity,
     * and its certificate is shown in gv_media.
     */
    @Test
    public void healthAuthenticationSendsItsCertificate() {
        TestApp.smsLogin("13814600019");
        TestApp.allowMedia();
        AuthHealthV2Activity form = Robolectric.buildActivity(AuthHealthV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthHealthV2Activity.class).putExtra("authType", "2")).setup().get();
        ((EditText) form.findViewById(R.id.et_company)).setText("仁和健康中心");
        ((EditText) form.findViewById(R.id.et_dept)).setText("体检部");
        ((EditText) form.findViewById(R.id.et_job)).setText("科员");
        RecyclerView cert = form.findViewById(R.id.rv_cert);
        // The certificate list again has one child before a photo is added.
        assertTrue(TestApp.waitUntil(() -> cert.getChildCount() == 1, 20000));
        tap(cert.getChildAt(0).findViewById(R.id.iv_publich_add));
        assertTrue("no certificate", TestApp.waitUntil(() -> cert.getChildCount() == 2, 20000));
        tap(form.findViewById(R.id.btn_submit));
        assertTrue("not sent", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        assertEquals("the certificate is not shown", 1, photosShown(MyAuthV2Activity.class, AuthDetailForHealthUserActivity.class, R.id.gv_media));
    }

    /** An association authentication sent again (its record given, as its detail's re-edit gives it) carries its job and certificate. */
    @Test
    public void associationAuthenticationSendsItsCertificate() {
        TestApp.smsLogin("13814600017");
        TestApp.allowMedia();
        // The record is given through the "entity" extra, so the company and job come from it
        // rather than from typed fields.
        com.gartero.chat.entity.AuthInfoEntity given = new com.gartero.chat.entity.AuthInfoEntity();
        given.setCompId("7");
        given.setCompName("市医师协会");
        given.setCompPostName("委员");
        given.setCompPost("3");
        // The dictionary row's dictValue equals the record's compPost "3", and its label equals
        // compPostName.
        BackendStandIn.put("dict:assoiant_post", "{\"dictLabel\":\"委员\",\"dictValue\":\"3\"}");
        AuthAssV2Activity form = Robolectric.buildActivity(AuthAssV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthAssV2Activity.class).putExtra("entity", given)).setup().get();
        RecyclerView cert = form.findViewById(R.id.rv_cert);
        assertTrue(TestApp.waitUntil(() -> cert.getChildCount() == 1, 20000));
        tap(cert.getChildAt(0).findViewById(R.id.iv_publich_add));
        assertTrue("no certificate", TestApp.waitUntil(() -> cert.getChildCount() == 2, 20000));
        tap(form.findViewById(R.id.btn_submit));
        assertTrue("not sent", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        // Association records are listed by the part-time list, which must hold exactly this one
        // row showing the job.
        RecyclerView rows = Robolectric.buildActivity(MyPartTimeAuthActivity.class).setup().get().findViewById(R.id.rv_auth);
        assertTrue("sent without its job", TestApp.waitUntil(() -> rows.getChildCount() == 1 && TestApp.shows(rows.getChildAt(0), "委员"), 20000));
        assertEquals("the certificate is not shown", 1, photosShown(MyPartTimeAuthActivity.class, AuthDetailForAssociationActivity.class, R.id.grid_media));
    }

    /** Without a follow-up page, the real name's submit sends the name and ID and closes once they are in. */
    @Test
    public void realNameAloneIsSent() {
        TestApp.smsLogin("13814600021");
        TestApp.allowMedia();
        // No intent is given, so the page has no follow-up page to open; on submit it sends and
        // finishes.
        AuthRealnameV2Activity realname = Robolectric.buildActivity(AuthRealnameV2Activity.class).setup().get();
        ((EditText) realname.findViewById(R.id.et_name)).setText("李明");
        ((EditText) realname.findViewById(R.id.et_id)).setText("11010519491231002X");
        tap(realname.findViewById(R.id.iv_id_zheng));
        tap(realname.findViewById(R.id.iv_id_fan));
        tap(realname.findViewById(R.id.btn_submit));
        // isFinishing is polled because the send completes asynchronously; the result code is read
        // only after it turns true.
        assertTrue("not sent", TestApp.waitUntil(realname::isFinishing, 20000));
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(realname).getResultCode());
    }

    /** Opens the list's one authentication and counts the photos its details show. */
    private static int photosShown(Class<? extends android.app.Activity> list, Class<? extends android.app.Activity> detail, int grid) {
        // The list must hold exactly one row, so callers need exactly one record of this kind for
        // the logged-in user.
        RecyclerView rv = Robolectric.buildActivity(list).setup().get().findViewById(R.id.rv_auth);
        assertTrue("nothing listed", TestApp.waitUntil(() -> rv.getChildCount() == 1, 20000));
        tap(rv.getChildAt(0));
        // The detail is built from the intent that the row tap started, so it shows that row's
        // record.
        android.widget.GridView shown = Robolectric.buildActivity(detail, TestApp.started(detail)).setup().get().findViewById(grid);
        // The wait's result is ignored. On timeout the count at that moment is returned, and the
        // caller's assertEquals reports it with its own message.
        TestApp.waitUntil(() -> { TestApp.layOut(shown); return shown.getChildCount() > 0; }, 20000);
        return shown.getChildCount();
    }

    /** The picker's 确定. */
    private static View confirm(View v) {
        // This is a depth-first search. It returns the first TextView, buttons included, whose
        // text equals 确定, or null if none is found. contentEquals compares the text whether or not
        // it is a String.
        if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // The first match in child order wins, and the search of siblings stops there.
                View found = confirm(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
