/*
 * Exercises the home's feed tabs through the real activities and fragments, with backend records
 * put by BackendStandIn before the home is built. Posts are made by post(), which fills the post
 * screen once per text. The recommend tab must then list the posts newest first, open a row's post
 * and offer the survey and publish actions. The follow tab must list a followed author's posts,
 * and its 组织 page must offer organisations and later show the followed one's articles; the
 * free-clinic entry and the home's ad are checked for what they start next. Nested fragments are
 * reached with find(), a depth-first search over child fragment managers, and each step that
 * depends on loading polls with TestApp.waitUntil.
 */
package com.gartero.chat.fragment;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.find.DynamicIssueActivity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.entity.DynamicEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Home feed: the survey icon opens the platform's survey page for the user; posts published on the post screen, one picture each, show with it in the home's recommend tab, and a row opens the post; the follow tab shows the posts of the doctors followed, marked 已关注; its 组织 page offers the organisations to follow, then shows the followed ones and their articles. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    @Test
    public void recommendTabShowsPosts() {
        TestApp.smsLogin("13800000017");
        // The posts are published as this account in the order given, so "second post" is the
        // newer one.
        post("first post", "second post");
        BackendStandIn.put("dict:xgdcwj", "{\"dictValue\":\"https://survey.example/s/17\"}"); // the platform's survey: its page (second entry)
        BackendStandIn.put("dict:xgdcwj", "{\"dictValue\":\"1\"}"); // and offered on the home (first)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = home.findViewById(R.id.rb_explore);
        assertTrue(tab.isShown() && tab.isEnabled());
        tap(tab);
        // The recommend page is searched for among nested fragments because it is not a direct
        // child of the home.
        TestApp.waitUntil(() -> find(home.getSupportFragmentManager(), RecommendFragment.class) != null, 3000);
        View help = home.findViewById(R.id.iv_help); // the survey icon opens the survey's page for this user
        assertTrue(TestApp.waitUntil(help::isShown, 5000));
        tap(help);
        // The logged-in number is appended to the survey page as its openid query parameter.
        assertEquals("https://survey.example/s/17?openid=13800000017", TestApp.started(com.gartero.chat.activity.common.MyWebViewActivity.class).getStringExtra("url"));
        // The feed is the recommend page's inner DynamicFragment, and its view must exist before
        // its list is looked up.
        DynamicFragment feed = find(home.getSupportFragmentManager(), RecommendFragment.class).getDynamicFragment();
        assertTrue(TestApp.waitUntil(() -> feed.getView() != null, 3000));
        TestApp.tap(home.findViewById(R.id.ib_add)); // 发布: the sheet of what to publish
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && TestApp.shows(sheet.findViewById(R.id.ctrl_dynamic), "发布动态"));
        TestApp.tap(sheet.findViewById(R.id.ctrl_dynamic)); // a user without a real name is asked for it first
        // started reads the intent the tap launched, and its tip extra carries the prompt text for
        // real-name authentication.
        assertEquals("完成实名认证开通", TestApp.started(com.gartero.chat.activity.common.AuthDialogActivity.class).getStringExtra("tip"));
        RecyclerView list = feed.getView().findViewById(R.id.rv_recycle);
        assertTrue("the posts are not in the feed", TestApp.waitUntil(() -> {
            TestApp.layOut(list); // the first page loads once the list's end is laid out
            return feed.adapter != null && texts(feed).contains("first post") && texts(feed).contains("second post");
        }, 5000));
        // These are indexes in the adapter's data, where the newer post must come before the older
        // one.
        assertTrue("the newest post is not first", texts(feed).indexOf("second post") < texts(feed).indexOf("first post"));

        // Adapter positions count the header rows, so the data index is shifted by
        // getHeaderLayoutCount(). With one header and "first post" at index 1, the row is at
        // position 2.
        int row = feed.adapter.getHeaderLayoutCount() + texts(feed).indexOf("first post");
        list.scrollToPosition(row); // the older post, scrolled to on the phone's screen
        assertTrue("the post's row is not shown", TestApp.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null
                && list.findViewHolderForAdapterPosition(row).itemView.isShown(), 5000));
        assertTrue("the post's picture is not shown", list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_sign).isShown());
        int shown = list.getHeight(), needed = list.findViewHolderForAdapterPosition(row).itemView.getHeight();
        // A row taller than the list could not be shown whole, so the list's height must be at
        // least the row's.
        assertTrue("the list (" + shown + " px) has no room for the post (" + needed + " px)", shown >= needed);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        Intent next = null; // the home may have started other screens before
        // Every intent the home started is drained and the last one for DynamicDetailActivity is
        // kept, because screens started earlier sit ahead of it in the queue.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && DynamicDetailActivity.class.getName().equals(i.getComponent().getClassName())) next = i;
        assertTrue("the row does not open the post", next != null);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        // dynamicEntity stays null until the detail screen has loaded the post.
        assertTrue("the post does not open", TestApp.waitUntil(() -> detail.dynamicEntity != null, 5000));
        assertEquals("first post", detail.dynamicEntity.getNewsInfo());
        // Only one back control may be shown: the back view hidden and tv_back visible.
        assertTrue("a dead second 返回", !detail.findViewById(R.id.back).isShown() && detail.findViewById(R.id.tv_back).isShown());
    }

    @Test
    public void followTabShowsTheFollowedDoctorsPosts() {
        // The author's uuid is the profile to follow, and the second account posts something that
        // must stay off the follow tab.
        String author = TestApp.smsLogin("13800000171");
        post("first post", "second post");
        TestApp.smsLogin("13800000172");
        post("not followed");
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), FriendCircleV2Activity.class).putExtra("uuid", author);
        // The follow button is read from the profile screen's view binding.
        TextView follow = Robolectric.buildActivity(FriendCircleV2Activity.class, profile).setup().get().binding.textLabelE;
        // Before the follow is made, the label reads 关注 with a leading space.
        assertTrue(TestApp.waitUntil(() -> " 关注".equals(follow.getText().toString()), 15000));
        tap(follow);
        assertTrue("the follow was not kept", TestApp.waitUntil(() -> "已关注".equals(follow.getText().toString()), 15000));

        HomeActivity home = followTab();
        // The whole lookup is redone inside the poll because the follow tab's host and its inner
        // feed are made later. The feed must equal exactly the two followed posts, newest first,
        // so the unfollowed post makes it fail.
        assertTrue("the followed doctor's posts are not on the follow tab", TestApp.waitUntil(() -> {
            CycleHostFragment people = find(home.getSupportFragmentManager(), CycleHostFragment.class);
            if (people == null || people.getDynamicFragment() == null || people.getDynamicFragment().getView() == null) return false;
            TestApp.layOut(people.getDynamicFragment().getView().findViewById(R.id.rv_recycle));
            return people.getDynamicFragment().adapter != null && texts(people.getDynamicFragment()).equals(List.of("second post", "first post"));
        }, 15000));
        RecyclerView rows = find(home.getSupportFragmentManager(), CycleHostFragment.class).getDynamicFragment().getView().findViewById(R.id.rv_recycle);
        TestApp.layOut(rows);
        // The leading newline lets the first text match the same whole-line pattern as the others,
        // so any row showing a bare 关注 fails while 已关注 does not match.
        assertTrue("the followed doctor's rows offer 关注", TestApp.shows(rows, "已关注") && !("\n" + TestApp.texts(rows)).contains("\n关注\n"));
    }

    @Test
    public void organisationsPageOffersOrganisationsThenShowsTheFollowedOnesArticles() {
        TestApp.smsLogin("13800000173");
        // the platform's organisations, each with an article passed in its audit (the organisation's own)
        for (String[] o : new String[][]{{"1701", "心血管协会", "协会年会纪要"}, {"1702", "内科杂志", "杂志新刊导读"}}) {
            // o[0] serves as the organisation's cycleId, the article's newsId and both ids of the
            // audit, and this shared id is what ties each article to its organisation.
            BackendStandIn.put("healthno", "{\"cycleId\":\"" + o[0] + "\",\"mark\":\"2\",\"title\":\"" + o[1] + "\"}");
            BackendStandIn.put("doctor/other:news", "{\"newsId\":\"" + o[0] + "\",\"title\":\"" + o[2] + "\",\"newsInfo\":\"" + o[2] + "\"}");
            BackendStandIn.put("newsAudits", "{\"newsId\":\"" + o[0] + "\",\"cycleId\":\"" + o[0] + "\",\"status\":\"2\"}");
        }
        HomeActivity home = organisations(); // following none: the organisations to follow
        assertTrue(TestApp.waitUntil(() -> find(home.getSupportFragmentManager(), CircleListFragment5.class) != null, 15000));
        RecyclerView offered = find(home.getSupportFragmentManager(), CircleListFragment5.class).getView().findViewById(R.id.rv_recycle);
        // A one-element array lets the lambda hand the found row back out.
        View[] row = new View[1];
        assertTrue("the organisations are not offered", TestApp.waitUntil(() -> {
            TestApp.layOut(offered);
            // The last child showing the first organisation's name is kept as its row.
            for (int i = 0; i < offered.getChildCount(); i++) if (TestApp.shows(offered.getChildAt(i), "心血管协会")) row[0] = offered.getChildAt(i);
            return row[0] != null && TestApp.shows(offered, "内科杂志");
        }, 15000));
        // The follow button sits inside that row, and the same row must then read 已关注.
        tap(row[0].findViewById(R.id.tv_attent_item));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(row[0], "已关注"), 15000));

        HomeActivity again = organisations(); // the app opened again: the followed organisation and its articles
        assertTrue("the followed organisation's articles are not shown", TestApp.waitUntil(() -> {
            HomeCircleFragment page = find(again.getSupportFragmentManager(), HomeCircleFragment.class);
            // The feed is searched for in the HomeCircleFragment's own child fragments, and a
            // missing page or feed keeps the poll going.
            DynamicFragment feed = page == null ? null : find(page.getChildFragmentManager(), DynamicFragment.class);
            if (feed == null) return false;
            RecyclerView list = feed.getView().findViewById(R.id.rv_recycle);
            TestApp.layOut(list);
            // The followed organisation and its article must show, and the other organisation's
            // article must not.
            return TestApp.shows(list, "心血管协会") && TestApp.shows(list, "协会年会纪要") && !TestApp.shows(list, "杂志新刊导读");
        }, 15000));
    }

    @Test
    public void freeClinicMenuAsksForTheRealNameFirst() {
        TestApp.smsLogin("13800000174");
        BackendStandIn.put("homeTab", "{\"type\":\"4\",\"mark\":\"29\",\"name\":\"免费义诊\"}"); // the recommend tab's menu entry
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_explore));
        View[] entry = new View[1];
        assertTrue("免费义诊 is not on the menu", TestApp.waitUntil(() -> {
            RecommendFragment page = find(home.getSupportFragmentManager(), RecommendFragment.class);
            // A null from TestApp.row means the entry is not there yet, which keeps the poll
            // going.
            entry[0] = page == null ? null : TestApp.row(page.getView().findViewById(R.id.rv_menu_nine), "免费义诊");
            return entry[0] != null;
        }, 15000));
        tap(entry[0]); // a user without a real name is asked for it, and the free clinic does not open
        String asked = null;
        // Every intent the application started is checked: none may open the free clinic, and the
        // tip of the authentication prompt is kept.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue("the free clinic opened without a real name", !com.gartero.chat.activity.patient.FreeClinicSet2Activity.class.getName().equals(i.getComponent().getClassName()));
            if (com.gartero.chat.activity.common.AuthDialogActivity.class.getName().equals(i.getComponent().getClassName())) asked = i.getStringExtra("tip");
        }
        // asked stays null if no authentication prompt was started, and then this equality fails.
        assertEquals("完成实名认证开通", asked);
    }

    @Test
    public void closingTheAdGoesOnToTheDaysPoints() {
        String author = TestApp.smsLogin("13800000174");
        String me = TestApp.smsLogin("13800000175");
        BackendStandIn.put("follows", "{\"uuid\":\"" + me + "\",\"followUuid\":\"" + author + "\"}"); // a doctor followed, so the chain passes the recommended people
        BackendStandIn.put("advice", "{\"type\":\"9\",\"imgUrl\":\"ad.png\"}"); // the home's ad
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] choose = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // Started-for-result intents are popped until the one for the subject chooser turns up.
        assertTrue("the subjects are not asked for", TestApp.waitUntil(() -> (choose[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                && com.gartero.chat.activity.account.ChooseSubjectActivity.class.getName().equals(choose[0].intent.getComponent().getClassName()), 15000));
        // Returning RESULT_OK for the chooser's request lets the home go on with its start-up
        // steps.
        shadowOf(home).receiveResult(choose[0].intent, android.app.Activity.RESULT_OK, new Intent()); // back from the subjects
        // Once the requests are answered, the latest popup must be the ad.
        assertTrue("the ad is not shown", TestApp.waitUntil(() -> TestApp.answered() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.gartero.chat.widget.pop.PopAdvertising, 15000));
        // Cancelling the ad must make the day's points popup the latest one.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel));
        assertTrue("the day's points do not follow the ad", TestApp.waitUntil(() -> TestApp.answered() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.gartero.chat.widget.pop.PopBananaPoint, 15000));
    }

    /** The home's 关注 tab, opened from the bottom bar. */
    private static HomeActivity followTab() {
        // Builds a fresh home, opens the explore tab, and then taps the first tab of
        // HomeNewFragment's tab layout, which must read 关注.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_explore));
        assertTrue(TestApp.waitUntil(() -> find(home.getSupportFragmentManager(), HomeNewFragment.class) != null, 15000));
        ViewGroup tabs = find(home.getSupportFragmentManager(), HomeNewFragment.class).getView().findViewById(R.id.tabLayout);
        // The tab layout's first child holds the tabs, and it needs at least one child before the
        // first tab is taken.
        assertTrue(TestApp.waitUntil(() -> tabs.getChildAt(0) instanceof ViewGroup && ((ViewGroup) tabs.getChildAt(0)).getChildCount() > 0, 15000));
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertTrue(TestApp.shows(tab, "关注") && tab.isShown());
        tap(tab);
        return home;
    }

    /** The 关注 tab's 组织 page. */
    private static HomeActivity organisations() {
        HomeActivity home = followTab();
        assertTrue(TestApp.waitUntil(() -> find(home.getSupportFragmentManager(), AttentTabFragment.class) != null, 15000));
        // AttentTabFragment's tab layout is walked the same way, and index 1 in its strip is the
        // 组织 tab.
        View tab = ((ViewGroup) ((ViewGroup) find(home.getSupportFragmentManager(), AttentTabFragment.class).getView().findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1);
        assertTrue(TestApp.shows(tab, "组织"));
        TestApp.tabsReadable(home.getWindow().getDecorView());
        tap(tab);
        assertTrue("人物|组织|话题圈 stand under the pages", TestApp.above(find(home.getSupportFragmentManager(), AttentTabFragment.class).getView().findViewById(R.id.vp_pager), tab));
        return home;
    }

    /** Publishes posts of these texts, each with one picture from the gallery, on the post screen. */
    public static void post(String... texts) {
        // Each text gets a fresh post screen, so each post is published through its own activity.
        for (String text : texts) {
            DynamicIssueActivity issue = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get();
            // The hint confirms that the text field is the post's content.
            assertEquals("动态内容", String.valueOf(((EditText) issue.findViewById(R.id.et_title)).getHint()));
            ((EditText) issue.findViewById(R.id.et_title)).setText(text);
            // allowMedia is called before the picture button is tapped so that the pick can go
            // ahead.
            TestApp.allowMedia();
            TestApp.tap(issue.findViewById(R.id.cl_bottom_img));
            assertTrue("the picture was not picked", TestApp.waitUntil(() -> !issue.findViewById(R.id.cl_bottom_img).isEnabled(), 5000)); // in: the other media buttons lock
            View save = issue.findViewById(R.id.btn_save);
            assertTrue(save.isShown() && save.isEnabled());
            tap(save);
            // The post screen finishing is taken as the post being published.
            assertTrue("the post was not published", TestApp.waitUntil(issue::isFinishing, 15000));
        }
    }

    /**
     * Returns the posts' newsInfo texts in adapter order; callers must make sure adapter is set
     * first.
     */
    private static List<String> texts(DynamicFragment feed) {
        List<String> out = new ArrayList<>();
        for (DynamicEntity post : feed.adapter.getData()) out.add(post.getNewsInfo());
        return out;
    }

    /**
     * Searches depth-first over fragments and their child managers, returning a fragment of the
     * kind only once its view exists. Child managers are entered only for added fragments, because
     * getChildFragmentManager throws on a fragment that is not attached. It returns null when
     * nothing matches.
     */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> kind) {
        for (Fragment f : fm.getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) return kind.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), kind) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
