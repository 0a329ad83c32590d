package com.gartero.chat.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stub.backend.BackendStandIn;

/** Points: opening the points page checks in once a day; the day's cell and the points show it on the next visit; a task claimed shows 已领取 and its points in the balance; the points record lists both. */
@RunWith(RobolectricTestRunner.class)
public class BananaPointActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the 订阅提醒 switch drawn as on a phone
    public void dailyCheckInCountsOnce() {
        TestApp.smsLogin("13800000117");
        BananaPointActivity first = Robolectric.buildActivity(BananaPointActivity.class).setup().get();
        assertTrue("the check-in is not shown", TestApp.waitUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.gartero.chat.widget.pop.PopBananaPoint, 15000)); // the day's check-in is kept: its points popup shows
        first.finish();
        for (int visit = 0; visit < 2; visit++) { // a second visit the same day adds nothing
            BananaPointActivity page = Robolectric.buildActivity(BananaPointActivity.class).setup().resume().get();
            TextView points = page.findViewById(R.id.tv_points);
            RecyclerView week = page.findViewById(R.id.recycler);
            int today = LocalDate.now().getDayOfWeek().getValue() - 1;
            assertTrue("today's check-in is not shown", TestApp.waitUntil(() -> week.getChildCount() == 7
                    && week.getChildAt(today).isSelected() && "1".equals(points.getText().toString()), 5000));
            assertEquals(1, countSelected(week));
            if (visit == 0) assertEquals("the week's one row of check-ins takes more than its row", week.getChildAt(0).getHeight(), TestApp.laidOut(week).getHeight());
            if (visit == 0) assertTrue("我的积分 is drawn under the status bar", TestApp.belowStatusBar(page, page.findViewById(R.id.tv_title)));
            if (visit == 0) { // 订阅提醒: off, its knob white on the left; a tap turns it on, the knob on the right
                android.view.View remind = page.findViewById(R.id.ic_switch);
                assertTrue("the switch has no word beside it, or does not show off", TestApp.shows((android.view.View) remind.getParent(), "订阅提醒") && TestApp.drawn(remind, 0.25f, 0.5f) == 0xFFFFFFFF);
                TestApp.tap(remind);
                assertTrue("the switch does not show on", TestApp.waitUntil(() -> "已订阅提醒".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                        && TestApp.drawn(remind, 0.75f, 0.5f) == 0xFFFFFFFF && TestApp.drawn(remind, 0.25f, 0.5f) != 0xFFFFFFFF, 5000));
            }
            page.finish();
        }
        BackendStandIn.put("jftask", "{\"dictType\":\"jf5\",\"dictLabel\":\"完善资料\",\"dictValue\":\"10\",\"status\":\"1\",\"period\":\"1\"}"); // the platform's task, done
        BackendStandIn.put("jftask", "{\"dictType\":\"jf2\",\"dictLabel\":\"发布文章\",\"dictValue\":\"5\",\"status\":\"0\",\"period\":\"2\"}"); // and a daily one not done
        BananaPointActivity page = Robolectric.buildActivity(BananaPointActivity.class).setup().resume().get();
        ViewGroup tasks = page.findViewById(R.id.ll_new);
        assertTrue("the task is not offered", TestApp.waitUntil(() -> TestApp.shows(tasks, "待领取"), 5000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // both task lists are in (setup and resume each ask, BananaPointActivity.kt:535): each answer rebuilds the rows (BananaPointActivity.kt:242)
        TextView toDo = ((ViewGroup) page.findViewById(R.id.ll_general)).getChildAt(1).findViewById(R.id.tv_perfect_data_status); // white words on their colour: 去完成 on #2C74FE (shape_2c74fe_r100), 待领取 on an orange (shape_gradient_orange)
        assertTrue(TestApp.shows(toDo, "去完成") && 0xFF2C74FE == readableOn(toDo));
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(readableOn(tasks.getChildAt(1).findViewById(R.id.tv_perfect_data_status)), hsv);
        assertTrue("待领取 is not on an orange", hsv[0] >= 15 && hsv[0] <= 45);
        TestApp.tap(tasks.getChildAt(1).findViewById(R.id.tv_perfect_data_status));
        ShadowActivity.IntentForResult[] pop = new ShadowActivity.IntentForResult[1]; // the login's own next screen was started first
        assertTrue("no points shown for the claim", TestApp.waitUntil(() -> (pop[0] = shadowOf(page).getNextStartedActivityForResult()) != null
                && PointsPopActivity.class.getName().equals(pop[0].intent.getComponent().getClassName()), 5000));
        PointsPopActivity claimed = Robolectric.buildActivity(PointsPopActivity.class, pop[0].intent).setup().get();
        TestApp.tap(claimed.findViewById(R.id.btn_sure));
        shadowOf(page).receiveResult(pop[0].intent, shadowOf(claimed).getResultCode(), shadowOf(claimed).getResultIntent());
        assertTrue("the claimed task or its points are not shown", TestApp.waitUntil(() -> TestApp.shows(tasks, "已领取")
                && "11".equals(((TextView) page.findViewById(R.id.tv_points)).getText().toString()), 5000));
        TestApp.tap(page.findViewById(R.id.tv_details));
        PointDetailActivity detail = Robolectric.buildActivity(PointDetailActivity.class, TestApp.started(PointDetailActivity.class)).setup().get();
        RecyclerView records = detail.findViewById(R.id.rv_points);
        assertTrue("the check-in or the task is not in the points record", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(records));
            return shown.contains("打卡\n") && shown.contains("+1\n") && shown.contains("完善资料\n") && shown.contains("+10\n");
        }, 5000));
        assertTrue("积分记录's title bar is not above the records", TestApp.above(records, detail.findViewById(R.id.tv_title), detail.findViewById(R.id.iv_back)));
    }

    /** The colour v's white words stand on, asserted readable on it (contrast 3:1 at least). */
    private static int readableOn(TextView v) {
        int bg = ((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor().getDefaultColor();
        assertTrue(v.getCurrentTextColor() == 0xFFFFFFFF && androidx.core.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, bg) >= 3);
        return bg;
    }

    private static int countSelected(RecyclerView week) {
        int n = 0;
        for (int i = 0; i < week.getChildCount(); i++) if (week.getChildAt(i).isSelected()) n++;
        return n;
    }
}
