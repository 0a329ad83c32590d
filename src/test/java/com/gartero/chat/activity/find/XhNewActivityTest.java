package com.gartero.chat.activity.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.adapter.XhTjNewAdapter;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.fragment.HotCircleFragment;
import com.gartero.chat.fragment.HotCircleFragment2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Organisations: the associations (mark 2) the platform holds show on the associations page's hot list, and its search finds them by name; one opened by a non-member offers no management (管理). */
@RunWith(RobolectricTestRunner.class)
public class XhNewActivityTest {

    @Test
    public void associationsAreListed() {
        TestApp.smsLogin("13800000025");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9301\",\"title\":\"医师协会\",\"mark\":\"2\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9302\",\"title\":\"护理学会\",\"mark\":\"2\"}");
        // A mark 3 record is stored as well, so the list can be shown to hold only the mark that
        // was asked for.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9303\",\"title\":\"医学杂志\",\"mark\":\"3\"}");
        // mark is passed as the string "2", and the assertions below expect only mark 2 records on
        // the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XhNewActivity.class).putExtra("mark", "2");
        XhNewActivity page = Robolectric.buildActivity(XhNewActivity.class, intent).setup().get();
        HotCircleFragment2 hot = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof HotCircleFragment2) hot = (HotCircleFragment2) f;
        // hot is assigned inside the loop, so a lambda cannot capture it; list is the effectively
        // final copy that the waits use.
        HotCircleFragment2 list = hot;
        assertTrue("the associations are not listed", TestApp.waitUntil(() -> titles(list).contains("医师协会") && titles(list).contains("护理学会"), 5000));
        // This runs once the wait has seen both associations, so the journal has had the same load
        // in which to appear.
        assertTrue("a journal is listed among the associations", !titles(list).contains("医学杂志"));
        assertTrue(TestApp.shows(list.mHeadBinding.toRankText, "排行榜")); // it opens the rankings (HotCircleFragment2.kt:69-73)
        assertTrue("热门协会 and 排行榜 are not above the list they head", TestApp.shows(list.mHeadBinding.headerText, "热门协会")
                && TestApp.above(list.mHeadBinding.rankList, list.mHeadBinding.headerText, list.mHeadBinding.toRankText));
        TestApp.tap(list.mHeadBinding.toRankText);
        // Tapping 排行榜 must start RankActivity.
        TestApp.started(RankActivity.class);
        assertFalse("a view no code reads stands on the page", TestApp.outsideRows(page.getWindow().getDecorView(), R.id.tv_name)); // its tv_input, tv_common and cb_new are gone from every layout
        androidx.viewpager.widget.ViewPager pages = page.findViewById(R.id.vp_pager);
        assertTrue(TestApp.shows(page.findViewById(R.id.tv_mine), "我的") && TestApp.shows(page.findViewById(R.id.tv_recommended), "推荐"));
        TestApp.tap(page.findViewById(R.id.tv_mine));
        // The pager index is read straight after each tap, with no wait.
        assertTrue("我的 does not open its page", pages.getCurrentItem() == 1);
        TestApp.tap(page.findViewById(R.id.tv_recommended));
        assertTrue("推荐 does not open its page", pages.getCurrentItem() == 0);
        // The search icon in iv_right_first must sit above the pages next to the back icon, and
        // fl_back must stay hidden.
        assertTrue("返回/搜索 are not above the pages, or a dead 返回 shows", TestApp.above(pages, page.findViewById(R.id.iv_back), page.findViewById(R.id.iv_right_first)) && !page.findViewById(R.id.fl_back).isShown());
        assertTrue("a second back, or a 搜索/查看 that does nothing, shows", !page.findViewById(R.id.iv_left).isShown() && !page.findViewById(R.id.iv_search).isShown()
                && !page.findViewById(R.id.fl_right).isShown() && TestApp.shows(page.findViewById(R.id.iv_right_first), "搜索"));
        TestApp.tap(page.findViewById(R.id.iv_right_first));
        ZzSearchV2Activity search = Robolectric.buildActivity(ZzSearchV2Activity.class, TestApp.started(ZzSearchV2Activity.class)).setup().get();
        View found = search.getWindow().getDecorView();
        // layOut runs on each poll, so the list the search opens with is bound before holds reads
        // it.
        assertTrue("the search's list did not open", TestApp.waitUntil(() -> { TestApp.layOut(found); return TestApp.holds(found, "医师协会"); }, 15000)); // its first page, as it opens
        assertTrue("the search box and 返回 are not above the list", TestApp.above(search.findViewById(R.id.fl_content), search.findViewById(R.id.et_search), search.findViewById(R.id.iv_back)));
        ((EditText) search.findViewById(R.id.et_search)).setText("护理");
        // Typing 护理 matches only one association name, so the other must leave the list.
        assertTrue("the search lists every association", TestApp.waitUntil(() -> { TestApp.layOut(found); return TestApp.holds(found, "护理学会") && !TestApp.holds(found, "医师协会"); }, 15000));
        ArrayList<View> named = new ArrayList<>();
        found.findViewsWithText(named, "护理学会", View.FIND_VIEWS_WITH_TEXT);
        View row = named.get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        TestApp.tap(row);
        ZzDetailV2Activity home = Robolectric.buildActivity(ZzDetailV2Activity.class, TestApp.started(ZzDetailV2Activity.class)).setup().get();
        // A non-null circle on the detail page is taken as the sign that it has loaded.
        assertTrue("the association does not open", TestApp.waitUntil(() -> home.circle != null, 15000));
        // The caller never joined this association, so the management icon must stay hidden.
        assertTrue("a non-member is offered the management", !home.findViewById(R.id.iv_manager).isShown());
    }

    @Test
    public void aTurnedPageKeepsItsKindAndItsWayBack() {
        TestApp.smsLogin("13800000026");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9311\",\"title\":\"心内协会\",\"mark\":\"2\"}");
        // One association and one mark 7 conference are stored, and the page is opened for mark 7.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9312\",\"title\":\"学术年会\",\"mark\":\"7\"}");
        // The caller is recorded as a joined member of the association, so 我的 on the conference
        // page has a record it must not list.
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9311\",\"uuid\":\"" + com.gartero.chat.entity.UserInfo.getInstance().getUuid() + "\",\"role\":1,\"isJoin\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XhNewActivity.class).putExtra("mark", "7");
        // recreate rebuilds the activity and its fragments, and the page's kind and its way back
        // must survive that.
        XhNewActivity page = Robolectric.buildActivity(XhNewActivity.class, intent).setup().recreate().get(); // the phone turned: the system rebuilds the pages
        HotCircleFragment2 hot = null;
        HotCircleFragment mine = null;
        // HotCircleFragment2 is tested first; mine stays null if no other HotCircleFragment is
        // found, and requireView below then fails.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof HotCircleFragment2) hot = (HotCircleFragment2) f; else if (f instanceof HotCircleFragment) mine = (HotCircleFragment) f;
        HotCircleFragment2 list = hot;
        // 热门协作 is the conference page's header, and the list must hold the conference but not the
        // association.
        assertTrue("the conferences' page turned into the associations'", TestApp.shows(hot.mHeadBinding.headerText, "热门协作")
                && TestApp.waitUntil(() -> titles(list).contains("学术年会") && !titles(list).contains("心内协会"), 15000));
        BackendStandIn.put("healthno", "{\"cycleId\":\"9313\",\"title\":\"冬季年会\",\"mark\":\"7\"}");
        // The conference stored after the first load can only appear if the DynaEvent posted on
        // the default EventBus makes the shown list reload.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.gartero.chat.entity.event.DynaEvent(1)); // as a joined or left conference does
        assertTrue("the page shown is not the one refreshed", TestApp.waitUntil(() -> titles(list).contains("冬季年会"), 15000));
        View none = mine.requireView().findViewById(R.id.ll_none);
        // Once the backend has answered, a visible ll_none means 我的 found no conference for the
        // caller.
        assertTrue("我的 lists the caller's association among the conferences", TestApp.waitUntil(() -> TestApp.answered() && none.getVisibility() == View.VISIBLE, 15000));
        androidx.viewpager.widget.ViewPager pages = page.findViewById(R.id.vp_pager);
        TestApp.tap(page.findViewById(R.id.tv_mine));
        TestApp.tap(none.findViewById(R.id.btn_none));
        // The empty state's button must move the pager back to page 0.
        assertTrue("the empty 我的's button does not go back to 推荐", pages.getCurrentItem() == 0);
    }

    /**
     * Flattens the hot list adapter's data, which is a list of pages each holding circles, into
     * one list of titles; it returns an empty list while no adapter is set.
     */
    private static List<String> titles(HotCircleFragment2 hot) {
        List<String> out = new ArrayList<>();
        XhTjNewAdapter adapter = (XhTjNewAdapter) hot.mHeadBinding.rankList.getAdapter();
        if (adapter != null) for (List<? extends CircleEntity> pageOf : adapter.getData()) for (CircleEntity c : pageOf) out.add(c.getTitle());
        return out;
    }
}
