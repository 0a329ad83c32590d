package com.gartero.chat.activity.find;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import com.gartero.chat.fragment.HotSearchFragment;
import com.gartero.chat.activity.friend.CommentDialogActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** News detail and comments: the first of two articles, opened from the search's hot articles, shows its body (the editor's text block as a paragraph), its author and its reads, and its bar's 开通会员 opens the membership; reopened, it reads a second read and shows its star doctors' likes and its match order; its like is counted, also on reopening; shared with a friend, its card in the friend's chat opens it, its text on the reader's first screen, where 更多 reads 屏蔽作者 and 开通会员, which offers the membership; a comment sent from the comment dialog is listed with its time. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class NewsDetailActivityTest {

    @Test
    public void detailShowsTheTextAndAuthor() {
        NewsDetailActivity detail = openSecondPost("13800000218");
        assertTrue("the text is not shown", TestApp.waitUntil(() -> page(detail).contains("<p>first post on the heart after a long flight</p>"), 15000));
        assertFalse(page(detail).contains("second post"));
        assertTrue("the title, author and text are not on the first screen", onFirstScreen(detail, "第一篇", "王芳"));
        assertTrue("the read is not counted", TestApp.shows(detail.findViewById(R.id.content), "1阅读"));
        assertTrue("返回 is not above the article", TestApp.above(detail.findViewById(R.id.content), detail.findViewById(R.id.iv_back)));
        assertTrue("the bar's control to the membership does not read 开通会员", TestApp.shows(detail.findViewById(R.id.btn_submit), "开通会员"));
        tap(detail.findViewById(R.id.btn_submit)); // it opens the membership (NewsDetailActivity.kt:2073-2074)
        TestApp.started(com.gartero.chat.activity.vip.VipCenterActivity.class);
        String newsId = detail.getIntent().getStringExtra("newsId");
        for (String star : new String[] {"李华", "张强"}) // star doctors' likes (others')
            BackendStandIn.put("doctor/other:starlike", "{\"newsId\":\"" + newsId + "\",\"nickName\":\"" + star + "\"}");
        BackendStandIn.put("healthno:case", "{\"newsId\":\"" + newsId + "\",\"status\":\"3\"}"); // the case it entered in a competition (the platform's)
        for (String entry : new String[] {newsId, "99018"}) // the platform's entries of a competition, this article the first (match order)
            BackendStandIn.put("match:sign", "{\"matchId\":\"18\",\"newsId\":\"" + entry + "\"}");
        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, detail.getIntent()).setup().get(); // reopened, no like yet
        assertTrue("the second read is not counted", TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.content), "2阅读"), 15000));
        View top = (View) again.findViewById(R.id.content).findViewById(R.id.web_content).getParent();
        assertTrue("the star likers are not shown", TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.content), "星医点赞：张强、李华")
                && TestApp.shows(again.findViewById(R.id.content), "2位星医点赞"), 5000));
        assertTrue("the match order is not shown", TestApp.waitUntil(() -> TestApp.shows(top.findViewById(R.id.tv_mcase_praise), "0"), 5000)); // its likes in the competition
        tap(again.findViewById(R.id.iv_comment)); // the like
        assertTrue("the like is not counted", TestApp.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())
                && TestApp.shows(top.findViewById(R.id.tv_mcase_praise), "1"), 5000)); // the case's likes (its praise row in place of the count)
        NewsDetailActivity third = Robolectric.buildActivity(NewsDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue("the like is not kept", TestApp.waitUntil(() -> third.findViewById(R.id.content).findViewById(R.id.tv_mcase_praise) != null
                && TestApp.shows(third.findViewById(R.id.content).findViewById(R.id.tv_mcase_praise), "1"), 15000));

        // shared with a friend (made through a request), its card in the friend's chat opens it
        String author = com.tencent.qcloud.tuicore.TUILogin.getLoginUser(), friend = TestApp.smsLogin("13800001218");
        TestApp.smsLogin("13800000218");
        TestApp.befriend(friend, "13800001218");
        TestApp.smsLogin("13800000218");
        tap(third.findViewById(R.id.iv_share));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_firend)); // 好友
        sendToFirstFriend(third, TestApp.started(FriendSelectActivity.class));
        TestApp.smsLogin("13800001218");
        com.gartero.chat.utils.ChatUiUtils.openChat(RuntimeEnvironment.getApplication(), author, false);
        com.gartero.chat.im.chat.C2CChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.C2CChatActivity.class, TestApp.started(com.gartero.chat.im.chat.C2CChatActivity.class)).setup().get();
        View card = TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "第一篇").msgContentFrame;
        TextView text = card.findViewById(R.id.tv_desc);
        assertTrue("the card cuts its words", text.getLayout().getHeight() <= text.getHeight()); // all its lines within the text's height
        tap(card);
        NewsDetailActivity shared = Robolectric.buildActivity(NewsDetailActivity.class, TestApp.started(NewsDetailActivity.class)).setup().get();
        assertTrue("the card does not open the article", TestApp.waitUntil(() -> page(shared).contains("<p>first post on the heart after a long flight</p>"), 15000));
        assertTrue("the reader's page is not on the first screen", TestApp.waitUntil(() -> onFirstScreen(shared, "第一篇", "王芳")
                && TestApp.shows(shared.findViewById(R.id.content), "+ 关注"), 15000)); // the reader's page, with its + 关注 (once the follow state is answered, NewsDetailActivity.kt:1609-1613), its star likers and match order
        // 更多 on another doctor's article (a real name first): the sheet's rows read what they do; 开通会员 offers the membership
        com.gartero.chat.activity.qa.QaActivityTest.realName("李雷");
        tap(shared.findViewById(R.id.iv_more));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestApp.shows(sheet.findViewById(R.id.tv_put), "屏蔽作者") && TestApp.shows(sheet.findViewById(R.id.tv_delete), "开通会员"));
        tap(sheet.findViewById(R.id.tv_delete));
        assertTrue("开通会员 does not offer the membership", TestApp.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_tag), "会员专享"));
    }

    @Test
    public void sentCommentIsListedWithItsTime() {
        NewsDetailActivity detail = openSecondPost("13800000219");
        assertTrue(TestApp.waitUntil(() -> page(detail).contains("first post on the heart after a long flight"), 15000));
        TestApp.waitUntil(TestApp::answered, 15000); // the comment list's first page in (late on a busy machine): the reload the sent comment asks while it is out is dropped (PagingHelper.kt:218)
        View reply = detail.findViewById(R.id.tv_to_reply);
        assertTrue(reply.isShown() && reply.isEnabled());
        tap(reply);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), open.getComponent().getClassName());
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, open).setup().get();
        assertFalse("submit is enabled without text", dialog.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("写得很好");
        tap(dialog.findViewById(R.id.btn_submit));
        shadowOf(detail).receiveResult(open, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertTrue("the comment is not listed", TestApp.waitUntil(() -> showsComment(detail, "写得很好"), 15000));
        TextView time = detail.findViewById(R.id.content).findViewById(R.id.item_time);
        assertFalse(time.getText().toString(), time.getText().toString().contains("1970"));
    }

    /** An article opens with its text, without the scripts its body holds. */
    @Test
    public void articlesOwnScriptIsLeftOut() {
        TestApp.smsLogin("13800000220");
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"n220\",\"title\":\"心衰随访\",\"uuid\":\"author220\",\"realName\":\"王芳\",\"newsInfo\":\"<p>心衰随访要点</p><script>var shown = 1;</script>\",\"classes\":\"\"}");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", "n220")).setup().get();
        assertTrue(TestApp.waitUntil(() -> page(article).contains("<p>心衰随访要点</p>"), 15000));
        assertFalse("the article's script is in the page", page(article).contains("var shown"));
    }

    /** An organisation's article: following the organisation from it counts the organisation's followers, those before included. */
    @Test
    public void followingTheOrganisationCountsItsFollowers() {
        TestApp.smsLogin("13800000221");
        BackendStandIn.put("healthno", "{\"cycleId\":\"c221\",\"mark\":\"3\",\"title\":\"心衰联盟\"}");
        BackendStandIn.put("healthnoLikes", "{\"cycleId\":\"c221\",\"uuid\":\"follower221\"}"); // another doctor follows it
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"n221\",\"title\":\"心衰随访\",\"uuid\":\"author221\",\"newsInfo\":\"<p>心衰随访要点</p>\",\"classes\":\"3\",\"cycleId\":\"c221\",\"cycleName\":\"心衰联盟\"}");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", "n221")).setup().get();
        assertTrue(TestApp.waitUntil(() -> page(article).contains("<p>心衰随访要点</p>") && TestApp.answered(), 15000));
        View head = article.findViewById(R.id.content).findViewById(R.id.rv_recycle);
        tap(head.findViewById(R.id.iv_zz_attent)); // follow
        assertTrue("the followers are not counted", TestApp.waitUntil(() -> TestApp.shows(head.findViewById(R.id.tv_zz_val), "2人关注"), 5000));
        tap(head.findViewById(R.id.iv_zz_attent)); // unfollow
        assertTrue("the unfollow is not counted", TestApp.waitUntil(() -> TestApp.shows(head.findViewById(R.id.tv_zz_val), "1人关注"), 5000));
    }

    /** Whether a comment with that text shows as the reader scrolls down past the article through the comments. */
    public static boolean showsComment(NewsDetailActivity detail, String text) {
        RecyclerView list = detail.findViewById(R.id.content).findViewById(R.id.rv_recycle);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestApp.layOut(list);
            if (TestApp.shows(list, text)) return true;
        }
        return false;
    }

    /** On the friend picker the share opened (pick), ticks the first friend and saves, and hands the pick back to the sharing screen. */
    public static void sendToFirstFriend(Activity from, Intent pick) {
        FriendSelectActivity select = Robolectric.buildActivity(FriendSelectActivity.class, pick).setup().get();
        RecyclerView friends = select.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(friends); return friends.findViewHolderForAdapterPosition(0) != null; }, 5000));
        tap(friends.findViewHolderForAdapterPosition(0).itemView);
        tap(select.findViewById(R.id.btn_save));
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue("the share was not sent", TestApp.waitUntil(TestApp::answered, 15000)); // the share's request (NewsDetailActivity.kt:2041, handleMessage2(11)) is answered
    }

    /** Whether the page (the comment list's header, below the screen's controls) shows its title and author whole in the window, and the start of its text, as it opens (no scrolling). */
    public static boolean onFirstScreen(NewsDetailActivity detail, String title, String author) {
        RecyclerView list = detail.findViewById(R.id.content).findViewById(R.id.rv_recycle);
        TestApp.layOut(list);
        View web = list.findViewById(R.id.web_content), head = (View) web.getParent();
        int top = ((androidx.constraintlayout.widget.ConstraintLayout) head).getViewWidget(web).getY(); // the text's top where the page lays it (the host lays no WebView out)
        for (View v = head; v != list; v = (View) v.getParent()) top += v.getTop();
        return TestApp.seesWhole(head.findViewById(R.id.tv_groups_hint), title) && TestApp.seesWhole(head.findViewById(R.id.tv_name), author) && top < list.getHeight();
    }

    public static String page(NewsDetailActivity detail) {
        View list = detail.findViewById(R.id.content).findViewById(R.id.rv_recycle); // the comment list, the detail its header
        if (list == null) return ""; // not made yet: the page comes with the detail's answer
        TestApp.layOut(list);
        WebView web = list.findViewById(R.id.web_content);
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Logs in with a real name, publishes two articles as the app does and opens the first from the search's hot articles. */
    private static NewsDetailActivity openSecondPost(String phone) {
        PublishArticleActivityTest.login(phone, "王芳");
        PublishArticleActivityTest.publish("第一篇", "first post on the heart after a long flight"); // a text as long as a phone draws its share card wide
        PublishArticleActivityTest.publish("第二篇", "second post");
        OverallSearchResultV2Activity search = Robolectric.buildActivity(OverallSearchResultV2Activity.class).setup().get();
        TestApp.tabsReadable(search.getWindow().getDecorView());
        assertTrue("热门文章|热门动态 are not above their pages", TestApp.above(search.findViewById(R.id.vp_pager), search.findViewById(R.id.hotTabLayout)));
        assertTrue(TestApp.waitUntil(() -> search.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HotSearchFragment && f.getView() != null), 15000));
        RecyclerView hot = search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HotSearchFragment).findFirst().get().getView().findViewById(R.id.rv_hot); // 热门文章, the first page
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(hot); return hot.getChildCount() == 2 && TestApp.rows(hot.getAdapter()).indexOf("第二篇") < TestApp.rows(hot.getAdapter()).indexOf("第一篇"); }, 15000));
        TextView row = hot.getChildAt(1).findViewById(R.id.tv_title);
        assertTrue("the hot rows can't be read", androidx.core.graphics.ColorUtils.calculateContrast(row.getCurrentTextColor(), ((android.graphics.drawable.GradientDrawable) hot.getBackground()).getColor().getDefaultColor()) >= 4.5);
        tap(hot.getChildAt(1));
        Intent open = TestApp.started(NewsDetailActivity.class);
        assertNotNull("the row does not open the article", open);
        return Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
    }
}
