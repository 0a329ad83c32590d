package com.gartero.chat.activity.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** J070 Weekly visit: a visit type from the server's list and a slot are saved; the visit list opens the setting with them again; 门诊管理 marks today readably. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyFixedSettingActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // today's words drawn on its mark
    public void savedWeeklyVisitComesBack() {
        TestApp.smsLogin("13800000070");
        BackendStandIn.put("visitType", "{\"name\":\"普通\"}");
        BackendStandIn.put("visitType", "{\"name\":\"专家\"}");
        WeeklyFixedSettingActivity set = Robolectric.buildActivity(WeeklyFixedSettingActivity.class).setup().get();
        TestApp.tap(set.findViewById(R.id.btn_submit));
        assertEquals("请选择出诊类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TestApp.tap(set.findViewById(R.id.tv_temporary));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView menu = types.findViewById(R.id.rv_menu);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(menu); return menu.findViewHolderForAdapterPosition(0) != null && TestApp.rows(menu.getAdapter()).contains("普通"); }, 20000));
        TestApp.tap(menu.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("专家门诊", ((TextView) set.findViewById(R.id.tv_type)).getText().toString());
        RecyclerView days = set.findViewById(R.id.rv_time);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(days); return days.findViewHolderForAdapterPosition(0) != null; }, 20000));
        TestApp.tap(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_1));
        TestApp.tap(set.findViewById(R.id.btn_submit));
        assertTrue("the setting was not saved", TestApp.waitUntil(set::isFinishing, 20000));

        MyPatientVisitActivity visits = Robolectric.buildActivity(MyPatientVisitActivity.class).setup().get();
        RecyclerView rv = visits.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return TestApp.rows(rv.getAdapter()).contains("专家") && rv.findViewHolderForAdapterPosition(0) != null; }, 20000));
        while (shadowOf(visits).getNextStartedActivity() != null) { }
        TestApp.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_set));
        Intent open = shadowOf(visits).getNextStartedActivity();
        WeeklyFixedSettingActivity again = Robolectric.buildActivity(WeeklyFixedSettingActivity.class, open).setup().get();
        assertTrue(TestApp.waitUntil(() -> "专家门诊".equals(((TextView) again.findViewById(R.id.tv_type)).getText().toString()), 20000));
        assertTrue(TestApp.shows(visits.findViewById(R.id.btn_submit), "添加出诊"));
        TestApp.tap(visits.findViewById(R.id.btn_submit));
        TestApp.started(AddPatientVisitActivity.class);

        OutpatManageSettingActivity manage = Robolectric.buildActivity(OutpatManageSettingActivity.class).setup().get(); // 门诊管理, the job's entry
        RecyclerView weeks = manage.findViewById(R.id.rv_recycle);
        View today = TestApp.row(TestApp.laidOut(weeks).getChildAt(0).findViewById(R.id.rv_week), "今日");
        assertTrue("今日 can't be read", TestApp.contrast(today.findViewById(R.id.tv_month_day)) >= 4.5);
    }
}
