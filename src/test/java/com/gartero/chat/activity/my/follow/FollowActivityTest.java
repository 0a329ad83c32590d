package com.gartero.chat.activity.my.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J038 Follows: people followed from their profile pages are listed on the follows' people tab; a row opens that person. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    @Test
    public void followedPeopleAreListed() {
        String[] others = new String[2];
        for (int i = 0; i < 2; i++) {
            others[i] = TestApp.smsLogin("1380000038" + (i + 1));
        }
        TestApp.smsLogin("13800000380");
        for (String uuid : others) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendCircleV2Activity.class).putExtra("uuid", uuid);
            FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, intent).setup().get();
            TestApp.waitUntil(() -> page.userInfo != null, 5000);
            assertTrue(page.binding.textLabelE.isShown() && page.binding.textLabelE.isEnabled());
            page.binding.textLabelE.performClick();
            assertTrue(TestApp.waitUntil(() -> page.isLiked, 5000));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("index", 2);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        FollowListFragment people = null;
        for (Fragment f : follows.getSupportFragmentManager().getFragments())
            if (f instanceof FollowListFragment && ((FollowListFragment) f).type == 4) people = (FollowListFragment) f;
        FollowListFragment tab = people;
        assertTrue("the people are not listed: " + tab.list, TestApp.waitUntil(() -> tab.list.size() == 2, 5000));
        assertEquals(others[1], tab.list.get(0).optString("uuid"));
        assertEquals(others[0], tab.list.get(1).optString("uuid"));

        RecyclerView rows = tab.getView().findViewById(R.id.rv_dynamic);
        TestApp.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(follows).getNextStartedActivity();
        assertEquals(FriendHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(others[1], next.getStringExtra("uuid"));
    }
}
