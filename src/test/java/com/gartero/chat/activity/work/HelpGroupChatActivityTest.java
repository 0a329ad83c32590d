/*
 * Checks the help-group page against group types and groups seeded per test, one of them tied to
 * an IM group created on the platform's server API. The page lists types in rv_type and, in
 * whichever fragment is visible, that type's groups; groups() and shown() read the visible
 * fragment's list as name-plus-action text. The test switches types, joins a group through
 * JoinGroupInstructionActivity and expects its action to change. It ends by closing the page with
 * the back arrow.
 */
package com.gartero.chat.activity.work;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.tencent.imsdk.v2.IMServerApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Help groups: the group types the server offers, each type's groups when it is chosen, and a group joined offers its chat; the back arrow closes the page. */
@RunWith(RobolectricTestRunner.class)
public class HelpGroupChatActivityTest {

    @Test
    public void eachTypeListsItsGroups() {
        TestApp.smsLogin("13800000112");
        // put returns the stored record, and its generated id becomes the categoryId that ties
        // each group to its type.
        String first = String.valueOf(BackendStandIn.put("grouptype", "{\"name\":\"心内科\"}").get("id"));
        String second = String.valueOf(BackendStandIn.put("grouptype", "{\"name\":\"神经科\"}").get("id"));
        BackendStandIn.put("workgroup", "{\"categoryId\":\"" + first + "\",\"name\":\"心内互助一群\"}");
        // A public group with FreeAccess lets the join go through without anyone approving it.
        String im = IMServerApi.createGroup("admin112", "Public", "神经互助群", "", null, null); // the platform's IM group, open to all
        IMServerApi.setApplyJoinOption(im, "FreeAccess");
        BackendStandIn.put("workgroup", "{\"categoryId\":\"" + second + "\",\"name\":\"神经互助群\",\"groupId\":\"" + im + "\"}");
        HelpGroupChatActivity page = Robolectric.buildActivity(HelpGroupChatActivity.class).setup().get();
        RecyclerView types = page.findViewById(R.id.rv_type);
        assertTrue(TestApp.waitUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2, 5000));
        // The type seeded second is shown first; its one group offers 加入 before joining.
        assertTrue(TestApp.waitUntil(() -> groups(page).equals("神经互助群加入"), 15000)); // the newest type comes first
        assertTrue("the types stand under their groups", TestApp.above(shown(page), types));
        org.junit.Assert.assertFalse("a row's 操作 stands over the list", TestApp.outsideRows((android.view.View) shown(page).getParent(), R.id.tv_action));
        // Adapter position 1 holds the type seeded first, 心内科.
        tap(laidOut(types).findViewHolderForAdapterPosition(1).itemView);
        assertTrue(TestApp.waitUntil(() -> groups(page).equals("心内互助一群加入"), 15000));
        tap(laidOut(types).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(TestApp.waitUntil(() -> groups(page).equals("神经互助群加入"), 15000));
        tap(((TextView) shown(page).getChildAt(0).findViewById(R.id.tv_action)));
        JoinGroupInstructionActivity instruction = Robolectric.buildActivity(JoinGroupInstructionActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue("the tick box says not what is agreed", TestApp.shows(instruction.findViewById(R.id.cb_protocol), "同意入群须知"));
        assertEquals("a second 返回", 2, TestApp.texts(instruction.getWindow().getDecorView()).split("返回", -1).length);
        tap(instruction.findViewById(R.id.cb_protocol)); // the group's rules agreed, as 加入 asks (JoinGroupInstructionActivity.kt:49-50)
        tap(instruction.findViewById(R.id.btn_submit));
        // Once joined, the same row's action reads 去交流.
        assertTrue("the joined group still offers to join", TestApp.waitUntil(() -> groups(page).equals("神经互助群去交流"), 15000));
        assertTrue("返回 takes the row", TestApp.wraps(page.findViewById(R.id.iv_back)));
        tap(page.findViewById(R.id.iv_back));
        // isFinishing is checked right after the tap, with no waiting, so the close must happen
        // within the click.
        assertTrue("the back arrow does not close the page", page.isFinishing());
    }

    /** The names and actions in the shown page's list. */
    private static String groups(HelpGroupChatActivity page) {
        // Rows without tv_name, such as a list end, are skipped. A null list gives an empty
        // string, so callers that wait keep polling until a fragment shows.
        StringBuilder names = new StringBuilder();
        RecyclerView rv = shown(page);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.append(name.getText()).append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_action)).getText());
        }
        return names.toString();
    }

    /** The shown page's list, laid out. */
    private static RecyclerView shown(HelpGroupChatActivity page) {
        // The first visible fragment with a view holding rv_recycler wins; the list is laid out
        // before it is returned so its children exist.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (!f.isVisible() || f.getView() == null) continue;
            RecyclerView rv = f.getView().findViewById(R.id.rv_recycler);
            if (rv != null) return laidOut(rv);
        }
        return null;
    }
}
