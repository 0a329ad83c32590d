package com.gartero.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.find.DynamicIssueActivity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.entity.DynamicEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J017 Home feed: posts published on the post screen show in the home's recommend tab, and a row opens the post. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    @Test
    public void recommendTabShowsPosts() {
        TestApp.smsLogin("13800000017");
        for (String text : new String[]{"first post", "second post"}) {
            DynamicIssueActivity issue = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get();
            ((EditText) issue.findViewById(R.id.et_title)).setText(text);
            View save = issue.findViewById(R.id.btn_save);
            assertTrue(save.isShown() && save.isEnabled());
            save.performClick();
            assertTrue("the post was not published", TestApp.waitUntil(issue::isFinishing, 5000));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = home.findViewById(R.id.rb_explore);
        assertTrue(tab.isShown() && tab.isEnabled());
        tab.performClick();
        TestApp.waitUntil(() -> find(home.getSupportFragmentManager()) != null, 3000);
        DynamicFragment feed = find(home.getSupportFragmentManager()).getDynamicFragment();
        assertTrue(TestApp.waitUntil(() -> feed.getView() != null, 3000));
        RecyclerView list = feed.getView().findViewById(R.id.rv_recycle);
        assertTrue("the posts are not in the feed", TestApp.waitUntil(() -> {
            layOut(list); // the first page loads once the list's end is laid out
            return feed.adapter != null && texts(feed).contains("first post") && texts(feed).contains("second post");
        }, 5000));
        assertTrue("the newest post is not first", texts(feed).indexOf("second post") < texts(feed).indexOf("first post"));

        int row = feed.adapter.getHeaderLayoutCount() + texts(feed).indexOf("first post");
        layOut(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = null; // the home may have started other screens before
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && DynamicDetailActivity.class.getName().equals(i.getComponent().getClassName())) next = i;
        assertTrue("the row does not open the post", next != null);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        assertTrue("the post does not open", TestApp.waitUntil(() -> detail.dynamicEntity != null, 5000));
        assertEquals("first post", detail.dynamicEntity.getNewsInfo());
    }

    /** A layout pass over the list, as the screen's window gives it: every row bound. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static List<String> texts(DynamicFragment feed) {
        List<String> out = new ArrayList<>();
        for (DynamicEntity post : feed.adapter.getData()) out.add(post.getNewsInfo());
        return out;
    }

    private static RecommendFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RecommendFragment && f.getView() != null) return (RecommendFragment) f;
            RecommendFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
