package com.gartero.chat.activity.find;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import com.gartero.chat.adapter.CircleListAdapter2;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.gartero.chat.entity.CircleEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Health accounts: the platform's organisations are listed, and a row opens that organisation with the articles sent to it that it published in its audit, counted, and its label strip switches to the hottest of them (最热); followed, it opens again as followed (已关注, 1人关注). */
@RunWith(RobolectricTestRunner.class)
public class JkhActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the rank's badge drawn as on a phone
    public void organisationsAreListed() {
        PublishArticleActivityTest.login("13800000291", "王芳");
        // The organisations are put in before the articles, whose publish calls name them by title
        // as the third argument.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9101\",\"title\":\"心血管健康号\",\"mark\":\"3\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9102\",\"title\":\"儿童健康号\",\"mark\":\"3\"}");
        // Two articles go to 心血管健康号 and one to 儿童健康号; the first two make the count 2篇文章, and the
        // third is the one the detail must leave out.
        PublishArticleActivityTest.publish("心衰的随访", "正文", "心血管健康号");
        PublishArticleActivityTest.publish("高血压用药", "正文", "心血管健康号");
        PublishArticleActivityTest.publish("儿童哮喘", "正文", "儿童健康号");
        // The articles were published under 王芳's login; from here on the test acts as another
        // user.
        TestApp.smsLogin("13800000029"); // the organisation's manager publishes what was sent to it
        // Only 9101's articles are approved, so 儿童哮喘, sent to 9102, must stay out of both article
        // lists below.
        ArticleManagerActivityTest.approveAll("9101");
        JkhActivity jkh = Robolectric.buildActivity(JkhActivity.class).setup().get();
        RecyclerView rows = jkh.rvRecycle; // the list, not the tabs above it
        assertTrue("the search box stands under the organisations", TestApp.above(rows, jkh.findViewById(R.id.et_search)));
        assertTrue("全部组织 shows a second back", jkh.findViewById(R.id.iv_back).isShown() && !jkh.findViewById(R.id.iv_title_left).isShown());
        // titles reads the adapter's data, so this passes once both organisations are loaded,
        // whether or not their rows are on screen.
        assertTrue("the organisations are not listed", TestApp.waitUntil(() -> titles(rows).contains("心血管健康号")
                && titles(rows).contains("儿童健康号"), 5000));
        assertFalse("the circles' 创建 stands on the organisations", jkh.findViewById(R.id.tv_create).isShown());
        CircleActivityTest.rankOnBadge(rows, titles(rows).get(0), "1"); // the hot list's first row: its rank on its badge
        // at is an adapter position taken from the data; each retry scrolls to it and lays the
        // list out again, because findViewHolderForAdapterPosition finds only rows that are bound
        // and attached.
        int at = titles(rows).indexOf("心血管健康号");
        assertTrue(TestApp.waitUntil(() -> { rows.scrollToPosition(at); TestApp.layOut(rows); return rows.findViewHolderForAdapterPosition(at) != null && rows.findViewHolderForAdapterPosition(at).itemView.isShown(); }, 5000));
        assertEquals("心血管健康号", ((TextView) rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_title_item)).getText().toString());
        tap(rows.findViewHolderForAdapterPosition(at).itemView);
        // The tap only starts the detail; the started Intent is read back and reused to build the
        // page, here and again after the follow.
        Intent next = shadowOf(jkh).getNextStartedActivity();
        assertEquals("9101", next.getStringExtra("cycleId"));
        JkhDetailActivity detail = Robolectric.buildActivity(JkhDetailActivity.class, next).setup().get();
        assertTrue("the black back/more pair stands beside the white one on open", detail.findViewById(R.id.iv_back).isShown() && detail.findViewById(R.id.iv_more).isShown()
                && !detail.findViewById(R.id.iv_back_black).isShown() && !detail.findViewById(R.id.iv_more_black).isShown());
        assertTrue("返回 or ⋯ takes the row", TestApp.wraps(detail.findViewById(R.id.iv_back)) && TestApp.wraps(detail.findViewById(R.id.iv_more)));
        TestApp.layOut(detail.findViewById(R.id.iv_back));
        // With the toolbar no taller than the status bar, nothing but the bar's own space lies
        // above 返回.
        assertTrue("an empty toolbar above 返回", detail.findViewById(R.id.tb_mytitle).getHeight() <= com.gartero.chat.utils.ScreenUtils.getStatusBarHeight(detail));
        assertTrue("返回 lies under the status bar", TestApp.belowStatusBar(detail, detail.findViewById(R.id.iv_back)));
        View articles = detail.findViewById(R.id.vp_pager);
        // The pager is laid out on each retry so its pages' rows exist before their texts are
        // searched.
        assertTrue("the organisation's articles are not listed", TestApp.waitUntil(() -> { TestApp.layOut(articles);
            return TestApp.holds(articles, "心衰的随访") && TestApp.holds(articles, "高血压用药"); }, 15000));
        // 儿童哮喘 belongs to the other organisation and was never approved, so its absence shows the
        // page keeps to its own organisation.
        assertFalse(TestApp.holds(articles, "儿童哮喘"));
        assertTrue("the articles are not counted", TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_num), "2篇文章"), 5000));
        RecyclerView tabs = detail.findViewById(R.id.rv_tab); // the label strip: 最新, 最热 and the organisation's labels
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(tabs, "最热"), 5000));
        // Every child showing 最热 is tapped; with one such tab this selects it, and the pager is
        // then expected on page 1, after 最新.
        for (int i = 0; i < tabs.getChildCount(); i++) if (TestApp.shows(tabs.getChildAt(i), "最热")) tap(tabs.getChildAt(i));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) articles).getCurrentItem());
        // fragments is indexed like the pager, so entry 1 is the 最热 page whose view is searched.
        View hot = detail.fragments.get(1).getView();
        assertTrue("the hottest articles are not listed", TestApp.waitUntil(() -> { TestApp.layOut(hot);
            return TestApp.holds(hot, "心衰的随访") && TestApp.holds(hot, "高血压用药") && !TestApp.holds(hot, "儿童哮喘"); }, 15000));
        TextView follow = detail.findViewById(R.id.tv_attent); // followed, the organisation opens again as followed, counted
        tap(follow);
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(follow, "已关注"), 5000));
        // A fresh page built from the same Intent must show the follow and the count, so both are
        // read back rather than left over from the first page's views.
        JkhDetailActivity again = Robolectric.buildActivity(JkhDetailActivity.class, next).setup().get();
        assertTrue("the follow is not kept", TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.tv_attent), "已关注")
                && TestApp.shows(again.findViewById(R.id.tv_num), "1人关注"), 5000));
        // The first detail page, still open, is the one 返回 must close.
        tap(detail.findViewById(R.id.iv_back));
        assertTrue("返回 does not close the page", detail.isFinishing());
    }

    /**
     * Maps the list's entries to their titles in data order, unwrapping LoadMoreAdapter to reach
     * CircleListAdapter2; while no adapter is set it returns an empty list, so the waits keep
     * retrying instead of throwing.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        if (rows.getAdapter() != null) for (CircleEntity c : ((CircleListAdapter2) ((LoadMoreAdapter) rows.getAdapter()).getOriginalAdapter()).getData()) out.add(c.getTitle());
        return out;
    }

    @Test
    public void organisationTurnsWithThePhone() {
        TestApp.smsLogin("13800000293");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9103\",\"title\":\"肿瘤健康号\",\"mark\":\"3\"}");
        // The page is built straight from an Intent carrying cycleId 9103; the controller is kept,
        // not just the activity, so that it can be recreated.
        org.robolectric.android.controller.ActivityController<JkhDetailActivity> page = Robolectric.buildActivity(JkhDetailActivity.class, new Intent().putExtra("cycleId", "9103")).setup();
        // No article was sent to 9103, so its page counts 0篇文章 once it has loaded.
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(page.get().findViewById(R.id.tv_num), "0篇文章"), 5000));
        page.recreate(); // the phone turned: the system makes the article pages again (NewsListFragment3.kt:23)
        // After recreate, page.get() returns the new activity, so the count is read from the
        // rebuilt page.
        assertTrue("the organisation does not open again", TestApp.waitUntil(() -> TestApp.shows(page.get().findViewById(R.id.tv_num), "0篇文章"), 5000));
    }

    @Test
    public void searchKeyOpensTheSearch() {
        TestApp.smsLogin("13800000292");
        JkhActivity jkh = Robolectric.buildActivity(JkhActivity.class).setup().get();
        TextView box = jkh.findViewById(R.id.et_search);
        box.setText("心血管");
        // The typed words must arrive in the started Intent's text extra.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key, which brings no key event
        Intent search = TestApp.started(JkhSearchActivity.class);
        assertEquals("心血管", search.getStringExtra("text"));
    }

}
