/*
 * Robolectric tests for weekly clinic visits, with visit types and visits seeded in
 * BackendStandIn. The first test saves a visit in WeeklyFixedSettingActivity. It then reopens that
 * visit from 出诊设置's list and stops it with 停诊, sets its 加号 price, and checks the 今日 mark. The
 * OutpatManageSettingActivity built midway stays alive and serves as the entry for the later
 * steps. The second test deletes one visit and taps another row before the answer arrives, then
 * checks that only the deleted row left the list.
 */
package com.gartero.chat.activity.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.widget.CustomDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** Weekly visit: a visit type from the server's list and a slot are saved; 出诊设置's visit list opens the setting with them again, a picked slot's word readable on its panel, and 停诊 stops the visit; 加号设置 lists the visit and keeps its 加号 setting; 门诊管理 marks today readably. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyFixedSettingActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // today's words drawn on its mark
    public void savedWeeklyVisitComesBack() {
        TestApp.smsLogin("13800000070");
        // Two types are seeded; the menu is filled from this list.
        BackendStandIn.put("visitType", "{\"name\":\"普通\"}");
        BackendStandIn.put("visitType", "{\"name\":\"专家\"}");
        WeeklyFixedSettingActivity set = Robolectric.buildActivity(WeeklyFixedSettingActivity.class).setup().get();
        TestApp.tap(set.findViewById(R.id.btn_submit));
        // Submitting before a type is picked must show this toast and keep the page open.
        assertEquals("请选择出诊类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TestApp.tap(set.findViewById(R.id.tv_temporary));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView menu = types.findViewById(R.id.rv_menu);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(menu); return menu.findViewHolderForAdapterPosition(0) != null && TestApp.rows(menu.getAdapter()).contains("普通"); }, 20000));
        // The menu's first row is tapped; the test expects it to set 专家, shown with 门诊 appended.
        TestApp.tap(menu.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("专家门诊", ((TextView) set.findViewById(R.id.tv_type)).getText().toString());
        RecyclerView days = set.findViewById(R.id.rv_time);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(days); return days.findViewHolderForAdapterPosition(0) != null; }, 20000));
        // Rows are weekdays, and row 1 is 周二 further down, so this picks the 上午 slot of the first
        // day.
        TestApp.tap(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_1));
        TestApp.tap(set.findViewById(R.id.btn_submit));
        assertTrue("the setting was not saved", TestApp.waitUntil(set::isFinishing, 20000));

        // This entry screen stays alive for the 加号 and 今日 steps further down.
        OutpatManageSettingActivity entry = Robolectric.buildActivity(OutpatManageSettingActivity.class).setup().get();
        TestApp.tap(entry.findViewById(R.id.tv_outpat_setting));
        MyPatientVisitActivity visits = Robolectric.buildActivity(MyPatientVisitActivity.class, TestApp.started(MyPatientVisitActivity.class)).setup().get();
        RecyclerView rv = visits.findViewById(R.id.rv_recycler);
        // The polls lay the list out until the saved 专家 visit shows and its first row has a
        // holder.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return TestApp.rows(rv.getAdapter()).contains("专家") && rv.findViewHolderForAdapterPosition(0) != null; }, 20000));
        while (shadowOf(visits).getNextStartedActivity() != null) { }
        // tv_set on the first row opens the setting again for that visit.
        TestApp.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_set));
        Intent open = shadowOf(visits).getNextStartedActivity();
        WeeklyFixedSettingActivity again = Robolectric.buildActivity(WeeklyFixedSettingActivity.class, open).setup().get();
        assertTrue(TestApp.waitUntil(() -> "专家门诊".equals(((TextView) again.findViewById(R.id.tv_type)).getText().toString()), 20000));
        RecyclerView slots = again.findViewById(R.id.rv_time);
        // A second slot is picked; the check after it concerns how that picked slot reads, not
        // whether it is saved.
        TestApp.tap(TestApp.laidOut(slots).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_select_1));
        TextView tuesday = TestApp.laidOut(slots).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_select_1);
        // 4.5 is the WCAG AA minimum contrast ratio for normal text, and the slot's word must also
        // be fully visible.
        assertTrue("周二上午 can't be read on its panel", TestApp.seesWhole(tuesday, "周二上午") && TestApp.contrast(tuesday) >= 4.5);
        assertTrue(TestApp.shows(visits.findViewById(R.id.btn_submit), "添加出诊"));
        // The visit list is still alive, and its 添加出诊 must open AddPatientVisitActivity.
        TestApp.tap(visits.findViewById(R.id.btn_submit));
        TestApp.started(AddPatientVisitActivity.class);
        TestApp.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tz));
        // Confirms 停诊 through the dialog's positive button; the row must then read 已停诊.
        TestApp.tap(((CustomDialog) ShadowDialog.getLatestDialog()).positiveBn);
        assertTrue("停诊 did not stop the visit", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rv)).contains("已停诊"), 20000));

        TestApp.tap(entry.findViewById(R.id.tv_plus_setting));
        PlusClinicSetListActivity plus = Robolectric.buildActivity(PlusClinicSetListActivity.class, TestApp.started(PlusClinicSetListActivity.class)).setup().get();
        RecyclerView items = plus.findViewById(R.id.rv_recycle);
        assertTrue("the visit has no 加号 row", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(items)).contains("未设置"), 20000));
        TestApp.tap(items.findViewHolderForAdapterPosition(0).itemView);
        // The set-up page is started for a result, so the list expects RESULT_OK back before it
        // reloads.
        Intent setting = TestApp.startedForResult(plus, PlusClinicSetUpActivity.class);
        PlusClinicSetUpActivity setUp = Robolectric.buildActivity(PlusClinicSetUpActivity.class, setting).setup().get();
        ((EditText) setUp.findViewById(R.id.et_price)).setText("5");
        TestApp.tap(setUp.findViewById(R.id.btn_submit));
        assertTrue("the 加号 setting was not saved", TestApp.waitUntil(setUp::isFinishing, 20000));
        // Activities built separately do not return results to each other here, so RESULT_OK is
        // handed to the list by hand.
        shadowOf(plus).receiveResult(setting, Activity.RESULT_OK, null);
        // The row must now show 未开启 and 号源：5, which is the price typed above.
        assertTrue("the 加号 row does not show its setting", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(items)).contains("未开启") && TestApp.texts(items).contains("号源：5"), 20000));

        RecyclerView weeks = entry.findViewById(R.id.rv_recycle);
        // Finds the cell reading 今日 in the first row's week strip.
        View today = TestApp.row(TestApp.laidOut(weeks).getChildAt(0).findViewById(R.id.rv_week), "今日");
        assertTrue("今日 can't be read", TestApp.contrast(today.findViewById(R.id.tv_month_day)) >= 4.5);
    }

    /** 出诊设置: the visit whose 删除 was confirmed leaves the list, though another row is tapped before the server answers. */
    @Test
    public void deletedVisitLeavesTheList() {
        // me is the logged-in doctor's uuid; the seeded visits carry it so they show up in this
        // doctor's list.
        String me = TestApp.smsLogin("13800002070");
        BackendStandIn.put("visit", "{\"uuid\":\"" + me + "\",\"visitType\":\"2\",\"status\":\"1\",\"outpatientType\":\"普通\"}");
        BackendStandIn.put("visit", "{\"uuid\":\"" + me + "\",\"visitType\":\"2\",\"status\":\"1\",\"outpatientType\":\"专家\"}");
        MyPatientVisitActivity visits = Robolectric.buildActivity(MyPatientVisitActivity.class).setup().get();
        RecyclerView rv = visits.findViewById(R.id.rv_recycler);
        // Each row's label is the outpatient type with 门诊 appended.
        assertTrue(TestApp.waitUntil(() -> TestApp.row(rv, "专家门诊") != null && TestApp.row(rv, "普通门诊") != null, 20000));
        TestApp.tap(TestApp.row(rv, "专家门诊").findViewById(R.id.tv_del));
        // Confirms 删除 on 专家门诊; the next line clicks before the server has answered.
        TestApp.tap(((CustomDialog) ShadowDialog.getLatestDialog()).positiveBn);
        TestApp.row(rv, "普通门诊").performClick(); // at once: a tap lets the answer in first
        assertTrue("the deleted visit stays", TestApp.waitUntil(() -> TestApp.row(rv, "专家门诊") == null, 20000));
        // The click on 普通门诊 during the pending delete must not remove that row as well.
        assertTrue("another visit left the list", TestApp.row(rv, "普通门诊") != null);
    }
}
