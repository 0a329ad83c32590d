package com.gartero.chat.app;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import app.home.ConversationHomeFragment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.work.WorkTableV8Fragment;
import com.gartero.chat.fragment.AddressBookFragment;
import com.gartero.chat.fragment.HomeNewFragment;
import com.gartero.chat.fragment.MineFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home after login: each bottom tab's radio button shows that tab's page, right below the phone's status bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the tabs' words measured as on a phone
    public void eachTabShowsItsPage() {
        TestApp.smsLogin("13800000101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int badge : new int[]{R.id.msg_total_unread, R.id.tv_contact_unread, R.id.msg_work_table}) // nothing gives them a count
            org.junit.Assert.assertFalse("an unread badge with no count is shown", home.findViewById(badge).isShown());
        int[] buttons = {R.id.rb_msg, R.id.rb_book, R.id.rb_work, R.id.rb_explore, R.id.rb_me};
        TestApp.layOut(home.findViewById(R.id.radio_group));
        for (int b : buttons) assertTrue("a tab's word wraps", ((android.widget.TextView) home.findViewById(b)).getLineCount() == 1);
        Class<?>[] pages = {ConversationHomeFragment.class, AddressBookFragment.class, WorkTableV8Fragment.class,
                HomeNewFragment.class, MineFragment.class};
        for (int i = buttons.length - 1; i >= 0; i--) {
            tap(home.findViewById(buttons[i]));
            int open = ((android.widget.TextView) home.findViewById(buttons[i])).getCurrentTextColor();
            for (int b : buttons) { // the open tab's word stands apart, and every word reads on the white bar
                int word = ((android.widget.TextView) home.findViewById(b)).getCurrentTextColor();
                assertTrue("the open tab is not marked, or a word can't be read", (b == buttons[i]) == (word == open) && androidx.core.graphics.ColorUtils.calculateContrast(word, 0xFFFFFFFF) >= 4.5);
            }
            Class<?> page = pages[i];
            assertTrue(page.getSimpleName() + " is not shown", TestApp.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> page.isInstance(f) && f.isVisible() && f.getView() != null && f.getView().isShown()), 20000));
            View bar = home.fragments[i].getView().findViewById(i == 0 ? R.id.viewBanner : R.id.view_bar), next = ((ViewGroup) bar.getParent()).getChildAt(((ViewGroup) bar.getParent()).indexOfChild(bar) + 1);
            assertTrue(page.getSimpleName() + " stands under the status bar or gives it room twice", TestApp.ownBarFirst(home, bar, next)); // the phone's bar handed in: the tab's own bar first, its first control right below
        }
    }

    /** A home made again (the phone turned, or the process brought back) keeps one page per tab, and only the open one shows. */
    @Test
    public void recreatedHomeKeepsOnePagePerTab() {
        TestApp.smsLogin("13800000104");
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        tap(controller.get().findViewById(R.id.rb_me));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // 我的's replies in before the home is made again
        HomeActivity home = controller.recreate().get();
        java.util.List<androidx.fragment.app.Fragment> pages = home.getSupportFragmentManager().getFragments();
        assertTrue("a tab's page is there twice: " + pages, pages.stream().map(Object::getClass).distinct().count() == pages.size());
        assertTrue("more than the open tab's page shows: " + pages, pages.stream().filter(androidx.fragment.app.Fragment::isVisible).count() == 1);
    }
}
