package com.gartero.chat.activity.star;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.laidOut;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Star doctor master: the part that runs, an income cell opening the departments' tabs, and from a row of my earnings (shown until the page loads) to the record of the incomes the server gives. */
@RunWith(RobolectricTestRunner.class)
public class StarDoctorMasterActivityTest {

    @Test
    public void earningsListTheIncomes() {
        TestApp.smsLogin("13800010109");
        String uuid = UserInfo.getInstance().getUuid();
        BackendStandIn.put("income", "{\"uuid\":\"" + uuid + "\",\"name\":\"邀请专家奖励\",\"amount\":\"20.00\"}");
        BackendStandIn.put("income", "{\"uuid\":\"" + uuid + "\",\"name\":\"智连患者奖励\",\"amount\":\"5.00\"}");
        StarDoctorMasterActivity master = Robolectric.buildActivity(StarDoctorMasterActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(master, master.findViewById(R.id.tv_title)));
        RecyclerView invited = laidOut(master.findViewById(R.id.rv_invited)); // its three rows take their own room, no more
        assertTrue("the invited grid stands taller than its rows", invited.getChildCount() > 0 && invited.getHeight() - invited.getChildAt(invited.getChildCount() - 1).getBottom() < 48 * invited.getResources().getDisplayMetrics().density);
        tap(laidOut(master.findViewById(R.id.rv_income)).getChildAt(0)); // 直接服务科室: its departments' screen opens with its six tabs
        DirectServiceDeptActivity dept = Robolectric.buildActivity(DirectServiceDeptActivity.class, shadowOf(master).getNextStartedActivity()).setup().get();
        com.flyco.tablayout.SlidingTabLayout tabs = dept.findViewById(R.id.tabLayout);
        assertTrue("the tabs are not shown", tabs.getTabCount() == 6 && TestApp.shows(tabs, "全部") && TestApp.shows(tabs, "被收回"));
        TestApp.tabsReadable(dept.getWindow().getDecorView());
        assertTrue("the tabs stand under their pages", TestApp.above(dept.findViewById(R.id.viewPager), tabs));
        tap(master.findViewById(R.id.tv_my_income));
        MyPromotionEarningsActivity earnings = Robolectric.buildActivity(MyPromotionEarningsActivity.class, shadowOf(master).getNextStartedActivity()).setup().get();
        RecyclerView months = earnings.findViewById(R.id.rv_recycle);
        laidOut(months); // its footer binds and posts the page's request: its empty answer would replace the placeholder rows
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the request goes out
        com.lzy.okgo.OkGo.getInstance().cancelAll(); // a slow network: the answer has not come when the user taps
        tap(months.getChildAt(0)); // a placeholder row (收益记录)
        EarningsRecordActivity record = Robolectric.buildActivity(EarningsRecordActivity.class, shadowOf(earnings).getNextStartedActivity()).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_recycle);
        assertTrue("the incomes are not listed", TestApp.waitUntil(() -> TestApp.rows(rows.getAdapter()).contains("邀请专家奖励") && TestApp.rows(rows.getAdapter()).contains("智连患者奖励"), 15000));
    }
}
