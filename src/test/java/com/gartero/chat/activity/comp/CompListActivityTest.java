/*
 * Seeds two competitions through BackendStandIn and checks that the list shows both and has no
 * complaint view. The search screen first shows the competitions, then narrows to one on the word
 * 肺癌. The detail for competition 8401 is opened directly, collected, and reopened to check that
 * the collected icon comes back. Two cases are then saved and both picked through the detail's
 * sign-up picker. The picker's result is fed back to the detail, whose entries list must show both
 * cases, and a freshly built list must count two entries.
 */
package com.gartero.chat.activity.comp;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.mcase.AddFenraLiaActivityTest;
import com.gartero.chat.activity.mcase.SearchCompActivity;
import com.gartero.chat.activity.mcase.SelectCaseActivity;
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Case competitions: the competitions held are listed and found by a word of their name, a row opens the competition's detail, whose 收藏 is kept on reopening; its 报名 picks two of the doctor's shared cases, which 参赛作品 then shows. */
@RunWith(RobolectricTestRunner.class)
public class CompListActivityTest {

    @Test
    public void competitionsAreListedAndOpen() {
        com.gartero.chat.activity.common.PublishArticleActivityTest.login("13800000841", "陈明"); // 报名 asks for a real name
        // The first competition carries more fields (imgUrl, isallow) than the second, so the list
        // is checked with both shapes of record.
        BackendStandIn.put("match", "{\"id\":\"8401\",\"imgUrl\":\"[]\",\"name\":\"全国肺癌病例大赛\",\"type\":\"6\",\"status\":\"1\",\"isallow\":\"1\",\"host\":\"某学会\"}");
        BackendStandIn.put("match", "{\"id\":\"8402\",\"name\":\"心血管疑难病例大赛\",\"type\":\"1\",\"status\":\"1\",\"host\":\"某学会\"}");

        CompListActivity comps = Robolectric.buildActivity(CompListActivity.class).setup().get();
        View root = comps.findViewById(R.id.fl_container);
        // The names may appear anywhere under fl_container, so the check does not depend on which
        // fragment lays out the rows.
        assertTrue("the competitions are not listed", TestApp.waitUntil(() -> holds(root, "全国肺癌病例大赛") && holds(root, "心血管疑难病例大赛"), 15000));
        // assertNull passes only when no view with that id exists on this screen.
        org.junit.Assert.assertNull("a chat's 投诉 stands blank over the list", comps.findViewById(R.id.tv_complaint));
        TestApp.tap(comps.findViewById(R.id.iv_right)); // 搜索
        SearchCompActivity search = Robolectric.buildActivity(SearchCompActivity.class, TestApp.started(SearchCompActivity.class)).setup().get();
        View found = search.getWindow().getDecorView();
        // Before any word is typed the search already shows competitions; this waits for that
        // first load.
        assertTrue(TestApp.waitUntil(() -> holds(found, "心血管疑难病例大赛"), 15000));
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("肺癌");
        // Both sides are checked, so a search that found 肺癌 but kept the other competition would
        // still fail.
        assertTrue("the search does not find the competition", TestApp.waitUntil(() -> holds(found, "全国肺癌病例大赛") && !holds(found, "心血管疑难病例大赛"), 15000));

        // 8401 is the id of the first competition put above.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FenraLiaCompDetailActivity.class).putExtra("matchId", "8401"); // as a row opens it
        FenraLiaCompDetailActivity detail = Robolectric.buildActivity(FenraLiaCompDetailActivity.class, open).setup().get();
        TestApp.tabsReadable(detail.getWindow().getDecorView());
        assertTrue("the detail is empty", TestApp.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_comp_name)).getText().toString().contains("全国肺癌病例大赛"), 15000));
        TestApp.tap(detail.findViewById(R.id.v_collect)); // 收藏
        assertTrue("not collected", TestApp.waitUntil(() -> collected(detail), 15000));
        // The second instance uses the same intent. It waits for the name before checking the
        // icon, so an icon read before the detail loads cannot pass.
        FenraLiaCompDetailActivity again = Robolectric.buildActivity(FenraLiaCompDetailActivity.class, open).setup().get();
        assertTrue("the collect is lost on reopening", TestApp.waitUntil(() -> ((TextView) again.findViewById(R.id.tv_comp_name)).getText().length() > 0 && collected(again), 15000));

        // Two cases are saved before 报名 so the picker has at least two rows to select.
        AddFenraLiaActivityTest.saveCase("李四", "肺结节待查", "右肺结节一例");
        AddFenraLiaActivityTest.saveCase("王五", "纵隔肿物", "前纵隔肿物一例");
        TestApp.tap(detail.findViewById(R.id.tv_sign)); // 报名
        // The started intent is kept because receiveResult below needs the same request intent to
        // route the picker's answer back.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        SelectCaseActivity picker = Robolectric.buildActivity(SelectCaseActivity.class, pick).setup().get();
        RecyclerView cases = picker.findViewById(R.id.rv_case);
        // The laid-out child count of at least two is required because the loop below reads
        // children 0 and 1.
        assertTrue("the sign-up's case picker is empty", TestApp.waitUntil(() -> holds(picker.getWindow().getDecorView(), "李四") && holds(picker.getWindow().getDecorView(), "王五") && TestApp.laidOut(cases).getChildCount() >= 2, 15000));
        for (int i = 0; i < 2; i++) TestApp.tap(cases.getChildAt(i).findViewById(R.id.iv_selected_status));
        TestApp.tap(picker.findViewById(R.id.tv_submit));
        // The picker's own result code and intent are handed to the detail, as the system would
        // deliver them when the picker finishes.
        shadowOf(detail).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView entries = detail.entriesFragment.requireView().findViewById(R.id.rv_comp); // 参赛作品
        // The list is laid out first so its rows exist before their texts are searched.
        assertTrue("the entries are not shown", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(entries), "右肺结节一例") && TestApp.shows(entries, "前纵隔肿物一例"), 15000));
        CompListActivity counted = Robolectric.buildActivity(CompListActivity.class).setup().get(); // the list counts them
        // The container is laid out again on each poll, since the count text appears only after
        // the entries load; two picked cases give 参赛作品：2个.
        assertTrue("the entries are not counted", TestApp.waitUntil(() -> { TestApp.layOut(counted.findViewById(R.id.fl_container)); return TestApp.shows(counted.findViewById(R.id.fl_container), "参赛作品：2个"); }, 15000));
    }

    /** Whether the detail's 收藏 shows the competition collected (its collected icon). */
    private static boolean collected(FenraLiaCompDetailActivity detail) {
        android.widget.ImageView icon = detail.findViewById(R.id.iv_collect);
        // A missing drawable counts as not collected; otherwise the resource the drawable was
        // created from must be the collected icon.
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_link_collected;
    }
}
