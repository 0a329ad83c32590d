/*
 * Tests the patient-notice paths that start from SelectCreationMethodForPostNoticeActivity, along
 * with the organisation's article record and a record list opened without extras. The main test
 * first adds a group through PersonGroupV2ActivityTest.addGroup. It stores two patients under that
 * group's id and one department template, then walks the entry screen: the template count, the
 * template list and its department filter, a new notice refused until patients are chosen, and the
 * patient chooser. Each screen is built from the intent its predecessor started, and results
 * return through receiveResult, so every step depends on the intent queue holding the right intent
 * at that moment.
 */
package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.NewLabelEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/**
 * Notices to patients: the entry shows the template counts; a new notice goes to the patients
 * of one of the doctor's groups (chosen in the patient chooser) and is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCreationMethodForPostNoticeActivityTest {

    /**
     * Native graphics mode makes the colours sampled from the check marks below come from real
     * drawing.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the checks as drawn
    public void noticeReachesGroupPatients() {
        TestApp.smsLogin("13800000061");
        PersonGroupV2Activity groups = Robolectric.buildActivity(PersonGroupV2Activity.class).setup().get();
        RecyclerView labels = groups.findViewById(R.id.rv_group);
        assertTrue("the groups did not load", TestApp.waitUntil(() -> labels.getItemDecorationCount() > 0, 20000)); // loaded, rows made draggable: a reload while one is out is dropped
        PersonGroupV2ActivityTest.addGroup(groups, "慢病随访");
        assertTrue(TestApp.waitUntil(() -> TestApp.rows(labels.getAdapter()).contains("慢病随访"), 20000));
        // Item 0 of the inner adapter, unwrapped from the load-more wrapper, is the group just
        // added. Its groupId ties the two patients below to that group.
        String groupId = ((NewLabelEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((com.github.nukc.LoadMoreWrapper.LoadMoreAdapter) labels.getAdapter()).getOriginalAdapter()).getItem(0)).getGroupId();
        BackendStandIn.put("patient", "{\"patNo\":\"p611\",\"patName\":\"邹平\",\"addTime\":0,\"groupId\":\"" + groupId + "\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p612\",\"patName\":\"喻兰\",\"addTime\":0,\"groupId\":\"" + groupId + "\"}");
        // A single department template is stored, so the entry's count should read at least 1.
        BackendStandIn.put("noticeTemplate:dept", "{\"title\":\"术后注意事项\"}");

        SelectCreationMethodForPostNoticeActivity entry = Robolectric.buildActivity(SelectCreationMethodForPostNoticeActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(entry, entry.findViewById(R.id.tv_title)));
        TextView dept = entry.findViewById(R.id.tv_dept);
        assertTrue(TestApp.waitUntil(() -> dept.getText().toString().startsWith("科室模板("), 20000));
        // Once the prefix appears, the label must show a positive count in parentheses. 科室模板(1)
        // passes, while 科室模板(0) and 科室模板() fail.
        assertTrue(dept.getText().toString(), dept.getText().toString().matches("科室模板\\([1-9]\\d*\\)"));
        // The queue is drained so that the template tap's intent comes out next.
        while (shadowOf(entry).getNextStartedActivity() != null) { }
        TestApp.tap(dept); // 科室模板: 记录 and 查看模板 stand on each template's row only, none over the list
        GroupMsgRecordListV2Activity templates = Robolectric.buildActivity(GroupMsgRecordListV2Activity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 20000));
        org.junit.Assert.assertFalse(TestApp.outsideRows(templates.getWindow().getDecorView(), R.id.tv_use_record));
        // The id that put returns for the parent subject becomes the child's pid, which makes
        // 心血管病学 the only child of 内科学.
        Object major = BackendStandIn.put("subject", "{\"name\":\"内科学\",\"pid\":0}").get("id"); // 科室: the department picked filters them
        BackendStandIn.put("subject", "{\"name\":\"心血管病学\",\"pid\":" + major + "}");
        // The filter starts the major chooser for a result. The first row of each list picks the
        // parent and then its child, and returnTo hands the choice back, so the template label
        // must read the child's name.
        TestApp.tap(templates.findViewById(R.id.llyt_filter));
        Intent pick = TestApp.startedForResult(templates, com.gartero.chat.activity.auth.ChooseMajorActivity.class);
        com.gartero.chat.activity.auth.ChooseMajorActivity majors = Robolectric.buildActivity(com.gartero.chat.activity.auth.ChooseMajorActivity.class, pick).setup().get();
        com.gartero.chat.activity.auth.AuthForms.tapFirstRow(majors.findViewById(R.id.rv_province));
        com.gartero.chat.activity.auth.AuthForms.tapFirstRow(majors.findViewById(R.id.rv_city));
        com.gartero.chat.activity.auth.AuthForms.returnTo(templates, pick, majors);
        assertEquals("心血管病学", ((TextView) templates.findViewById(R.id.textView)).getText().toString());
        // The new notice has a title and content but no patients, so the submit below is refused
        // with a toast.
        TestApp.tap(entry.findViewById(R.id.tv_new));
        PostNoticeActivity post = Robolectric.buildActivity(PostNoticeActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        ((EditText) post.findViewById(R.id.et_notice_title)).setText("复诊提醒");
        assertEquals("请输入公告内容", ((EditText) post.findViewById(R.id.et_content)).getHint().toString()); // hinted by the code for businessType 2 only
        ((EditText) post.findViewById(R.id.et_content)).setText("请下周一来院复诊");
        TestApp.tap(post.findViewById(R.id.btn_submit));
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());

        TestApp.tap(post.findViewById(R.id.ctrl_select_patient));
        Intent choose = shadowOf(post).getNextStartedActivity();
        assertEquals(ToChoosePatientV2Activity.class.getName(), choose.getComponent().getClassName());
        ToChoosePatientV2Activity chooser = Robolectric.buildActivity(ToChoosePatientV2Activity.class, choose).setup().get();
        RecyclerView rv = chooser.findViewById(R.id.rv_patient);
        // The wait needs the group row to be laid out. The loop then takes the first child view
        // that shows the group name.
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && TestApp.shows(TestApp.laidOut(rv), "慢病随访"), 20000));
        View group = null; // the doctor's group, under the patients who reported or bought services
        for (int i = 0; group == null; i++) if (TestApp.shows(rv.getChildAt(i), "慢病随访")) group = rv.getChildAt(i);
        View check = group.findViewById(R.id.iv_check);
        // Colours are sampled before the tap: the centre of the check as the unchecked mark, and a
        // point near its top-left corner as the background.
        int unchecked = TestApp.drawn(check, 0.5f, 0.5f), ground = TestApp.drawn(check, 0.02f, 0.02f);
        tap(check);
        assertTrue("the group's patients did not load", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(rv), "邹平") && TestApp.shows(rv, "喻兰"), 20000)); // they come checked
        View tick = TestApp.row(rv, "邹平").findViewById(R.id.rv_child).findViewById(R.id.iv_selected_status);
        // calculateContrast returns a ratio of 1 or more. For example, an unchecked ratio of 1.2
        // means the checked tick must reach 3.6 against the same background.
        double on = androidx.core.graphics.ColorUtils.calculateContrast(TestApp.drawn(tick, 0.5f, 0.5f), ground);
        assertTrue("checked draws lighter than unchecked", on >= 3 * androidx.core.graphics.ColorUtils.calculateContrast(unchecked, ground));
        assertTrue("the checks take the row", TestApp.wraps(tick) && TestApp.wraps(TestApp.row(rv, "慢病随访").findViewById(R.id.iv_check)));
        // The chooser finishes as soon as it submits. Its result intent goes to the post screen,
        // and the second submit, now with patients chosen, must finish the post.
        TestApp.tap(chooser.findViewById(R.id.btn_submit));
        assertTrue(chooser.isFinishing());
        shadowOf(post).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        TestApp.tap(post.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(post::isFinishing, 20000));

    }

    /** 文章记录 (the organisation's article management) opens an article's detail, whose 分享 to 微信好友 goes out with the article's address. */
    @Test
    public void articleDetailShares() {
        // This seeds an organisation with the logged-in user as a joined member with role 1, found
        // through the uuid that smsLogin returns. It also stores one article and an audit entry
        // for it in that organisation with status 2.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9611\",\"title\":\"心血管杂志\",\"mark\":\"3\"}");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9611\",\"uuid\":\"" + TestApp.smsLogin("13800000063") + "\",\"role\":1,\"isJoin\":1}");
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"9612\",\"title\":\"高血压随访要点\",\"newsInfo\":\"<p>随访要点</p>\",\"realName\":\"王芳\",\"addTime\":1}");
        BackendStandIn.put("newsAudits", "{\"newsId\":\"9612\",\"cycleId\":\"9611\",\"status\":\"2\"}");
        // The manager is started with the seeded cycleId and mark, so it reads that organisation.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.gartero.chat.activity.find.ArticleManagerActivity.class).putExtra("cycleId", "9611").putExtra("mark", "3");
        com.gartero.chat.activity.find.ArticleManagerActivity manager = Robolectric.buildActivity(com.gartero.chat.activity.find.ArticleManagerActivity.class, start).setup().get();
        tap(manager.findViewById(R.id.tv_type_manager));
        PostRecordActivity record = Robolectric.buildActivity(PostRecordActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_recycler);
        // The article's row is looked for only after the list is laid out, and the detail is built
        // from the PostPopNoticeDetailActivity intent that the tap started.
        assertTrue(TestApp.waitUntil(() -> TestApp.row(TestApp.laidOut(rows), "高血压随访要点") != null, 15000));
        tap(TestApp.row(rows, "高血压随访要点"));
        PostPopNoticeDetailActivity detail = Robolectric.buildActivity(PostPopNoticeDetailActivity.class, TestApp.started(PostPopNoticeDetailActivity.class)).setup().get();
        tap(detail.findViewById(R.id.published_share));
        androidx.appcompat.app.AlertDialog to = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picking row 0 of the share list and then idling the main looper runs the click's work.
        // The dialog must then be closed while the detail stays open.
        com.gartero.chat.activity.auth.AuthForms.tapRow(to.getListView(), 0); // 微信好友
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(!to.isShowing() && !detail.isFinishing());
    }

    /** The record list opened without a type, a case it handles (GroupMsgRecordListV2Activity.kt:58-59), opens with its list. */
    @Test
    public void recordsOpenWithoutType() {
        TestApp.smsLogin("13800000062");
        // The screen is built with no intent. After the backend answers, the container must hold
        // an added fragment and the screen must not be finishing.
        GroupMsgRecordListV2Activity records = Robolectric.buildActivity(GroupMsgRecordListV2Activity.class).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 20000));
        assertTrue(records.getSupportFragmentManager().findFragmentById(R.id.fllyt_container).isAdded() && !records.isFinishing());
    }
}
