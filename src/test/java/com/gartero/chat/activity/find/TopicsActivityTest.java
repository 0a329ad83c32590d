/*
 * Checks the topics screen's two tabs and its circle search. Each tab label must move the pager,
 * and the page it opens must host the expected child fragment. The search screen started from the
 * search icon must then list circles and narrow them by the typed title. Two circles are created
 * first through CircleActivityTest, so the search has two titles to tell apart.
 */
package com.gartero.chat.activity.find;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.home.ConversationHomeFragment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.fragment.AddressBookFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Topics, the part that runs: the screen hosts the address book and the conversations, one tab each (README); its search finds circles by title. */
@RunWith(RobolectricTestRunner.class)
public class TopicsActivityTest {

    @Test
    public void tabsShowContactsAndConversations() {
        CircleActivityTest.createCircles("13800000024", "心内科病例讨论", "儿科护理交流");
        TopicsActivity topics = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        ViewPager pager = topics.findViewById(R.id.vp_pager);
        View mine = topics.findViewById(R.id.tv_mine);
        assertEquals("通讯录", ((TextView) topics.findViewById(R.id.tv_recommended)).getText().toString());
        assertEquals("会话", ((TextView) mine).getText().toString());
        assertTrue(mine.isShown() && mine.isEnabled());
        tap(mine);
        // The wait's own result is not asserted; the separate checks after it report which part
        // failed, the page index or the hosted fragment.
        TestApp.waitUntil(() -> pager.getCurrentItem() == 1 && topics.frg2.isAdded() && hosts(topics.frg2, ConversationHomeFragment.class), 5000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue("the conversations are not hosted", hosts(topics.frg2, ConversationHomeFragment.class));
        // Each page's first view must share the pager's top, which shows that no page adds
        // status-bar room a second time.
        assertTrue("the tabs stand under the status bar, or a page gives it room again", TestApp.belowStatusBar(topics, topics.findViewById(R.id.iv_back)) // the phone's bar handed in
                && TestApp.top(topics.frg2.getView().findViewById(R.id.iv_get_point)) == TestApp.top(pager) && TestApp.top(topics.frg1.getView().findViewById(R.id.rv_contact)) == TestApp.top(pager));
        tap(topics.findViewById(R.id.tv_recommended));
        TestApp.waitUntil(() -> pager.getCurrentItem() == 0 && topics.frg1.isAdded() && hosts(topics.frg1, AddressBookFragment.class), 5000);
        assertEquals(0, pager.getCurrentItem());
        assertTrue("the address book is not hosted", hosts(topics.frg1, AddressBookFragment.class));
        TestApp.tap(topics.findViewById(R.id.iv_search));
        TopicSearchActivity search = Robolectric.buildActivity(TopicSearchActivity.class, TestApp.started(TopicSearchActivity.class)).setup().get();
        View found = search.findViewById(R.id.fl_main);
        // The list shows its first page (every circle) as it opens; the search's answer replaces it.
        assertTrue("the circles are not listed", TestApp.waitUntil(() -> { TestApp.layOut(found); return TestApp.holds(found, "心内科病例讨论"); }, 15000));
        // The list must take more than half of the root view's height, so an empty box cannot be
        // squeezing it.
        assertTrue("返回 is not above the circles, or an empty box takes half the room", TestApp.above(found, search.findViewById(R.id.iv_back)) && found.getHeight() > found.getRootView().getHeight() / 2);
        assertTrue("the search box stands above 返回, or a second back shows", TestApp.above(search.findViewById(R.id.et_search), search.findViewById(R.id.iv_back))
                && !search.findViewById(R.id.iv_title_left).isShown() && !search.findViewById(R.id.tv_back).isShown());
        ((EditText) search.findViewById(R.id.et_search)).setText("儿科");
        // Typing 儿科 matches only one of the two titles, so the other must drop out of the list.
        assertTrue("the search does not find the circle alone", TestApp.waitUntil(() -> { TestApp.layOut(found);
            return TestApp.holds(found, "儿科护理交流") && !TestApp.holds(found, "心内科病例讨论"); }, 15000));
        tap(search.findViewById(R.id.iv_back));
        // isFinishing is read right after the tap with no wait, so the back icon must finish the
        // search at once.
        assertTrue("返回 does not close the search", search.isFinishing());
    }

    /**
     * Reports whether the page's child fragment manager holds an added fragment of the given
     * class. The wait conditions check isAdded on the page first, because getChildFragmentManager
     * throws for a fragment that is not attached.
     */
    private static boolean hosts(Fragment page, Class<?> inner) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) if (inner.isInstance(f) && f.isAdded()) return true;
        return false;
    }
}
