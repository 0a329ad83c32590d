package com.gartero.chat.activity.my.follow;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.find.JkhDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Follows: organisations followed from their pages are listed on the organisation tab, each under its kind; people
 * followed from their profile pages are listed on the people tab; a row opens that person; the circles tab pages on as it is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    @Test
    public void followedPeopleAreListed() {
        String[] others = new String[2];
        for (int i = 0; i < 2; i++) {
            // The numbers built here are 13800000381 and 13800000382. The uuid each login returns
            // is kept and used below as a profile's uuid extra.
            others[i] = TestApp.smsLogin("1380000038" + (i + 1));
        }
        // This login stays the session for everything that follows, so every follow and join below
        // belongs to me.
        String me = TestApp.smsLogin("13800000380");
        for (String uuid : others) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendCircleV2Activity.class).putExtra("uuid", uuid);
            FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, intent).setup().get();
            // The wait's result is not asserted; the isShown and isEnabled check after it is what
            // requires the profile to have loaded.
            TestApp.waitUntil(() -> page.userInfo != null, 5000);
            assertTrue(page.binding.textLabelE.isShown() && page.binding.textLabelE.isEnabled());
            tap(page.binding.textLabelE);
            // The follow request answers asynchronously, so isLiked is polled rather than read at
            // once.
            assertTrue(TestApp.waitUntil(() -> page.isLiked, 5000));
        }

        // an association and a department (the platform's organisations), followed from their pages
        BackendStandIn.put("healthno", "{\"cycleId\":\"3801\",\"mark\":\"2\",\"title\":\"心血管协会\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"3802\",\"mark\":\"6\",\"title\":\"仁和心内科\",\"hospName\":\"仁和医院\"}");
        // others[0] is added as a second follower of 3801, which, with me, makes the association's
        // count 2.
        BackendStandIn.put("healthnoLikes", "{\"uuid\":\"" + others[0] + "\",\"cycleId\":\"3801\"}"); // another follower, and the association's article passed in its audit
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"3811\",\"title\":\"协会年会纪要\",\"newsInfo\":\"协会年会纪要\"}");
        BackendStandIn.put("newsAudits", "{\"newsId\":\"3811\",\"cycleId\":\"3801\",\"status\":\"2\"}");
        for (String id : new String[]{"3801", "3802"}) {
            JkhDetailActivity org = Robolectric.buildActivity(JkhDetailActivity.class, new Intent().putExtra("cycleId", id)).setup().get();
            TextView follow = org.findViewById(R.id.tv_attent);
            assertTrue(TestApp.waitUntil(() -> TestApp.shows(follow, "+ 关注"), 5000)); // the organisation loaded (the layout's word is 关注 until then)
            // Toasts persist across screens, so without the reset the wait could match the
            // previous organisation's 关注成功.
            ShadowToast.reset(); // the first organisation's 关注成功 is not the second's
            TestApp.tap(follow);
            assertTrue(TestApp.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
        // the circles page's 关注 opens the organisation tab (index 1): 协会 lists the association, 科室 the department
        FollowActivity orgs = Robolectric.buildActivity(FollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("index", 1)).setup().get();
        // The fragment at position 1 is taken as the organisation tab, the same index the intent
        // asked for.
        FollowMergeFragment merge = (FollowMergeFragment) orgs.fragments.get(1);
        TestApp.tabsReadable(orgs.getWindow().getDecorView());
        String[] names = {"心血管协会", "仁和心内科"};
        TestApp.tabsReadable(merge.getView());
        for (int i = 0; i < 2; i++) {
            // The first kind's tab is already selected, so only later tabs are tapped, each
            // through its title view's parent, the tab container.
            if (i > 0) TestApp.tap((View) ((SlidingTabLayout) merge.getView().findViewById(R.id.tabLayout)).getTitleView(i).getParent());
            FollowListFragment kind = (FollowListFragment) merge.fragmentList.get(i);
            String name = names[i];
            // size() == 1 makes each kind hold only its own organisation, not both.
            assertTrue(name + " is not listed", TestApp.waitUntil(() -> kind.list.size() == 1
                    && TestApp.shows(TestApp.laidOut(kind.getView().findViewById(R.id.rv_dynamic)), name), 5000));
        }
        // 2人 is me plus the seeded follower others[0]. 3日内1篇 is the one news item whose audit
        // record on 3801 has status 2.
        assertTrue("the association's followers and articles are not counted", TestApp.shows(merge.fragmentList.get(0).getView(), "2人   3日内1篇动态更新"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("index", 2);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        FollowListFragment people = null;
        // Fragments are searched by type 4 instead of by position, so the people tab is found
        // wherever the manager keeps it.
        for (Fragment f : follows.getSupportFragmentManager().getFragments())
            if (f instanceof FollowListFragment && ((FollowListFragment) f).type == 4) people = (FollowListFragment) f;
        // This is a final copy so the lambdas below can read it.
        FollowListFragment tab = people;
        assertTrue("the people are not listed: " + tab.list, TestApp.waitUntil(() -> tab.list.size() == 2, 5000));
        // others[1] was followed after others[0] and is expected first, so the list is newest
        // follow first.
        assertEquals(others[1], tab.list.get(0).optString("uuid"));
        assertEquals(others[0], tab.list.get(1).optString("uuid"));

        RecyclerView rows = tab.getView().findViewById(R.id.rv_dynamic);
        // The first row's holder exists only once the list has laid it out; the wait gives it up
        // to 2 s.
        TestApp.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 2000);
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(follows).getNextStartedActivity();
        assertEquals(FriendHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(others[1], next.getStringExtra("uuid"));

        // 45 circles joined: the circles tab pages on, 20 at a time, as it is scrolled to its foot
        for (int i = 0; i < 45; i++) {
            // The ids run 39100 to 39144 and the titles 圈子0 to 圈子44; each circle also gets a like
            // record for me, marking it joined.
            BackendStandIn.put("cycles", "{\"cycleId\":\"39" + (100 + i) + "\",\"title\":\"圈子" + i + "\"}");
            BackendStandIn.put("cycleLikes", "{\"uuid\":\"" + me + "\",\"cycleId\":\"39" + (100 + i) + "\"}");
        }
        // No index extra is given here, so the activity opens on its default tab; the circles list
        // is found below by type 0.
        FollowActivity circles = Robolectric.buildActivity(FollowActivity.class).setup().get();
        FollowListFragment joined = null;
        for (Fragment f : circles.getSupportFragmentManager().getFragments())
            if (f instanceof FollowListFragment && ((FollowListFragment) f).type == 0) joined = (FollowListFragment) f;
        FollowListFragment circleTab = joined;
        RecyclerView circleRows = circleTab.getView().findViewById(R.id.rv_dynamic);
        // The first 20 arrive with no scroll. Each later check first scrolls to the last loaded
        // row to ask for the next page, giving 40, then the remaining 5 for 45.
        for (int size : new int[]{20, 40, 45}) {
            if (size > 20) circleRows.smoothScrollToPosition(circleRows.getAdapter().getItemCount() - 1);
            assertTrue("the circles stop at " + circleTab.list.size(), TestApp.waitUntil(() -> circleTab.list.size() == size, 8000));
        }
    }
}
