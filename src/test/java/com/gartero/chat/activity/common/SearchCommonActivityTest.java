/*
 * Logs in two doctors whose phone numbers share the prefix 1380000051 and searches that prefix as
 * the second of them. The test expects both uuids in peopleResults and the people list in the top
 * half of the screen with its 更多 directly below it. It also expects the type record, group 更多 and
 * organisation 更多 to be hidden, and 搜索群聊 to carry the typed words into the group search.
 */
package com.gartero.chat.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.gartero.chat.TestApp;

/** Search: registered doctors found by phone are listed; 搜索群聊 opens the group search on the words typed. */
@RunWith(RobolectricTestRunner.class)
public class SearchCommonActivityTest {

    @Test
    public void registeredDoctorsAreFoundByPhone() {
        // b logs in first only to become registered; a logs in last, so the search runs as a and
        // must still list a's own number.
        String b = TestApp.smsLogin("13800000512");
        String a = TestApp.smsLogin("13800000511");
        SearchCommonActivity search = Robolectric.buildActivity(SearchCommonActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        // The ten-digit prefix matches 13800000511 and 13800000512, so exactly two people are
        // expected.
        input.setText("1380000051");
        // The search starts from the keyboard's send action, not from the text change.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // peopleResults stays null until the reply arrives, so the wait checks for null before the
        // size.
        assertTrue("nobody was found", TestApp.waitUntil(() -> search.peopleResults != null && search.peopleResults.size() == 2, 5000));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ctrl_people).getVisibility());
        // The result order is not assumed, so each uuid is checked by containment.
        List<String> found = Arrays.asList(search.peopleResults.get(0).getUuid(), search.peopleResults.get(1).getUuid());
        assertTrue(found.contains(a) && found.contains(b));
        RecyclerView people = search.findViewById(R.id.rv_friends);
        assertTrue(people.isShown());
        TestApp.layOut(people); // the one list with rows starts high, its 更多 under it
        android.graphics.Rect list = new android.graphics.Rect(), more = new android.graphics.Rect();
        // The equal edges require 更多 to touch the list's bottom with no gap, and the list must
        // start above the middle of the root view.
        assertTrue("the people found stand low, or their 更多 apart", people.getGlobalVisibleRect(list) && search.findViewById(R.id.tv_more_people).getGlobalVisibleRect(more)
                && list.top < people.getRootView().getHeight() / 2 && more.top == list.bottom);
        assertFalse("类型记录, which does nothing, is shown", search.findViewById(R.id.tv_type_record).isShown());
        assertFalse("更多分组 or 组织's 更多 stands with no group or organisation found", search.findViewById(R.id.tv_more_group).isShown() || search.findViewById(R.id.tv_more_poa).isShown()); // SearchCommonActivity.java:257, :269
        assertTrue(TestApp.shows(search.findViewById(R.id.tv_type_group), "搜索群聊"));
        TestApp.tap(search.findViewById(R.id.tv_type_group)); // the group search opens on the words typed
        SearchGroupActivity groups = Robolectric.buildActivity(SearchGroupActivity.class, TestApp.started(SearchGroupActivity.class)).setup().get();
        assertTrue(TestApp.shows(groups.findViewById(R.id.et_search), "1380000051"));
    }
}
