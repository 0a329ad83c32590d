/*
 * Robolectric tests that join a clinical trial's group end to end against BackendStandIn, which
 * each test seeds with a trial, its roles and its hospitals under one shared ctraId. Each test
 * logs in by SMS as the applicant, opens the trial detail, uses joinGroup to reach the application
 * form, picks a role and a hospital from dialogs and submits with a work-proof picture. A second
 * login acts as the trial's manager and refuses the application from the new-applications list,
 * and a third login returns to the applicant, whose same detail instance then reopens the refused
 * form. Screens started by other screens are built from the intent TestApp.started returns, and
 * their results are passed back by hand with receiveResult. The first test then goes on to
 * recommend a patient and find the patient in the trial list.
 */
package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Joining a trial (the trial detail's 进入协作组, confirmed, when not in its group): a role and the trial's hospitals are picked, the work proof is asked for, and with its picture the application is sent, and the same tap then only says it waits; refused by the trial's manager, it reopens with the reason; a patient is recommended to a doctor chosen from the platform's doctors and is listed, signed up (已报名), in 我推荐的患者. */
@RunWith(RobolectricTestRunner.class)
public class LcTestApplyJoinActivityTest {

    /**
     * Covers three submit outcomes in order: blocked with no work proof, failing with a picture
     * file that is gone, and sent on the third try; then a repeat join, a refusal, the reopened
     * form and a patient recommendation.
     */
    @Test
    public void applicationWithRoleHospitalAndWorkProofIsSent() {
        TestApp.smsLogin("13800000861");
        // Two roles are seeded, and the role check below accepts either, because this test does
        // not fix which one the picker confirms.
        BackendStandIn.put("ctra:rule", "{\"ctraId\":\"8601\",\"dictLabel\":\"研究医生\",\"dictValue\":\"1\"}");
        BackendStandIn.put("ctra:rule", "{\"ctraId\":\"8601\",\"dictLabel\":\"研究护士\",\"dictValue\":\"2\"}");
        // Two hospitals give the hospital dialog exactly two rows, so index 1 below is the second
        // one.
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8601\",\"hospId\":\"861\",\"hospName\":\"四川大学华西医院\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8601\",\"hospId\":\"862\",\"hospName\":\"中山大学肿瘤防治中心\"}");
        // The groupTitle is the text the detail is awaited on, and the groupId is passed again
        // when the manager's member screen opens.
        BackendStandIn.put("ctra", "{\"id\":8601,\"ctraId\":8601,\"title\":\"非小细胞肺癌靶向治疗研究\",\"cycleId\":\"86\",\"groupId\":\"@TGS#86\",\"groupTitle\":\"肺癌靶向协作组\"}"); // the trial and its group on the platform
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LcTestDetailActivity.class).putExtra("ctraId", "8601"); // as the trial list opens it
        LcTestDetailActivity detail = Robolectric.buildActivity(LcTestDetailActivity.class, open).setup().get();
        // The group name showing marks the detail's data as loaded before the join entry is
        // tapped.
        assertTrue("the trial's group is not shown", TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_groups_name), "肺癌靶向协作组"), 15000));
        joinGroup(detail); // 进入协作组: not in it, he applies
        // The form is built from the intent the detail actually started, so any extras the detail
        // added are kept.
        LcTestApplyJoinActivity apply = Robolectric.buildActivity(LcTestApplyJoinActivity.class, TestApp.started(LcTestApplyJoinActivity.class)).setup().get();

        TestApp.tap(apply.findViewById(R.id.tv_identity));
        // The roles are fetched before the picker dialog shows, so the wait is on a dialog being
        // up, not on the tap.
        assertTrue("the roles did not load", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        // The role dialog is kept so the hospital wait can tell a new dialog from this one, which
        // getLatestDialog would still return until another opens.
        Dialog roles = ShadowDialog.getLatestDialog();
        AuthForms.confirm(apply);
        String rule = ((TextView) apply.findViewById(R.id.tv_rule)).getText().toString();
        // The chosen role is kept and compared with the reopened form after the refusal.
        assertTrue("no role was picked: " + rule, rule.equals("研究医生") || rule.equals("研究护士"));

        TestApp.tap(apply.findViewById(R.id.tv_hosp));
        assertTrue("the hospitals are not offered", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != roles
                && TestApp.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "四川大学华西医院")
                && TestApp.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中山大学肿瘤防治中心"), 20000));
        Dialog hosps = ShadowDialog.getLatestDialog();
        RecyclerView rows = hosps.findViewById(R.id.rv_recycle);
        // The dialog's rows are laid out later than the dialog shows, so both must exist before
        // index 1 is tapped.
        assertTrue(TestApp.waitUntil(() -> rows.getChildCount() == 2, 20000));
        TestApp.tap(rows.getChildAt(1));
        TestApp.tap(hosps.findViewById(R.id.btn_submit));
        // The field's text must equal what the tapped row shows, so hosp is the second hospital as
        // displayed, reused after the refusal.
        String hosp = ((TextView) apply.findViewById(R.id.tv_hosp)).getText().toString();
        assertTrue(TestApp.shows(rows.getChildAt(1), hosp));

        ((EditText) apply.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000862");
        // Name and phone are filled but no picture is set yet, so the form stops with a toast
        // instead of sending.
        TestApp.tap(apply.findViewById(R.id.btn_submit));
        assertEquals("请上传工作证明", ShadowToast.getTextOfLatestToast());
        // Tapping the work-proof image sets a picture, and the next line deletes
        // picture_placeholder.png from the cache dir so its upload fails.
        TestApp.tap(apply.findViewById(R.id.iv_work));
        new java.io.File(apply.getCacheDir(), "picture_placeholder.png").delete(); // the picture picked is gone from the phone: its upload fails
        TestApp.tap(apply.findViewById(R.id.btn_submit));
        // Waits for the server's answer and checks the form stayed open after the failed upload.
        assertTrue("sent without its work proof", TestApp.waitUntil(TestApp::answered, 15000) && !apply.isFinishing());
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        // Tapping the image again sets the picture anew, so this submit goes through and the form
        // finishing is the sign it was sent.
        TestApp.tap(apply.findViewById(R.id.iv_work));
        TestApp.tap(apply.findViewById(R.id.btn_submit));
        assertTrue("not sent", TestApp.waitUntil(apply::isFinishing, 20000));
        assertEquals("已提交很轻，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // The same detail's join entry, tapped after sending, only toasts that the application
        // waits, so the wait is on the toast text.
        joinGroup(detail);
        assertTrue(TestApp.waitUntil(() -> "您已经提交过申请，请耐心等待".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // the trial's manager refuses it in 协作成员's 新申请; his application reopens with it and the reason
        TestApp.smsLogin("13800000863");
        // ctraRule "1" is passed as the trial's detail passes it for its manager, and the groupId
        // matches the seeded trial's group.
        TestMemManageActivity team = Robolectric.buildActivity(TestMemManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestMemManageActivity.class)
                .putExtra("ctraId", "8601").putExtra("ctraRule", "1").putExtra("groupId", "@TGS#86")).setup().get(); // 协作成员, as the trial's detail opens it for its manager
        assertTrue(TestApp.shows(team.findViewById(R.id.ctrl_new_join), "新申请"));
        TestApp.tap(team.findViewById(R.id.ctrl_new_join));
        LcTestMemApplyActivity news = Robolectric.buildActivity(LcTestMemApplyActivity.class, TestApp.started(LcTestMemApplyActivity.class)).setup().get();
        RecyclerView apps = news.findViewById(R.id.rv_recycle);
        assertTrue("the application is not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(apps), "王芳"), 15000));
        // The close button of the first row starts the refusal form for that application.
        TestApp.tap(apps.getChildAt(0).findViewById(R.id.ib_close_item));
        LcTestApplyRefuseActivity refuse = Robolectric.buildActivity(LcTestApplyRefuseActivity.class, TestApp.started(LcTestApplyRefuseActivity.class)).setup().get();
        ((EditText) refuse.findViewById(R.id.et_nickname)).setText("名额已满");
        // The reason typed into et_nickname is sent as the refusal and later shows, prefixed with
        // 驳回原因：, on the reopened form.
        TestApp.tap(refuse.findViewById(R.id.tv_commit));
        assertTrue("the refusal is not sent", TestApp.waitUntil(refuse::isFinishing, 15000));
        // Logging back in as the applicant lets the same detail instance open his refused
        // application.
        TestApp.smsLogin("13800000861");
        joinGroup(detail);
        LcTestApplyJoinActivity again = Robolectric.buildActivity(LcTestApplyJoinActivity.class, TestApp.started(LcTestApplyJoinActivity.class)).setup().get();
        // The reopened form must show the refusal reason plus the role and hospital captured
        // earlier.
        assertTrue("the refused application is not reopened", TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.tv_apply_msg), "驳回原因：名额已满")
                && TestApp.shows(again.findViewById(R.id.tv_rule), rule) && TestApp.shows(again.findViewById(R.id.tv_hosp), hosp), 15000));

        // 推荐患者 (as the trial's detail opens it): a patient, the doctor in charge chosen from the platform's doctors
        com.gartero.chat.activity.auth.AuthRealnameActivity auth = Robolectric.buildActivity(com.gartero.chat.activity.auth.AuthRealnameActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("张医生");
        ((EditText) auth.findViewById(R.id.et_id)).setText("110105194912310029");
        // The real-name form is completed first; its name is the one the doctor list shows below.
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));
        // The recommendation form takes the trial id as a String extra, as the detail's own extras
        // do.
        LcTestRecommendActivity recommend = Robolectric.buildActivity(LcTestRecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(), LcTestRecommendActivity.class).putExtra("ctraId", "8601")).setup().get();
        ((EditText) recommend.findViewById(R.id.et_name)).setText("赵患者");
        // Choosing the female button is what makes the patient's row read 女 in the trial list
        // later.
        TestApp.tap(recommend.findViewById(R.id.rb_female)); // the form offers 男 and 女
        TestApp.tap(recommend.findViewById(R.id.ll_select_doctor));
        Intent choose = TestApp.started(LcTestChooseDoctorActivity.class);
        LcTestChooseDoctorActivity doctors = Robolectric.buildActivity(LcTestChooseDoctorActivity.class, choose).setup().get();
        RecyclerView list = doctors.findViewById(R.id.rv_recycle);
        TestApp.layOut(doctors.getWindow().getDecorView());
        // The decor is laid out once, then each poll lays out the list again until a row shows the
        // doctor's name.
        assertTrue("the doctors are not listed", TestApp.waitUntil(() -> TestApp.laidOut(list).getChildCount() > 0 && TestApp.shows(list, "张医生"), 15000));
        // The row is found by its text, not its position, because more than one doctor is listed.
        TestApp.tap(java.util.stream.IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).filter(row -> TestApp.shows(row, "张医生")).findFirst().get()); // the trial's manager is listed too
        // Choosing a row finishes the picker at once, with no confirm step.
        assertTrue("the doctor is not chosen", doctors.isFinishing());
        // The picker's result is handed to the form by hand, since it is not delivered
        // automatically.
        org.robolectric.Shadows.shadowOf(recommend).receiveResult(choose, org.robolectric.Shadows.shadowOf(doctors).getResultCode(), org.robolectric.Shadows.shadowOf(doctors).getResultIntent());
        // The doctor field joins the real name and the login number with one space.
        assertEquals("张医生 13800000861", ((TextView) recommend.findViewById(R.id.tv_doctor)).getText().toString());
        TestApp.tap(recommend.findViewById(R.id.tv_submit));
        assertTrue("the patient is not recommended", TestApp.waitUntil(recommend::isFinishing, 15000));
        LcTestListActivity trials = Robolectric.buildActivity(LcTestListActivity.class).setup().get(); // 我的临床试验's 我推荐的患者: the patient under the trial, signed up (已报名)
        // Waits for the list view to exist before tapping the entry to the user's own trials.
        assertTrue("the trial list does not come", TestApp.waitUntil(() -> trials.findViewById(R.id.rv_recycle) != null, 15000)); // once his identity is known
        TestApp.tap(trials.findViewById(R.id.rl_item_active));
        android.view.View[] tab = new android.view.View[1], name = new android.view.View[1];
        assertTrue(TestApp.waitUntil(() -> (tab[0] = AuthForms.find(trials.getWindow().getDecorView(), "我推荐的患者")) != null, 15000));
        // The word 我推荐的患者 is found by text, and its parent is tapped as the clickable tab.
        TestApp.tap((android.view.View) tab[0].getParent()); // the tab, not its word
        // The patient's row text is name, two spaces, then gender, and the trial's title must show
        // with it.
        assertTrue("我推荐的患者 does not hold the patient", TestApp.waitUntil(() -> (name[0] = AuthForms.find(trials.getWindow().getDecorView(), "赵患者  女")) != null
                && TestApp.shows(trials.getWindow().getDecorView(), "非小细胞肺癌靶向治疗研究"), 15000));
        // btn_task_jd is looked up in the same parent as the patient's name, so the status read is
        // that patient's.
        assertEquals("已报名", ((TextView) ((android.view.View) name[0].getParent()).findViewById(R.id.btn_task_jd)).getText().toString());
        android.view.View screen = trials.getWindow().getDecorView(); // drawn as the page slides in
        // Each poll draws the decor into a 1080 by 2340 bitmap so the sliding page's positions are
        // current before above() compares them.
        assertTrue("the tabs, search and filters stand under what they serve", TestApp.waitUntil(() -> { screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 2340, android.graphics.Bitmap.Config.ARGB_8888)));
                return TestApp.above(trials.findViewById(R.id.viewPager), trials.findViewById(R.id.tabLayout)) && TestApp.above(trials.findViewById(R.id.fcv_container), trials.findViewById(R.id.et_search), trials.findViewById(R.id.ll_filter_status)); }, 5000));
    }

    /** The trial detail's 进入协作组, its PopLcTestAuth confirmed. */
    private static void joinGroup(LcTestDetailActivity detail) {
        // Tapping the group list opens a popup, and its confirm button is taken from the latest
        // popup window, so this must directly follow the tap.
        TestApp.tap(detail.findViewById(R.id.rv_groups));
        TestApp.tap(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
    }

    /** the hospitals sent are those the form shows: ticks changed in the hospital list and cancelled are not sent. */
    @Test
    public void cancelledHospitalTicksAreNotSent() {
        TestApp.smsLogin("13800000871");
        BackendStandIn.put("ctra:rule", "{\"ctraId\":\"8611\",\"dictLabel\":\"研究医生\",\"dictValue\":\"1\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8611\",\"hospId\":\"871\",\"hospName\":\"四川大学华西医院\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8611\",\"hospId\":\"872\",\"hospName\":\"中山大学肿瘤防治中心\"}");
        BackendStandIn.put("ctra", "{\"id\":8611,\"ctraId\":8611,\"title\":\"胃癌免疫治疗研究\",\"cycleId\":\"87\",\"groupId\":\"@TGS#87\",\"groupTitle\":\"胃癌免疫协作组\"}");
        LcTestDetailActivity detail = Robolectric.buildActivity(LcTestDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LcTestDetailActivity.class).putExtra("ctraId", "8611")).setup().get();
        assertTrue("the trial's group is not shown", TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_groups_name), "胃癌免疫协作组"), 15000));
        joinGroup(detail);
        LcTestApplyJoinActivity apply = Robolectric.buildActivity(LcTestApplyJoinActivity.class, TestApp.started(LcTestApplyJoinActivity.class)).setup().get();
        // Only one role is seeded for this trial, so confirming the picker sets that role.
        TestApp.tap(apply.findViewById(R.id.tv_identity));
        AuthForms.confirm(apply);
        TestApp.tap(apply.findViewById(R.id.tv_hosp));
        assertTrue("the hospitals are not offered", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestApp.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中山大学肿瘤防治中心"), 20000));
        Dialog hosps = ShadowDialog.getLatestDialog();
        RecyclerView rows = hosps.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> rows.getChildCount() == 2, 20000));
        TestApp.tap(rows.getChildAt(1));
        TestApp.tap(hosps.findViewById(R.id.btn_submit));
        String hosp = ((TextView) apply.findViewById(R.id.tv_hosp)).getText().toString();
        // Opening the hospital field again reuses the same dialog instance, which is why hosps and
        // rows are still valid here.
        TestApp.tap(apply.findViewById(R.id.tv_hosp)); // the list again: the other one ticked too, then 取消
        assertTrue(TestApp.waitUntil(() -> hosps.isShowing() && rows.getChildCount() == 2, 20000));
        TestApp.tap(rows.getChildAt(0));
        // Cancelling must leave the form's hospital text as it was before the extra tick.
        TestApp.tap(hosps.findViewById(R.id.tv_cancel));
        assertEquals(hosp, ((TextView) apply.findViewById(R.id.tv_hosp)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_name)).setText("李娜");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000872");
        // The picture is set once and not deleted here, so the first submit goes through.
        TestApp.tap(apply.findViewById(R.id.iv_work));
        TestApp.tap(apply.findViewById(R.id.btn_submit));
        assertTrue("not sent", TestApp.waitUntil(apply::isFinishing, 20000));
        // The refusal is needed only so the applicant can reopen the sent application and read
        // what was stored.
        TestApp.smsLogin("13800000873"); // the trial's manager refuses it, so it reopens as sent
        TestMemManageActivity team = Robolectric.buildActivity(TestMemManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestMemManageActivity.class)
                .putExtra("ctraId", "8611").putExtra("ctraRule", "1").putExtra("groupId", "@TGS#87")).setup().get();
        TestApp.tap(team.findViewById(R.id.ctrl_new_join));
        LcTestMemApplyActivity news = Robolectric.buildActivity(LcTestMemApplyActivity.class, TestApp.started(LcTestMemApplyActivity.class)).setup().get();
        RecyclerView apps = news.findViewById(R.id.rv_recycle);
        assertTrue("the application is not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(apps), "李娜"), 15000));
        TestApp.tap(apps.getChildAt(0).findViewById(R.id.ib_close_item));
        LcTestApplyRefuseActivity refuse = Robolectric.buildActivity(LcTestApplyRefuseActivity.class, TestApp.started(LcTestApplyRefuseActivity.class)).setup().get();
        ((EditText) refuse.findViewById(R.id.et_nickname)).setText("名额已满");
        TestApp.tap(refuse.findViewById(R.id.tv_commit));
        assertTrue("the refusal is not sent", TestApp.waitUntil(refuse::isFinishing, 15000));
        TestApp.smsLogin("13800000871");
        joinGroup(detail);
        LcTestApplyJoinActivity again = Robolectric.buildActivity(LcTestApplyJoinActivity.class, TestApp.started(LcTestApplyJoinActivity.class)).setup().get();
        // The reopened form's hospital must equal the one shown before cancelling, so the
        // cancelled tick was not part of what was sent.
        assertTrue("the application does not hold the hospital shown", TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.tv_apply_msg), "驳回原因：名额已满")
                && hosp.equals(((TextView) again.findViewById(R.id.tv_hosp)).getText().toString()), 15000));
    }
}
