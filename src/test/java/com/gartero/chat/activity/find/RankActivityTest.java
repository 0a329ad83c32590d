package com.gartero.chat.activity.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.account.ChooseSubjectActivity;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.adapter.RankZzAdapter;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.fragment.AttentTabFragment;
import com.gartero.chat.fragment.CircleHomeFragment;
import com.gartero.chat.fragment.HomeNewFragment;
import com.gartero.chat.fragment.HomeNewFragmentTest;
import com.gartero.chat.fragment.RankCycleFragment;
import com.gartero.chat.fragment.RankFragment;
import com.gartero.chat.fragment.RankKsFragment;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/**
 * Rankings: the journals (mark 3) the platform holds are ranked on the journals tab; the departments tab
 * opens on the subject the user chose (ChooseSubjectActivity) and ranks the departments (mark 6) of it, its 全部 clearing a province picked; the circles tab's 创建圈子 opens the circle form; a circle's creator
 * opens it from the circles tab as its member (退出圈子); for a doctor in no circle the follow tab's 话题圈 lists the posts in circles only.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Test
    public void journalsAreRanked() {
        TestApp.smsLogin("13800000030");
        // Both journal records carry mark 3, and both must reach the journals tab's list.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9401\",\"title\":\"中华内科杂志\",\"mark\":\"3\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9402\",\"title\":\"中华儿科杂志\",\"mark\":\"3\"}");
        Object heart = BackendStandIn.put("subject", "{\"name\":\"心血管内科\",\"pid\":0}").get("id");
        Object nerve = BackendStandIn.put("subject", "{\"name\":\"神经内科\",\"pid\":0}").get("id");
        // Each department names its subject by the id that put returned for that subject, so only
        // the department tied to the chosen subject may appear on the departments tab.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9403\",\"title\":\"协和心内科\",\"mark\":\"6\",\"subject\":\"" + heart + "\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9404\",\"title\":\"华西神经内科\",\"mark\":\"6\",\"subject\":\"" + nerve + "\"}");
        ChooseSubjectActivity choose = Robolectric.buildActivity(ChooseSubjectActivity.class).setup().get();
        RecyclerView subjects = choose.findViewById(R.id.recycler);
        assertTrue(TestApp.waitUntil(() -> subjects.getChildCount() == 2, 5000));
        // Each subject row is checked for the wanted name, since the test does not fix the order
        // of the two rows; only the matching row is tapped before submitting.
        for (int i = 0; i < 2; i++) if (TestApp.shows(subjects.getChildAt(i), "心血管内科")) TestApp.tap(subjects.getChildAt(i));
        TestApp.tap(choose.findViewById(R.id.btn_submit));
        // The chooser finishing is taken as the sign that the subject was saved, and the ranking
        // screen opened next reads that choice.
        assertTrue("the subject was not saved", TestApp.waitUntil(choose::isFinishing, 5000));
        // The index extra picks the opening tab; the intent is kept so the circles step can copy
        // it with a different index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("index", 2);
        RankActivity page = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        assertTrue("返回, 分享 and the title are not above the tabs", TestApp.above(page.findViewById(R.id.tabLayout), page.findViewById(R.id.iv_back), page.findViewById(R.id.iv_share), page.findViewById(R.id.iv_title)));
        RankFragment journals = null;
        // The fragment manager is scanned for the tab's fragment; if none is found the variable
        // stays null and the next line throws a NullPointerException.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RankFragment) journals = (RankFragment) f;
        RecyclerView rows = journals.getView().findViewById(R.id.rv_recycle);
        // titles reads the adapter's data rather than row views, so titles count even before their
        // rows are laid out.
        assertTrue("the journals are not ranked", TestApp.waitUntil(() -> titles(rows).contains("中华内科杂志")
                && titles(rows).contains("中华儿科杂志"), 5000));
        RankKsFragment depts = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RankKsFragment) depts = (RankKsFragment) f;
        View tab = depts.getView();
        // The other department differs only by its subject id, so its absence shows that the tab
        // filters by the saved subject and not only by mark.
        assertTrue("the departments tab is not on the chosen subject", TestApp.waitUntil(() -> TestApp.shows(tab.findViewById(R.id.tv_xk), "心血管内科")
                && TestApp.holds(tab, "协和心内科") && !TestApp.holds(tab, "华西神经内科"), 15000));
        // on the 科室 tab no filter that does nothing shows, and 全部 clears the province picked (the platform's regions)
        BackendStandIn.put("region", "{\"cityId\":91,\"parentId\":0,\"name\":\"四川省\",\"areaCode\":\"91\"}");
        // The tab layout's first child holds the tab views, and its child at position 1 is the
        // departments tab.
        TestApp.tap(((ViewGroup) ((ViewGroup) page.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        assertFalse("an unbound filter shows", tab.findViewById(R.id.cl_xk).isShown() || tab.findViewById(R.id.cl_quan).isShown());
        TestApp.tap(tab.findViewById(R.id.tv_two));
        // tv_two opens a province picker, and confirming it picks the one region stored just
        // above, so tv_two must then read that name.
        AuthForms.confirm(page);
        assertTrue(TestApp.shows(tab.findViewById(R.id.tv_two), "四川省"));
        TestApp.tap(tab.findViewById(R.id.tv_one));
        // After tapping 全部, tv_two must go back to 不限 and the subject's department must still be
        // listed, which shows the province was dropped.
        assertTrue("全部 does not clear the province", TestApp.shows(tab.findViewById(R.id.tv_one), "全部") && TestApp.shows(tab.findViewById(R.id.tv_two), "不限")
                && TestApp.waitUntil(() -> TestApp.holds(tab, "协和心内科"), 5000));

        CircleActivityTest.createCircles("13800000130", "心内科病例讨论"); // a circle, its creator on the circles tab
        // new Intent(intent) copies the component and extras, and putExtra replaces index with 3
        // so the circles tab opens.
        RankActivity again = Robolectric.buildActivity(RankActivity.class, new Intent(intent).putExtra("index", 3)).setup().get();
        RankCycleFragment circles = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) if (f instanceof RankCycleFragment) circles = (RankCycleFragment) f;
        RecyclerView ranked = circles.getView().findViewById(R.id.rv_recycle);
        // layOut runs inside the condition, so each poll sees rows bound from the latest data.
        assertTrue("the circle is not ranked", TestApp.waitUntil(() -> { TestApp.layOut(ranked); return TestApp.shows(ranked, "心内科病例讨论"); }, 15000));
        RecyclerView trades = circles.getView().findViewById(R.id.rv_left); // 热门圈子 and the platform's trades: the circles start just under their rows
        // More than one child means the trade rows have loaded; the trade list's height must equal
        // its last row's bottom, and the circle list must start where the trade list ends, so no
        // blank room lies between them.
        assertTrue("empty room under the trade rows", TestApp.waitUntil(() -> TestApp.laidOut(trades).getChildCount() > 1
                && trades.getHeight() == trades.getChildAt(trades.getChildCount() - 1).getBottom() && ranked.getTop() == trades.getBottom(), 5000));
        View create = circles.getView().findViewById(R.id.tv_create); // the tab's 创建圈子 opens the circle form
        assertTrue(TestApp.shows(create, "创建圈子"));
        TestApp.tap(create);
        // started returns the intent the tap fired, and the form is built from it, so the form
        // gets the same extras.
        CircleCreateActivity form = Robolectric.buildActivity(CircleCreateActivity.class, TestApp.started(CircleCreateActivity.class)).setup().get();
        assertTrue(form.findViewById(R.id.et_title).isShown());
        TestApp.tap(ranked.getChildAt(0));
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, TestApp.started(CircleDetailActivity.class)).setup().get();
        // On the detail page, the submit button reading 退出圈子 is how the creator is shown to be a
        // member.
        assertTrue("the creator is offered to join his circle", TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.btn_submit), "退出圈子"), 15000));

        // other doctors' posts, one in the circle; a doctor in no circle finds only that one on the follow tab's 话题圈
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"9501\",\"uuid\":\"doc-1\",\"newsInfo\":\"圈内病例\",\"cycleId\":\"" + detail.cycleId + "\"}");
        // Only the first post carries the circle's cycleId, read from the opened detail page; this
        // one has none, so it lies in no circle.
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"9502\",\"uuid\":\"doc-2\",\"newsInfo\":\"圈外随笔\"}");
        // A fresh account is a viewer in no circle, which is the case the 话题圈 filter is checked
        // for.
        TestApp.smsLogin("13800000230");
        // The controller is kept as well as the activity, so the page can be recreated at the end.
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = turned.get();
        TestApp.tap(home.findViewById(R.id.rb_explore));
        assertTrue(TestApp.waitUntil(() -> HomeNewFragmentTest.find(home.getSupportFragmentManager(), AttentTabFragment.class) != null, 15000));
        ViewGroup follow = HomeNewFragmentTest.find(home.getSupportFragmentManager(), HomeNewFragment.class).getView().findViewById(R.id.tabLayout);
        TestApp.tap(((ViewGroup) follow.getChildAt(0)).getChildAt(0)); // 关注
        // The follow tab has its own tab layout; its child 0 holds the tab views, and the third of
        // those is 话题圈.
        ViewGroup sub = (ViewGroup) ((ViewGroup) HomeNewFragmentTest.find(home.getSupportFragmentManager(), AttentTabFragment.class).getView().findViewById(R.id.tabLayout)).getChildAt(0);
        TestApp.tap(sub.getChildAt(2)); // 话题圈
        assertTrue("话题圈 does not list the circle's post alone", TestApp.waitUntil(() -> {
            CircleHomeFragment topics = HomeNewFragmentTest.find(home.getSupportFragmentManager(), CircleHomeFragment.class);
            // The topics fragment, its dynamic page and that page's adapter may not exist yet when
            // polling starts, so each is null-checked on every poll and the condition stays false
            // until all three exist.
            if (topics == null || topics.getDynamicFragment() == null || topics.getDynamicFragment().adapter == null) return false;
            TestApp.layOut(topics.getDynamicFragment().getView());
            // shows checks that the circle's post is displayed, and holds checks that the other
            // post is not found anywhere on the page.
            return TestApp.shows(topics.getDynamicFragment().getView(), "圈内病例") && !TestApp.holds(topics.getDynamicFragment().getView(), "圈外随笔");
        }, 15000));
        View mine = HomeNewFragmentTest.find(home.getSupportFragmentManager(), CircleHomeFragment.class).getDynamicFragment().getView().findViewById(R.id.tv_all);
        assertTrue(TestApp.shows(mine, "我在的圈子"));
        TestApp.tap(mine);
        // Tapping 我在的圈子 must start CircleMyActivity with a mark extra of the string "1".
        org.junit.Assert.assertEquals("1", TestApp.started(com.gartero.chat.activity.find.CircleMyActivity.class).getStringExtra("mark"));
        turned.recreate(); // the phone turned: the home and its circle tabs are rebuilt
        // After recreate, turned.get() returns the rebuilt activity, and its fragment manager must
        // hold a topics fragment again.
        assertTrue(HomeNewFragmentTest.find(turned.get().getSupportFragmentManager(), CircleHomeFragment.class) != null);
    }

    @Test
    public void followFromThePeopleList() {
        TestApp.smsLogin("13800000330");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9601\",\"uuid\":\"doc-9601\",\"title\":\"赵明远\",\"mark\":\"5\"}"); // a doctor of the people channel, no hot doctors
        com.gartero.chat.activity.rw.RwChannelActivity page = Robolectric.buildActivity(com.gartero.chat.activity.rw.RwChannelActivity.class).setup().get();
        // The list comes from the channel fragment's view; requireView throws an
        // IllegalStateException if the fragment has no view yet.
        RecyclerView people = page.getChannelFragment().requireView().findViewById(R.id.rv_recycle);
        assertTrue("the doctor is not listed", TestApp.waitUntil(() -> TestApp.row(people, "赵明远") != null, 15000));
        TestApp.tap(TestApp.row(people, "赵明远").findViewById(R.id.btn_attrent)); // its follow reads the main list's row (PersonListFragment.kt:147-148)
        // The row is looked up again on each poll rather than reused, so the check reads whichever
        // row shows the name at that moment.
        assertTrue("the follow is not shown", TestApp.waitUntil(() -> TestApp.answered() && TestApp.shows(TestApp.row(people, "赵明远"), "已关注"), 15000));
    }

    @Test
    public void majorLabelOpensTheMajors() {
        TestApp.smsLogin("13800000430");
        View channel = Robolectric.buildActivity(com.gartero.chat.activity.rw.RwChannelActivity.class).setup().get().getChannelFragment().requireView();
        // The label is tapped only after the backend has answered and findViewById finds it, so
        // the tap never gets a null view.
        assertTrue(TestApp.waitUntil(() -> TestApp.answered() && channel.findViewById(R.id.tab_action_text) != null, 15000));
        TestApp.tap(channel.findViewById(R.id.tab_action_text)); // the header's major label
        // The check here is the call to started for the major chooser; the intent it returns is
        // not used.
        TestApp.started(com.gartero.chat.activity.auth.ChooseMajorActivity.class);
    }

    /**
     * Collects the titles in a ranking list, and returns an empty list while no adapter is set, so
     * polls can begin before the tab loads; the load-more wrapper is unwrapped to reach the
     * ranking adapter's data.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        if (rows.getAdapter() != null) for (CircleEntity c : ((RankZzAdapter) ((LoadMoreAdapter) rows.getAdapter()).getOriginalAdapter()).getData()) out.add(c.getTitle());
        return out;
    }
}
