package com.gartero.chat.activity.friend;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J033 User profile: another user's page loads that user and shows the doctor's name; the follow button follows, and the follow is shown again with the doctor's post and its picture. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleV2ActivityTest {

    @Test
    public void followShowsAgainOnTheProfile() {
        String[] others = new String[2], names = {"李雷", "韩梅梅"};
        for (int i = 0; i < 2; i++) {
            others[i] = PublishArticleActivityTest.login("1380000033" + (i + 1), names[i]);
            com.gartero.chat.fragment.HomeNewFragmentTest.post(names[i] + "的随访心得");
        }
        TestApp.smsLogin("13800000330");
        for (int i = 0; i < 2; i++) {
            FriendCircleV2Activity page = open(others[i]);
            String name = names[i];
            assertTrue("the doctor's name is not shown", TestApp.waitUntil(() -> name.equals(page.binding.textLabelQ.getText().toString()), 15000));
            TextView follow = page.binding.textLabelE;
            assertTrue("an unfollowed user shows as followed", TestApp.waitUntil(() -> " 关注".equals(follow.getText().toString()), 5000));
            assertTrue(follow.isShown() && follow.isEnabled());
            tap(follow);
            assertTrue("the follow was not kept", TestApp.waitUntil(() -> "已关注".equals(follow.getText().toString()), 5000));
        }
        FriendCircleV2Activity again = open(others[0]);
        assertTrue("the follow is not shown again", TestApp.waitUntil(() -> "已关注".equals(again.binding.textLabelE.getText().toString()), 5000));
        androidx.recyclerview.widget.RecyclerView feed = again.dynamicFragment.getView().findViewById(R.id.rv_recycle);
        assertTrue("the doctor's post is not on the page", TestApp.waitUntil(() -> { // past the profile header to the posts
            feed.scrollBy(0, 5000);
            return feed.findViewById(R.id.iv_sign) != null;
        }, 5000));
        assertTrue(feed.findViewById(R.id.iv_sign).isShown() && TestApp.shows(feed, "李雷的随访心得"));
    }

    private static FriendCircleV2Activity open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendCircleV2Activity.class).putExtra("uuid", uuid);
        FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, intent).setup().get();
        assertTrue("the profile does not load", TestApp.waitUntil(() -> page.userInfo != null && uuid.equals(page.userInfo.getUuid()), 5000));
        return page;
    }
}
