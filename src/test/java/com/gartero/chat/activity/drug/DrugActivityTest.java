/*
 * Two Robolectric tests of the drug database. The first seeds a tree of kinds, two drugs under the
 * last kind and a colleague's two notes on one of the drugs. It walks the tabs, search, sub-kind
 * list, drug list and detail screens, then collects the drug and one note. It checks both under
 * MyDrugActivity, where the note opens and is sent to its author from its 更多 popup. The list and
 * detail screens are built from hand-made Intents that carry code or drugId extras. The second
 * test checks that typing into the search box keeps its focus.
 */
package com.gartero.chat.activity.drug;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.shows;
import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Drug database: the catalogue's kinds show as tabs with their sub-kinds, a search finds a drug by name, a sub-kind leads through its last kind to the drugs and a drug's detail, where a drug not yet collected is collected and then listed under 我的, and of a colleague's two notes on it the one he collects is listed under 我的's 优秀笔记, opens there, and its row's 更多 sends it to its author (发送给作者). */
@RunWith(RobolectricTestRunner.class)
public class DrugActivityTest {

    @Test
    public void catalogueSearchAndDetail() {
        TestApp.smsLogin("13800000901");
        BackendStandIn.put("drug:code", "{\"code\":\"X01\",\"name\":\"心血管系统用药\"}");
        BackendStandIn.put("drug:code", "{\"code\":\"X02\",\"name\":\"抗感染药\"}");
        // preantCode links each kind to its parent: X0101 sits under X01 and X010101 under X0101,
        // the latter flagged isLast, and both drugs carry its code.
        BackendStandIn.put("drug:code", "{\"code\":\"X0101\",\"name\":\"抗血小板药\",\"preantCode\":\"X01\"}");
        BackendStandIn.put("drug:code", "{\"code\":\"X010101\",\"name\":\"环氧化酶抑制剂\",\"preantCode\":\"X0101\",\"isLast\":1}");
        BackendStandIn.put("drug", "{\"drugId\":9001,\"drugName\":\"阿司匹林肠溶片\",\"code\":\"X010101\",\"factory\":\"某制药厂\"}");
        BackendStandIn.put("drug", "{\"drugId\":9002,\"drugName\":\"氯吡格雷片\",\"code\":\"X010101\",\"factory\":\"某制药厂\"}");
        // Both notes are on drug 9001, open, and by the same colleague uuid; only the one
        // collected later must reach 优秀笔记.
        for (String note : new String[]{"饭后服用胃部不适少", "注意出血风险"}) // a colleague's notes on the drug
            BackendStandIn.put("tools/drug:essay", "{\"drugId\":\"9001\",\"noteInfo\":\"" + note + "\",\"open\":1,\"uuid\":\"colleague90\",\"nickName\":\"李医生\",\"noteTime\":1700000000}");

        DrugActivity drugs = Robolectric.buildActivity(DrugActivity.class).setup().get();
        View tabs = drugs.findViewById(R.id.tab_layout);
        assertTrue("the kinds are not shown", TestApp.waitUntil(() -> shows(tabs, "心血管系统用药") && shows(tabs, "抗感染药"), 5000));
        TestApp.tabsReadable(tabs);
        View pages = drugs.findViewById(R.id.view_pager);
        assertTrue("the sub-kinds are not shown", TestApp.waitUntil(() -> holds(pages, "抗血小板药"), 5000));
        // The loop walks the pager's children in order and stops at the first one holding 抗血小板药,
        // which the wait above has already found in the pager.
        View frame = null; // the kind's list stands in its page's pull-to-refresh frame
        for (int i = 0; frame == null; i++) if (holds(((ViewGroup) pages).getChildAt(i), "抗血小板药")) frame = ((ViewGroup) pages).getChildAt(i).findViewById(R.id.swipe_refresh_layout);
        // The frame is laid out before shows checks the sub-kind inside it.
        TestApp.layOut(frame);
        assertTrue("the sub-kinds stand outside their pull-to-refresh frame", shows(frame, "抗血小板药"));

        tap(drugs.findViewById(R.id.tv_search));
        Intent search = shadowOf(drugs).getNextStartedActivity();
        assertEquals(DrugSearchActivity.class.getName(), search.getComponent().getClassName());
        DrugSearchActivity find = Robolectric.buildActivity(DrugSearchActivity.class, search).setup().get();
        ((EditText) find.findViewById(R.id.et_search)).setText("阿司");
        View results = find.findViewById(R.id.fl_fragment);
        assertTrue("the search finds nothing", TestApp.waitUntil(() -> holds(results, "阿司匹林肠溶片"), 5000));
        assertFalse(holds(results, "氯吡格雷片"));

        DrugSubtypeListActivity sub = Robolectric.buildActivity(DrugSubtypeListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrugSubtypeListActivity.class)
                .putExtra("code", "X0101").putExtra("title", "抗血小板药")).setup().get(); // as the sub-kind's row opens it
        assertTrue("the sub-kind's kinds are not listed", TestApp.waitUntil(() -> holds(sub.findViewById(R.id.fl_container), "环氧化酶抑制剂"), 15000));
        // frame is reused, now for the sub-kind screen's own pull-to-refresh frame.
        TestApp.layOut(frame = sub.findViewById(R.id.swipe_refresh_layout));
        assertTrue("the last kinds stand outside their pull-to-refresh frame", shows(frame, "环氧化酶抑制剂"));
        DrugBrandListActivity brands = Robolectric.buildActivity(DrugBrandListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrugBrandListActivity.class)
                .putExtra("code", "X010101").putExtra("title", "环氧化酶抑制剂")).setup().get(); // as the last kind's row opens it
        assertTrue("the kind's drugs are not listed", TestApp.waitUntil(() -> holds(brands.getWindow().getDecorView(), "阿司匹林肠溶片") && holds(brands.getWindow().getDecorView(), "氯吡格雷片"), 15000));
        assertTrue("the drugs stand outside their pull-to-refresh frame", holds(brands.findViewById(R.id.swipe_refresh_layout), "阿司匹林肠溶片") && shows(TestApp.laidOut(brands.findViewById(R.id.rv_drug)), "氯吡格雷片"));
        DrugDetailV2Activity detail = Robolectric.buildActivity(DrugDetailV2Activity.class, new Intent(RuntimeEnvironment.getApplication(), DrugDetailV2Activity.class)
                .putExtra("drugId", "9001")).setup().get(); // as the drug's row opens it
        assertTrue("the drug's detail is not shown", TestApp.waitUntil(() -> shows(detail.headerView, "阿司匹林肠溶片"), 15000));
        android.widget.ImageView collect = detail.findViewById(R.id.iv_collect);
        // An uncollected drug must show ic_link_collect, and the tap must switch the image to
        // ic_link_collected.
        assertEquals("a drug never collected shows as collected", R.drawable.ic_link_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        TestApp.tap(collect);
        assertTrue("the collect is not shown", TestApp.waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ic_link_collected, 15000));
        // The notes list comes from the detail's noteFragment view.
        RecyclerView notes = detail.noteFragment.getView().findViewById(R.id.rv_recycle); // he collects one of the drug's notes (收藏)
        assertTrue("the drug's notes are not listed", TestApp.waitUntil(() -> shows(TestApp.laidOut(notes), "注意出血风险"), 15000));
        assertTrue("返回 stands under the notes", TestApp.above(notes, detail.findViewById(R.id.iv_back_top)));
        // Only the star on the 注意出血风险 row is tapped; 饭后服用胃部不适少 stays uncollected, which the 优秀笔记
        // check below relies on.
        tap(TestApp.row(notes, "注意出血风险").findViewById(R.id.tv_star));
        assertTrue("the note is not collected", TestApp.waitUntil(() -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 15000));
        // tv_mine is tapped on the first DrugActivity, still alive, and MyDrugActivity is built
        // from the Intent it started.
        TestApp.tap(drugs.findViewById(R.id.tv_mine));
        MyDrugActivity mine = Robolectric.buildActivity(MyDrugActivity.class, TestApp.started(MyDrugActivity.class)).setup().get();
        TestApp.tabsReadable(mine.getWindow().getDecorView());
        // 我的 must list the collected drug 9001 and not the uncollected 9002.
        assertTrue("我的 lists no collected drug", TestApp.waitUntil(() -> holds(mine.getWindow().getDecorView(), "阿司匹林肠溶片") && !holds(mine.getWindow().getDecorView(), "氯吡格雷片"), 15000));
        com.flyco.tablayout.SlidingTabLayout tabsMine = mine.findViewById(R.id.tab_layout);
        assertTrue(shows(tabsMine.getTitleView(1), "优秀笔记"));
        // Title index 1 is 优秀笔记, and fragments.get(1) is taken as that tab's page.
        tap((View) tabsMine.getTitleView(1).getParent()); // 优秀笔记: the note he collected, opened
        RecyclerView marked = mine.fragments.get(1).getView().findViewById(R.id.rv_recycle);
        assertTrue("优秀笔记 does not show the collected note", TestApp.waitUntil(() -> shows(TestApp.laidOut(marked), "注意出血风险") && !shows(marked, "饭后服用胃部不适少"), 15000));
        tap(TestApp.row(marked, "注意出血风险"));
        DrugEssayDetailActivity note = Robolectric.buildActivity(DrugEssayDetailActivity.class, TestApp.started(DrugEssayDetailActivity.class)).setup().get();
        // The note's window is laid out again on each check before seesWhole tests the note's
        // text.
        assertTrue("the note is not shown", TestApp.waitUntil(() -> { TestApp.layOut(note.getWindow().getDecorView()); return TestApp.seesWhole(note.getWindow().getDecorView(), "注意出血风险"); }, 15000));
        com.gartero.chat.activity.qa.QaActivityTest.realName("周明"); // a row's 更多 asks for a real name; its 发送给作者 sends the note's author
        // 更多 is tapped on the 优秀笔记 row, and the send control cl_two is taken from the popup window
        // Robolectric last recorded.
        tap(TestApp.row(marked, "注意出血风险").findViewById(R.id.ib_more));
        View send = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cl_two);
        assertTrue(shows(send, "发送给作者"));
        // The latest dialog is saved before the tap, so assertNotSame can tell the send's loading
        // dialog from earlier ones.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(send);
        android.app.Dialog sending = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // its loading, shown until the answer
        org.junit.Assert.assertNotSame(before, sending);
        // The send counts as done once that loading dialog stops showing while the list still
        // shows the note.
        assertTrue("发送给作者 is not sent", TestApp.waitUntil(() -> !sending.isShowing() && shows(TestApp.laidOut(marked), "注意出血风险"), 15000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the lists' reloads the send asks (DrugEssayListFragment.kt:458, :474-475)
        // The latest toast is still 收藏成功 from collecting the note, so the send raised no newer
        // toast.
        assertEquals("收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // no failure shown
    }

    @Test
    public void typingKeepsTheSearchBox() {
        TestApp.smsLogin("13800000902");
        DrugSearchActivity find = Robolectric.buildActivity(DrugSearchActivity.class).setup().get();
        EditText box = find.findViewById(R.id.et_search);
        // Focus is taken first; after one character is set, the box must still hold it.
        assertTrue(box.requestFocus());
        box.setText("阿"); // the first letter of a drug's name
        assertTrue("a typed letter takes the focus from the search box", box.hasFocus());
    }

}
