package com.gartero.chat.activity.find;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import com.gartero.chat.fragment.HotSearchFragment;
import com.gartero.chat.fragment.SearchComprehensiveFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Global search: articles published with the searched word come back on the search's comprehensive page, their titles shown without the 加入查看 that nothing handles there (a post of the word, which has no title, not among them), and a hit opens its detail; the 热门动态 tab lists the post and opens it. */
@RunWith(RobolectricTestRunner.class)
public class OverallSearchResultV2ActivityTest {

    @Test
    public void matchingPostsAreFound() {
        PublishArticleActivityTest.login("13800000022", "王芳");
        // Two of the three titles hold 肺炎, so the comprehensive page should list exactly two;
        // 高血压用药 and the post are the cases that must stay out.
        for (String title : new String[]{"肺炎病例分享", "社区肺炎随访", "高血压用药"}) PublishArticleActivityTest.publish(title, "正文");
        DynamicIssueActivity issue = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get(); // a post (no title) of the word
        ((EditText) issue.findViewById(R.id.et_title)).setText("肺炎康复动态");
        TestApp.tap(issue.findViewById(R.id.btn_save));
        // The issue screen finishes once its save is done, so the post exists before the search
        // starts.
        assertTrue(TestApp.waitUntil(issue::isFinishing, 15000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverallSearchResultV2Activity.class).putExtra("keyWord", "肺炎");
        // The controller is kept for the lifecycle calls that bring this screen back after the
        // results.
        org.robolectric.android.controller.ActivityController<OverallSearchResultV2Activity> screen = Robolectric.buildActivity(OverallSearchResultV2Activity.class, intent).setup();
        OverallSearchResultV2Activity search = screen.get();
        TestApp.tabsReadable(search.getWindow().getDecorView());
        TestApp.layOut(search.findViewById(R.id.vp_pager));
        // Heights are never negative, so a sum of zero checks that each list takes no room.
        assertEquals("the empty history and hot lists take room above the hot pages", 0, search.findViewById(R.id.lv_history).getHeight() + search.findViewById(R.id.rv_hot).getHeight());
        assertFalse("删除历史 shows with no history", search.findViewById(R.id.iv_del_history).isShown());
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("肺炎", box.getText().toString());
        // Both the down and up events of Enter are sent, so a listener reacting to either one
        // fires; the next started activity must then be the results.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), next.getComponent().getClassName());

        AllSearchActivity results = Robolectric.buildActivity(AllSearchActivity.class, next).setup().get();
        // The wait's result is not asserted; a missing fragment fails on the get() below with
        // NoSuchElementException.
        TestApp.waitUntil(() -> results.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchComprehensiveFragment), 5000);
        Fragment page = results.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchComprehensiveFragment).findFirst().get();
        RecyclerView articles = page.getView().findViewById(R.id.rv_article);
        // Two items are expected: the two 肺炎 articles, without 高血压用药 and without the post.
        assertTrue("the matching posts are not found", TestApp.waitUntil(() -> articles.getAdapter() != null
                && articles.getAdapter().getItemCount() == 2, 5000));
        assertEquals(View.VISIBLE, articles.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.tv_none_view).getVisibility());
        TestApp.tabsReadable(results.getWindow().getDecorView()); // the result kinds' tabs drawn readable
        assertTrue("the kinds' tabs stand under their pages", TestApp.above(results.findViewById(R.id.vp_search), results.findViewById(R.id.tabLayout)));

        TestApp.layOut(articles);
        assertTrue("the articles' heading stands under them", TestApp.above(articles, page.getView().findViewById(R.id.tv_tag_article)));
        // The first child must be 社区肺炎随访, which was published after 肺炎病例分享.
        assertTrue("the hit shows no title", TestApp.shows(articles.getChildAt(0), "社区肺炎随访"));
        assertFalse("the hit shows 加入查看, which nothing handles there", articles.getChildAt(0).findViewById(R.id.btn_join_item).isShown());
        tap(articles.getChildAt(0)); // the newest hit
        Intent open = TestApp.started(NewsDetailActivity.class);
        assertTrue("the hit does not open", open != null);
        // The opened newsId, written as a JSON pair, must be found in the adapter's rows, so the
        // tap opened a listed hit.
        assertTrue(TestApp.rows(articles.getAdapter()).contains("\"newsId\":\"" + open.getStringExtra("newsId") + "\""));

        screen.pause().stop().restart().resume(); // back on the search screen (the results' shared-element exit has ended)
        // The tab strip's first child holds the tabs, and index 1 is the second tab, checked to
        // read 热门动态 before it is tapped.
        View hotPosts = ((ViewGroup) ((ViewGroup) search.findViewById(R.id.hotTabLayout)).getChildAt(0)).getChildAt(1);
        assertTrue(TestApp.shows(hotPosts, "热门动态"));
        tap(hotPosts); // the search screen's 热门动态: the posts, not the articles
        // skip(1) takes the second HotSearchFragment, the 热门动态 page; the first one is 热门文章.
        RecyclerView posts = search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HotSearchFragment)
                .skip(1).findFirst().get().getView().findViewById(R.id.rv_hot);
        assertTrue("the post is not among the hot posts", TestApp.waitUntil(() -> TestApp.rows(posts.getAdapter()).contains("肺炎康复动态"), 5000));
        assertTrue("the hot post is not shown", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(posts), "肺炎康复动态"), 5000));
        // The articles' body text 正文 must not show, so no article is among the hot posts.
        assertFalse(TestApp.shows(posts, "正文"));
        tap(posts.getChildAt(0));
        // Tapping the post starts DynamicDetailActivity, not NewsDetailActivity, and the started
        // newsId must be among the hot rows.
        assertTrue(TestApp.rows(posts.getAdapter()).contains("\"newsId\":\"" + TestApp.started(com.gartero.chat.activity.friend.DynamicDetailActivity.class).getStringExtra("newsId") + "\""));
    }

    @Test
    public void searchKeyOpensTheResults() {
        TestApp.smsLogin("13800000221");
        OverallSearchResultV2Activity search = Robolectric.buildActivity(OverallSearchResultV2Activity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // The word is typed into the box rather than passed as the keyWord extra, so the results'
        // keyWord can only come from the box.
        box.setText("肺炎");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key, which brings no key event
        Intent results = TestApp.started(AllSearchActivity.class);
        assertEquals("肺炎", results.getStringExtra("keyWord"));
    }
}
