package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** Patient hub: the doctor's groups and the platform's labels (all, 待评估, 签约) are listed with the number of patients in each; a group opens the patient list, which shows that group's patients; the work table's hub counts them too, and as VIP those the platform marks, whose list (我的VIP患者) sorts by time from the bar above it, newest first until 时间正序 is picked. */
@RunWith(RobolectricTestRunner.class)
public class PatientManageV3ActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the list screen's bars laid out by their texts' height, as on a phone
    public void groupsShowTheirPatients() {
        TestApp.smsLogin("13800000054");
        // The platform's own labels: the hub counts their patients, the list makes them its tabs (newest first).
        BackendStandIn.put("patgroup", "{\"groupId\":\"-3\",\"name\":\"签约患者\",\"isShow\":0,\"createTime\":0}");
        BackendStandIn.put("patgroup", "{\"groupId\":\"-2\",\"name\":\"待评估\",\"isShow\":0,\"createTime\":0}");
        BackendStandIn.put("patgroup", "{\"groupId\":\"-1\",\"name\":\"全部患者\",\"isShow\":0,\"createTime\":0}");
        PersonGroupV2Activity groups = Robolectric.buildActivity(PersonGroupV2Activity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.items(groups.findViewById(R.id.rv_group)) == 3, 20000)); // the platform's three are in: a reload a new group asks for while they are out is dropped (PagingHelper.kt:218)
        PersonGroupV2ActivityTest.addGroup(groups, "术后复查");
        PersonGroupV2ActivityTest.addGroup(groups, "孕产随访");
        RecyclerView labels = groups.findViewById(R.id.rv_group);
        assertTrue(TestApp.waitUntil(() -> TestApp.items(labels) == 5, 20000)); // with the platform's three
        String groupId = ((com.gartero.chat.entity.NewLabelEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((com.github.nukc.LoadMoreWrapper.LoadMoreAdapter) labels.getAdapter()).getOriginalAdapter()).getItem(1)).getGroupId();
        BackendStandIn.put("patient", "{\"patNo\":\"p541\",\"addTime\":0,\"patName\":\"王芳\",\"isVip\":\"1\",\"groupId\":\"" + groupId + "\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p542\",\"addTime\":0,\"patName\":\"李丽\",\"groupId\":\"" + groupId + "\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p543\",\"addTime\":0,\"patName\":\"赵敏\",\"isVip\":\"1\",\"dangerLevel\":2}");

        PatientManageV3Activity hub = Robolectric.buildActivity(PatientManageV3Activity.class).setup().get();
        RecyclerView rv = hub.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6
                && TestApp.laidOut(rv).findViewHolderForAdapterPosition(5) != null && tag(rv, 2).equals("术后复查（2）") && tag(rv, 3).equals("全部患者（3）"), 20000));
        assertEquals("孕产随访（0）", tag(rv, 1));
        assertTrue(TestApp.waitUntil(() -> tag(rv, 4).equals("待评估（3）") && tag(rv, 5).equals("签约患者（3）"), 5000));
        // the header's controls say what they open (PatientManageFragment2.kt:391-407)
        android.view.View header = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestApp.shows(header.findViewById(R.id.tv_notice), "线下门诊出诊设置"));
        for (Object[] c : new Object[][]{{R.id.tv_history, "群发医信", SelectCreationMethodForPostNoticeActivity.class},
                {R.id.tv_msg, "我的患者", PatientListNewV2Activity.class}, {R.id.tv_referral, "标签管理", PersonGroupV2Activity.class}}) {
            assertTrue(TestApp.shows(header.findViewById((Integer) c[0]), (String) c[1]));
            tap(header.findViewById((Integer) c[0]));
            TestApp.started((Class<?>) c[2]);
        }
        android.view.View search = hub.findViewById(R.id.tv_menu); // the patient search, above the rows it searches (PatientManageV3Activity.kt:78-79)
        assertTrue("搜索 is not above the rows", TestApp.shows(search, "搜索") && TestApp.above(hub.findViewById(R.id.viewPager), search));
        tap(search);
        TestApp.started(SearchPatEvaActivity.class);

        // 待评估 opens the list; its tab lists the three it counts (as 签约患者's does)
        while (shadowOf(hub).getNextStartedActivity() != null) { }
        tap(rv.findViewHolderForAdapterPosition(4).itemView);
        PatientListNewV2Activity eva = Robolectric.buildActivity(PatientListNewV2Activity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ViewPager evaPager = eva.findViewById(R.id.viewPager);
        assertTrue(TestApp.waitUntil(() -> evaPager.getAdapter() != null && evaPager.getAdapter().getCount() == 3, 20000));
        com.flyco.tablayout.SlidingTabLayout tabs = eva.findViewById(R.id.tabLayout);
        assertEquals("待评估", tabs.getTitleView(1).getText().toString());
        TestApp.tabsReadable(tabs);
        tap((android.view.View) tabs.getTitleView(1).getParent());
        RecyclerView evaRows = eva.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(evaRows); String r = TestApp.rows(evaRows.getAdapter()); return r.contains("王芳") && r.contains("李丽") && r.contains("赵敏"); }, 20000));

        while (shadowOf(hub).getNextStartedActivity() != null) { }
        tap(rv.findViewHolderForAdapterPosition(2).itemView);
        Intent list = shadowOf(hub).getNextStartedActivity();
        assertEquals(PatientListNewV2Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("术后复查", list.getStringExtra("labelName"));
        assertEquals(groupId, list.getStringExtra("labelId"));

        // the page shown lists the group's patients alone
        PatientListNewV2Activity patients = Robolectric.buildActivity(PatientListNewV2Activity.class, list).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(patients, patients.findViewById(R.id.back)));
        ViewPager pager = patients.findViewById(R.id.viewPager);
        assertTrue(TestApp.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 20000));
        RecyclerView shown = patients.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem()).getView().findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(shown); return TestApp.rows(shown.getAdapter()).contains("李丽"); }, 20000));
        assertTrue(TestApp.rows(shown.getAdapter()).contains("王芳"));
        assertFalse(TestApp.rows(shown.getAdapter()).contains("赵敏"));
        pager.setCurrentItem(1 - pager.getCurrentItem()); // the other tab: its listener cancels the select mode of the page left

        // the V2 hub (工作台's 我的患者) counts the three: 全部 and 医评总览, 减轻 the one of dangerLevel 2, VIP the two the platform marks (isVip)
        com.gartero.chat.app.HomeActivity home = Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_work));
        assertTrue(TestApp.waitUntil(() -> home.findViewById(R.id.rv_my_fun) != null && TestApp.holds(home.findViewById(R.id.rv_my_fun), "我的患者"), 5000));
        tap(TestApp.laidOut(home.findViewById(R.id.rv_my_fun)).findViewHolderForAdapterPosition(0).itemView);
        PatientManageV2Activity v2 = Robolectric.buildActivity(PatientManageV2Activity.class, TestApp.started(PatientManageV2Activity.class)).setup().get();
        android.view.View counts = v2.getWindow().getDecorView();
        assertTrue("the tab of its page 0 does not read 我的患者", TestApp.shows(v2.findViewById(R.id.ll_tab_left), "我的患者")); // PatientManageV2Activity.kt:49-53, :61
        assertTrue("the hub does not count the patients", TestApp.waitUntil(() -> { TestApp.layOut(counts);
            return TestApp.shows(counts, "全部(3)") && TestApp.shows(counts, "医评总览(3)") && TestApp.shows(counts, "减轻 1") && TestApp.shows(counts, "VIP(2)"); }, 20000));

        // its VIP row opens 我的VIP患者 (businessType 28): the back first in the title bar, the sort bar above the list, in the window
        RecyclerView hubRows = v2.findViewById(R.id.rv_recycle);
        hubRows.scrollToPosition(6);
        tap(TestApp.row(hubRows, "VIP(2)"));
        PatientListByGroupActivity vip = Robolectric.buildActivity(PatientListByGroupActivity.class, TestApp.started(PatientListByGroupActivity.class)).setup().get();
        assertTrue("drawn under the status bar, or the back not first", TestApp.belowStatusBar(vip, vip.findViewById(R.id.iv_title_back))
                && TestApp.top(vip.findViewById(R.id.iv_title_back)) < TestApp.top(vip.findViewById(R.id.tv_title)) && TestApp.top(vip.findViewById(R.id.tv_title)) < TestApp.top(vip.findViewById(R.id.tv_right)));
        RecyclerView vipRows = vip.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(vipRows); return TestApp.rows(vipRows.getAdapter()).contains("赵敏"); }, 20000));
        android.view.View sort = vip.findViewById(R.id.tv_sort_bed);
        assertTrue("the sort bar is not seen whole", TestApp.seesWhole(sort, "时间倒序") && TestApp.seesWhole(vip.findViewById(R.id.tv_sort_filter), "筛选"));
        assertTrue("the newest is not first", TestApp.waitUntil(TestApp::answered, 20000) && TestApp.shows(TestApp.laidOut(vipRows).getChildAt(0), "赵敏"));
        tap(sort);
        RecyclerView options = vip.getWindow().getDecorView().findViewById(R.id.rv_recycler); // the popup, laid over the screen
        assertTrue(TestApp.waitUntil(() -> TestApp.row(options, "时间正序") != null, 5000));
        assertTrue("时间正序 is not read on the sort's own panel", TestApp.contrastOn((android.view.View) options.getParent(), TestApp.row(options, "时间正序").findViewById(R.id.tv_title_item)) >= 4.5);
        tap(TestApp.row(options, "时间正序"));
        assertTrue("the sort picked is not shown, or the list not resorted", TestApp.shows(sort, "时间正序")
                && TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(vipRows).getChildAt(0), "王芳") && TestApp.seesWhole(vipRows, "王芳"), 20000));
        // 筛选: its 重置 and 确定 read on the popup's own panel (PopInHospFilter, laid last over the screen); 确定 closes it on the list
        tap(vip.findViewById(R.id.tv_sort_filter));
        android.view.ViewGroup content = vip.findViewById(android.R.id.content);
        android.view.View filter = content.getChildAt(content.getChildCount() - 1);
        TextView confirm = filter.findViewById(R.id.tv_confirm);
        assertTrue("重置 or 确定 is not read on the filter's own panel", TestApp.contrast(filter.findViewById(R.id.tv_reset)) >= 4.5 && TestApp.contrast(confirm) >= 4.5);
        tap(confirm);
        assertTrue("确定 does not close the filter on the list", !confirm.isShown() && TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(vipRows).getChildAt(0), "王芳"), 20000));
        // 管理 → 屏蔽患者: the list's own select bar, 全选 in the window, picks every row
        tap(vip.findViewById(R.id.tv_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_shield));
        android.view.View frame = vip.findViewById(R.id.fl_container);
        android.widget.CheckBox all = frame.findViewById(R.id.cb_all);
        assertTrue("全选 is not seen whole", TestApp.seesWhole(all, "全选"));
        all.setPressed(true); // a touch
        tap(all);
        assertTrue(TestApp.shows(frame.findViewById(R.id.tv_selected), "已选 3 人"));
    }

    /** Without a label the list has no page: a search, marking all read (更多) and the menu's 消息 leave it open. */
    @Test
    public void listWithoutLabelsStaysOpen() {
        TestApp.smsLogin("13800000055");
        PatientListNewV2Activity list = Robolectric.buildActivity(PatientListNewV2Activity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.answered() && ((ViewPager) list.findViewById(R.id.viewPager)).getAdapter() != null, 20000));
        ((TextView) list.findViewById(R.id.et_search)).setText("王");
        tap(list.findViewById(R.id.tv_read));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        tap(list.findViewById(R.id.tv_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_post_msg));
        assertFalse(list.isFinishing());
    }

    private static String tag(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_tag_name)).getText().toString();
    }
}
