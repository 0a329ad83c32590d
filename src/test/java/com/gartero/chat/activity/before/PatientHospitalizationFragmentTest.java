package com.gartero.chat.activity.before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity;
import com.gartero.chat.activity.patient.PatientListNewV2Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inpatients: the patient list opens as the team screen opens it (team and tab extras); its
 * inpatient tab, made as the list makes it, heads its list with the team's name and lists the team's inpatients;
 * a row opens that patient's detail; the days a patient has been in are counted in China's days (GMT+8).
 */
@RunWith(RobolectricTestRunner.class)
public class PatientHospitalizationFragmentTest {

    @Test
    public void inpatientTabShowsTeam() {
        TestApp.smsLogin("13800000060");
        long day = 86400, now = System.currentTimeMillis() / 1000; // waiting 6 and 4 days
        stub.backend.BackendStandIn.put("patient", "{\"patNo\":\"p604\",\"patName\":\"卫东\",\"teamId\":\"t60\",\"status\":\"01\",\"addTime\":" + (now - 6 * day) + "}");
        stub.backend.BackendStandIn.put("patient", "{\"patNo\":\"p605\",\"patName\":\"沈兰\",\"teamId\":\"t60\",\"status\":\"01\",\"addTime\":" + (now - 4 * day) + "}");
        stub.backend.BackendStandIn.put("patient", "{\"patNo\":\"p601\",\"reportId\":\"601\",\"patName\":\"邵军\",\"teamId\":\"t60\",\"status\":\"01\",\"addTime\":0}");
        stub.backend.BackendStandIn.put("patient", "{\"patNo\":\"p602\",\"cardNo\":\"c602\",\"patName\":\"柏琳\",\"teamId\":\"t60\",\"status\":\"01\",\"addTime\":0}");
        stub.backend.BackendStandIn.put("patient", "{\"patNo\":\"p603\",\"patName\":\"殷实\",\"teamId\":\"t60\",\"status\":\"02\",\"addTime\":0}");
        Intent open = new Intent().putExtra("teamId", "t60").putExtra("teamName", "心内一组").putExtra("position", 6);
        PatientListNewV2Activity list = Robolectric.buildActivity(PatientListNewV2Activity.class, open).setup().get();
        assertTrue(TestApp.waitUntil(() -> ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.viewPager)).getAdapter() != null, 20000)); // its labels are in and its tabs made
        assertFalse(list.isFinishing());
        TestApp.tabsReadable(list.getWindow().getDecorView());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PatientHospitalizationFragment tab = PatientHospitalizationFragment.newInstance(14, "t60", "心内一组");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(TestApp.waitUntil(() -> tab.getView().getRootView().findViewById(R.id.tv_filter_default) != null, 20000)); // the teams are in and the list, with its header, made
        assertEquals("心内一组", ((TextView) tab.getView().getRootView().findViewById(R.id.tv_filter_default)).getText().toString());
        assertTrue("the sort filter shows no word", TestApp.shows(tab.getView().getRootView().findViewById(R.id.tv_filter_main), "排序")); // its handler: the sort popup (PatientHospitalizationFragment.kt:201, :407)
        androidx.recyclerview.widget.RecyclerView rv = tab.getView().findViewById(R.id.rv_recycle);
        assertTrue(rv.isShown());
        assertTrue(TestApp.waitUntil(() -> TestApp.rows(rv.getAdapter()).contains("邵军") && TestApp.rows(rv.getAdapter()).contains("柏琳"), 20000));
        assertFalse(TestApp.rows(rv.getAdapter()).contains("殷实"));
        // 排序 → 排队天数从多到少 (sent as " t.add_time asc ", PopPatEduDefaultFilter.kt:39): 卫东, waiting 6 days, above 沈兰, 4
        TestApp.tap(tab.getView().getRootView().findViewById(R.id.tv_filter_main));
        TestApp.tap(TestApp.row(host.findViewById(R.id.rv_recycler), "排队天数从多到少"));
        assertTrue("the list is not in the order asked", TestApp.waitUntil(() -> {
            String shown = TestApp.rows(rv.getAdapter());
            return TestApp.shows(tab.getView().getRootView().findViewById(R.id.tv_filter_main), "排队天数从多到少")
                    && shown.contains("沈兰") && shown.contains("卫东") && shown.indexOf("卫东") < shown.indexOf("沈兰");
        }, 20000));

        TestApp.layOut(rv); // the select bar (group_opt) stands in select mode only, entered by 编辑状态 and left by 取消
        assertFalse("the select bar stands before select mode", tab.getView().findViewById(R.id.btn_submit).isShown() || tab.getView().findViewById(R.id.cb_all).isShown());
        assertTrue(TestApp.shows(tab.getView().findViewById(R.id.tv_edit_state), "编辑状态"));
        TestApp.tap(tab.getView().findViewById(R.id.tv_edit_state));
        TestApp.layOut(rv);
        assertTrue(tab.getView().findViewById(R.id.btn_submit).isShown() && tab.getView().findViewById(R.id.cb_all).isShown());
        // its 提交 gives the ticked patients the status picked (PatientHospitalizationFragment.kt:343-350): 邵军, in hospital, leaves the list
        TestApp.tap(TestApp.row(rv, "邵军"));
        TestApp.tap(tab.getView().findViewById(R.id.btn_submit));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TestApp.tap(picker.findViewById(R.id.rb_ing));
        TestApp.tap(picker.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(() -> TestApp.rows(rv.getAdapter()).contains("柏琳") && !TestApp.rows(rv.getAdapter()).contains("邵军"), 20000));
        // 韩梅 came in an hour before the later of the last midnights in China (GMT+8), whose days the list counts, and at Greenwich, the test's zone
        long china = (now + 8 * 3600) / day * day - 8 * 3600, greenwich = now / day * day;
        stub.backend.BackendStandIn.put("patient", "{\"patNo\":\"p606\",\"patName\":\"韩梅\",\"teamId\":\"t60\",\"status\":\"02\",\"ryTime\":" + (Math.max(china, greenwich) - 3600) + "}");
        PatientHospitalizationFragment in = PatientHospitalizationFragment.newInstance(16, "t60", "心内一组"); // 在院: his row dated by the move
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, in).commitNow();
        String admitted = "入院日期：" + com.gartero.chat.utils.DateUtils2.formatIsoDate(System.currentTimeMillis()) + "(已在院1天)";
        assertTrue("在院 does not date his admission today", TestApp.waitUntil(() -> TestApp.row(in.getView().findViewById(R.id.rv_recycle), "邵军") != null
                && TestApp.shows(TestApp.row(in.getView().findViewById(R.id.rv_recycle), "邵军"), admitted), 20000));
        assertTrue("韩梅's days are not counted in China's", TestApp.shows(TestApp.row(in.getView().findViewById(R.id.rv_recycle), "韩梅"), "(已在院" + (china > greenwich ? 2 : 1) + "天)"));
        TestApp.tap(tab.getView().findViewById(R.id.btn_cancel));
        TestApp.layOut(rv);
        assertFalse(tab.getView().findViewById(R.id.btn_submit).isShown());

        // a patient's row opens the patient's detail, which finds the patient among the team's (teamPats)
        TestApp.layOut(rv);
        TestApp.tap(rv.findViewHolderForAdapterPosition(1).itemView); // under the header, the newest: 柏琳
        PatientHospitalizationDetailsActivity detail = Robolectric.buildActivity(PatientHospitalizationDetailsActivity.class,
                TestApp.started(PatientHospitalizationDetailsActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> "柏琳".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()), 20000));
        assertEquals("院前", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());

        // 分组标签: a label made there (its 添加 opens the new-label form) comes checked, 保存 keeps the patient's labels, shown when it opens again
        TestApp.tap(detail.findViewById(R.id.tv_manage_label));
        PatientSetTeamLabelActivity labels = Robolectric.buildActivity(PatientSetTeamLabelActivity.class, TestApp.started(PatientSetTeamLabelActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 20000));
        assertEquals("添加", ((TextView) labels.findViewById(R.id.tv_save)).getText().toString());
        TestApp.tap(labels.findViewById(R.id.tv_save));
        Intent form = TestApp.startedForResult(labels, CreateNewIdeaLabelActivity.class);
        CreateNewIdeaLabelActivity label = Robolectric.buildActivity(CreateNewIdeaLabelActivity.class, form).setup().get();
        ((android.widget.EditText) label.findViewById(R.id.et_content)).setText("术后随访");
        TestApp.tap(label.findViewById(R.id.tv_save));
        assertTrue(TestApp.waitUntil(label::isFinishing, 20000));
        org.robolectric.Shadows.shadowOf(labels).receiveResult(form, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(label).getResultIntent());
        assertTrue(TestApp.waitUntil(() -> TestApp.rows(((androidx.recyclerview.widget.RecyclerView) labels.findViewById(R.id.rv_add_label)).getAdapter()).contains("术后随访"), 20000));
        assertEquals("保存", ((TextView) labels.findViewById(R.id.btn_add)).getText().toString());
        TestApp.tap(labels.findViewById(R.id.btn_add));
        assertTrue(TestApp.waitUntil(labels::isFinishing, 20000));
        TestApp.tap(detail.findViewById(R.id.tv_manage_label));
        PatientSetTeamLabelActivity again = Robolectric.buildActivity(PatientSetTeamLabelActivity.class, TestApp.started(PatientSetTeamLabelActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(again.findViewById(R.id.rv_add_label)), "术后随访"), 20000));
    }
}
