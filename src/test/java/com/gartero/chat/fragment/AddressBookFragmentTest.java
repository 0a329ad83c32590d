/*
 * Drives the contacts flow through the real screens. Two new accounts each pass real-name
 * authentication and send a friend request to a first account, which then agrees to both from its
 * request list. The home's address book tab must then list both names, its + popup must hold only
 * action entries, and its 私聊群 and 标签 rows must open their screens. Under 标签 the same label name is
 * saved twice: the first save closes the label screen, and the second must raise the name-taken
 * toast. Each screen is built with Robolectric from the intent the previous one started, and
 * accounts are switched by logging in again.
 */
package com.gartero.chat.fragment;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.contact.AddFriendManageActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.contact.LabelListActivity;
import com.gartero.chat.activity.contact.LabelNewActivity;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.entity.ContactItemChildBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contacts: friends made through requests show in the address book under the names they gave; a second label of a name taken is refused with its message. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookFragmentTest {

    @Test
    public void friendsShowUnderTheirNames() {
        // The first account's uuid is kept so that each requester can put it in the uuid extra,
        // which makes the add-friend screen target this account.
        String me = TestApp.smsLogin("13800000360");
        String[] names = {"李雷", "韩梅梅"};
        for (int i = 0; i < 2; i++) {
            // Each pass logs in a different account whose number ends in i + 1, so the two
            // requests come from two senders carrying the two names below.
            TestApp.smsLogin("1380000036" + (i + 1));
            AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get();
            ((EditText) auth.findViewById(R.id.et_name)).setText(names[i]);
            ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002x");
            tap(auth.findViewById(R.id.btn_next));
            // The real-name screen finishing is taken as the authentication being accepted, and
            // the friend request is only sent after that.
            assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("uuid", me);
            AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get();
            View send = add.findViewById(R.id.btn_save);
            // The send button is checked to be visible and enabled so that the tap reaches a
            // button a user could press.
            assertTrue(send.isShown() && send.isEnabled());
            tap(send);
            assertTrue(TestApp.waitUntil(add::isFinishing, 5000));
        }

        // Logging back in as the first account makes the request list load the requests sent to
        // it.
        TestApp.smsLogin("13800000360");
        AddFriendManageActivity manage = Robolectric.buildActivity(AddFriendManageActivity.class).setup().get();
        // The request list is a child of the manage screen, and the last NewStarFriendsFragment
        // among its fragments is taken. It is then copied into an effectively final local so the
        // lambdas below can read it.
        NewStarFriendsFragment requests = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments())
            if (f instanceof NewStarFriendsFragment) requests = (NewStarFriendsFragment) f;
        NewStarFriendsFragment list = requests;
        // Both requests must be in the adapter before agreeing, or the index walk below could run
        // past the data.
        assertTrue(TestApp.waitUntil(() -> list.friendApplyAdapter != null && list.friendApplyAdapter.getData().size() == 2, 5000));
        RecyclerView rows = list.getView().findViewById(R.id.rv_newfriends);
        List<String> agreed = new ArrayList<>(); // an agreed request may leave the list when it reloads
        for (int n = 0; n < 2; n++) {
            // Laying out the list before each pick creates the view holders that
            // findViewHolderForAdapterPosition needs.
            TestApp.layOut(rows);
            int at = 0;
            while (agreed.contains(list.friendApplyAdapter.getData().get(at).getUserID())) at++;
            agreed.add(list.friendApplyAdapter.getData().get(at).getUserID());
            View agree = rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_agree);
            assertTrue(agree.isShown() && agree.isEnabled());
            tap(agree);
            TestApp.started(com.gartero.chat.activity.friend.FriendRemarkSetActivity.class); // agreed: the friend's remark is asked for
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = home.findViewById(R.id.rb_book);
        assertTrue(tab.isShown() && tab.isEnabled());
        tap(tab);
        TestApp.waitUntil(() -> home.fragments[home.currentTab].getView() != null, 5000); // the tab's page is made
        AddressBookFragment book = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof AddressBookFragment) book = (AddressBookFragment) f;
        // This is copied for the lambda as above.
        AddressBookFragment contacts = book;
        // containsAll passes whatever else the book lists, as long as both names are present.
        assertTrue("the friends are not listed under their names", TestApp.waitUntil(() -> shown(contacts).containsAll(List.of(names)), 5000));
        tap(contacts.getView().findViewById(R.id.iv_plus)); // its + menu offers the actions alone
        // The popup is read from the application's shadow as the latest one shown after the tap.
        android.widget.PopupWindow plus = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(TestApp.shows(plus.getContentView(), "扫一扫") && !TestApp.texts(plus.getContentView()).contains("标题"));
        plus.dismiss(); // closed again, as a tap beside it closes it
        org.junit.Assert.assertFalse("the + menu's words stand under the contacts", TestApp.outsideRows(contacts.getView(), R.id.menu_sys));

        RecyclerView entries = contacts.getView().findViewById(R.id.rv_contact);
        TestApp.layOut(entries);
        tap(entries.findViewHolderForAdapterPosition(3).itemView); // 私聊群 stands below the status bar
        // started gives the intent that the tap launched, and building GroupPrivateListActivity
        // from it yields the screen a user would land on.
        com.gartero.chat.activity.contact.GroupPrivateListActivity privates = Robolectric.buildActivity(com.gartero.chat.activity.contact.GroupPrivateListActivity.class, TestApp.started(com.gartero.chat.activity.contact.GroupPrivateListActivity.class)).setup().get();
        assertTrue("私聊群 is drawn under the status bar", TestApp.belowStatusBar(privates, privates.findViewById(R.id.iv_back)));

        // 标签: a label of a friend is made; a second label of the same name is refused with its message
        entries.scrollToPosition(4); // 标签, after the list's header, scrolled to on the phone's screen
        assertTrue(TestApp.waitUntil(() -> entries.findViewHolderForAdapterPosition(4) != null && entries.findViewHolderForAdapterPosition(4).itemView.isShown(), 5000));
        tap(entries.findViewHolderForAdapterPosition(4).itemView);
        LabelListActivity labels = Robolectric.buildActivity(LabelListActivity.class, TestApp.started(LabelListActivity.class)).setup().get();
        // Two rounds save the same label name: round 0 must succeed and round 1 must be refused.
        for (int n = 0; n < 2; n++) {
            // Intents already started are drained first, so the read after the tap returns the
            // new-label screen and not an intent left over from the previous round.
            while (org.robolectric.Shadows.shadowOf(labels).getNextStartedActivity() != null) { }
            tap(labels.findViewById(R.id.tv_add_label));
            LabelNewActivity label = Robolectric.buildActivity(LabelNewActivity.class, org.robolectric.Shadows.shadowOf(labels).getNextStartedActivity()).setup().get();
            ((EditText) label.findViewById(R.id.et_title)).setText("同学");
            tap(label.findViewById(R.id.tv_add_label));
            Intent pick = org.robolectric.Shadows.shadowOf(label).getNextStartedActivity();
            FriendSelectActivity select = Robolectric.buildActivity(FriendSelectActivity.class, pick).setup().get();
            RecyclerView friends = select.findViewById(R.id.rv_contact);
            // Layout is redone inside the poll because the rows appear only once the friend list
            // loads; a holder at position 1 means both friends are there.
            assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(friends); return friends.findViewHolderForAdapterPosition(1) != null; }, 5000));
            // Round 0 taps rows 0 and 1, and round 1 taps only row 1.
            for (int row = n; row < 2; row++) tap(friends.findViewHolderForAdapterPosition(row).itemView); // the friends not ticked yet
            if (n == 0) assertTrue("选择好友 is drawn under the status bar", TestApp.belowStatusBar(select, select.findViewById(R.id.tv_title)));
            tap(select.findViewById(R.id.btn_save));
            // The picker and the label screen are built separately, so RESULT_OK is handed to the
            // label screen by hand for the request it started.
            org.robolectric.Shadows.shadowOf(label).receiveResult(pick, android.app.Activity.RESULT_OK, null);
            RecyclerView members = TestApp.laidOut(label.findViewById(R.id.rv_recycle));
            // Exactly two members are expected, and the second one's visible rect must exist on
            // screen.
            if (n == 0) assertTrue("the second member picked does not show", members.getChildCount() == 2 && members.getChildAt(1).getGlobalVisibleRect(new android.graphics.Rect()));
            tap(label.findViewById(R.id.btn_save));
            // Only the first save closes the screen; the second round waits for the duplicate-name
            // toast instead.
            if (n == 0) assertTrue("the label was not made", TestApp.waitUntil(label::isFinishing, 5000));
            else assertTrue("no message for the name taken", TestApp.waitUntil(() -> "该标签名已存在!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    /**
     * Collects the nicknames in the adapter's order. With no adapter yet it returns an empty list,
     * so a waiting condition reads false instead of throwing.
     */
    private static List<String> shown(AddressBookFragment book) {
        List<String> out = new ArrayList<>();
        if (book.adapter != null)
            for (ContactItemChildBean c : book.adapter.getData()) out.add(c.getNickName());
        return out;
    }
}
