/*
 * Creates three private groups as one doctor, two of them named with 肿瘤随访 and one without, then
 * types 肿瘤随访 into the local search. It checks that exactly the two matching group IDs come back,
 * in either order. It also checks the layout: 返回 relative to the results and the search box,
 * hidden more-contacts, and the group list in the top half with 更多分组 touching its bottom.
 */
package com.gartero.chat.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.CreateGroupChatActivityTest;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.SearchResultAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Local search: the doctor's groups whose name holds the words typed are shown. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocalFriendsActivityTest {

    @Test
    public void joinedGroupsAreFoundByName() {
        TestApp.smsLogin("13800000509");
        // The returned group IDs are kept so the results can be matched by ID rather than by the
        // shown name.
        String first = CreateGroupChatActivityTest.createPrivateGroup("肿瘤随访一组");
        String second = CreateGroupChatActivityTest.createPrivateGroup("肿瘤随访二组");
        // The third group shares no words with the query and must be left out, which is why the
        // count below is exactly 2.
        CreateGroupChatActivityTest.createPrivateGroup("儿科交流群");

        SearchLocalFriendsActivity search = Robolectric.buildActivity(SearchLocalFriendsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("肿瘤随访");
        RecyclerView groups = search.findViewById(R.id.group_rc_search);
        // No editor action is sent, so the search has to run from the text change alone; the wait
        // lasts up to 5000 ms.
        assertTrue("no group was found", TestApp.waitUntil(() -> groups.getAdapter().getItemCount() == 2, 5000));
        assertTrue("返回 is not above the results", TestApp.above(groups, search.findViewById(R.id.iv_back)));
        assertTrue("返回 stands under the search box", TestApp.above(search.findViewById(R.id.edt_search), search.findViewById(R.id.iv_back)));
        assertFalse("更多联系人 stands with no contact found", search.findViewById(R.id.more_contact_layout).isShown());
        android.graphics.Rect list = new android.graphics.Rect(), more = new android.graphics.Rect(); // the groups found start high, 更多分组 under them
        assertTrue("the groups found stand low, or 更多分组 apart", groups.getGlobalVisibleRect(list) && search.findViewById(R.id.more_group_layout).getGlobalVisibleRect(more)
                && list.top < groups.getRootView().getHeight() / 2 && more.top == list.bottom);
        assertEquals(View.VISIBLE, search.findViewById(R.id.group_layout).getVisibility());
        SearchResultAdapter adapter = (SearchResultAdapter) groups.getAdapter();
        // Only two items exist, so checking positions 0 and 1 for each ID accepts both orders.
        assertTrue(first.equals(adapter.getDataSource().get(0).getGroupID()) || first.equals(adapter.getDataSource().get(1).getGroupID()));
        assertTrue(second.equals(adapter.getDataSource().get(0).getGroupID()) || second.equals(adapter.getDataSource().get(1).getGroupID()));
    }
}
