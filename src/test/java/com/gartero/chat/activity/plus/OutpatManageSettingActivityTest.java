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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J070 Outpatient visits: weekly visits added from the visit settings come back in the doctor's visit list. */
@RunWith(RobolectricTestRunner.class)
public class OutpatManageSettingActivityTest {

    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
    }

    /** Adds a weekly visit of the given kind on Monday morning through the add screens. */
    private static void addWeekly(MyPatientVisitActivity visits, String kind) {
        while (shadowOf(visits).getNextStartedActivity() != null) { }
        tap(visits, R.id.btn_submit);
        Intent add = shadowOf(visits).getNextStartedActivity();
        AddPatientVisitActivity chooser = Robolectric.buildActivity(AddPatientVisitActivity.class, add).setup().get();
        tap(chooser, R.id.image1);
        Intent weeklyIntent = shadowOf(chooser).getNextStartedActivity();
        WeeklyFixedSettingActivity weekly = Robolectric.buildActivity(WeeklyFixedSettingActivity.class, weeklyIntent).setup().get();
        TestApp.waitUntil(() -> false, 300);
        tap(weekly, R.id.btn_submit);
        assertEquals("请选择出诊类型", ShadowToast.getTextOfLatestToast());

        tap(weekly, R.id.tv_temporary);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.ed_custom)).setText(kind);
        custom.findViewById(R.id.btn_submit).performClick();
        RecyclerView days = weekly.findViewById(R.id.rv_time);
        TestApp.waitUntil(() -> days.findViewHolderForAdapterPosition(0) != null, 2000);
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_1).performClick();
        tap(weekly, R.id.btn_submit);
        assertTrue("the visit was not saved", TestApp.waitUntil(weekly::isFinishing, 5000));
        shadowOf(chooser).receiveResult(weeklyIntent, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        shadowOf(visits).receiveResult(add, Activity.RESULT_OK, null);
    }

    @Test
    public void addedVisitsAreListed() {
        TestApp.smsLogin("13800000070");
        OutpatManageSettingActivity settings = Robolectric.buildActivity(OutpatManageSettingActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 300);
        while (shadowOf(settings).getNextStartedActivity() != null) { }
        tap(settings, R.id.tv_outpat_setting);
        MyPatientVisitActivity visits = Robolectric.buildActivity(MyPatientVisitActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        addWeekly(visits, "专病");
        addWeekly(visits, "特需");

        RecyclerView rv = visits.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("特需门诊", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("专病门诊", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("出诊中", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_status)).getText().toString());
    }
}
