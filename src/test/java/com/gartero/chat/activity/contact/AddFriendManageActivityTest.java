package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiUrls;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.friend.FriendRemarkSetActivity;
import com.gartero.chat.fragment.NewStarFriendsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Friend requests: requests sent from the add-friend screen are listed for the receiver, who agrees to one; 通讯录 lists the phone's
 * contacts, a user of the platform to add and one to invite (邀请 → 短信 gives the SMS screen the invitation's words and link), and 添加 sends the user a request he sees; once he agrees, 已加医友 lists him with no action word. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendManageActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the letter drawn as on a phone
    public void requestsAreListedAndAgreed() {
        String colleague = TestApp.smsLogin("13800000353"); // a user of the platform, one of the phone's two contacts
        phoneContacts("王医生", "138 0000 0353", "张护士", "+86 139 0000 0354");
        String me = TestApp.smsLogin("13800000350");
        String[] senders = new String[2];
        for (int i = 0; i < 2; i++) {
            senders[i] = TestApp.smsLogin("1380000035" + (i + 1));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("uuid", me);
            AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get();
            View send = add.findViewById(R.id.btn_save);
            assertTrue(send.isShown() && send.isEnabled());
            tap(send);
            assertTrue("the request was not sent", TestApp.waitUntil(add::isFinishing, 5000));
        }

        TestApp.smsLogin("13800000350");
        AddFriendManageActivity manage = Robolectric.buildActivity(AddFriendManageActivity.class).setup().get();
        assertTrue("a second back at the foot", !manage.findViewById(R.id.iv_back).isShown());
        NewStarFriendsFragment requests = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments())
            if (f instanceof NewStarFriendsFragment) requests = (NewStarFriendsFragment) f;
        NewStarFriendsFragment list = requests;
        assertTrue("the requests are not listed", TestApp.waitUntil(() -> list.friendApplyAdapter != null
                && list.friendApplyAdapter.getData().size() == 2, 5000));
        String first = list.friendApplyAdapter.getData().get(0).getUserID();
        assertTrue(first.equals(senders[0]) || first.equals(senders[1]));

        RecyclerView rows = list.getView().findViewById(R.id.rv_newfriends);
        TestApp.layOut(rows);
        View agree = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_agree);
        assertTrue(agree.isShown() && agree.isEnabled());
        tap(agree);
        assertTrue("the friend's remark is not asked for", TestApp.waitUntil(() -> shadowOf(manage).peekNextStartedActivity() != null, 20000)); // once the IM has the friend added
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(FriendRemarkSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("uuid"));

        // 通讯录: the phone's contacts, the user to add (添加) and the other to invite (邀请); 添加 asks him to be a friend
        tap(list.getView().findViewById(R.id.ctrl_add));
        PhoneContactsActivity contacts = Robolectric.buildActivity(PhoneContactsActivity.class, TestApp.started(PhoneContactsActivity.class)).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(contacts, contacts.findViewById(R.id.iv_back)));
        View page = contacts.notFriendFragment.getView();
        assertTrue("the phone's contacts are not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(page.findViewById(R.id.rv_sys_user)), "王医生")
                && TestApp.shows(page.findViewById(R.id.rv_contact), "张护士") && TestApp.shows(page.findViewById(R.id.rv_contact), "邀请"), 5000));
        View invited = TestApp.row(page.findViewById(R.id.rv_contact), "张护士"), letter = invited.findViewById(R.id.tv_suffix), square = invited.findViewById(R.id.iv_avatar);
        android.graphics.Rect l = new android.graphics.Rect(), s = new android.graphics.Rect(); // the letter avatar: the name's last character on the square ContactAdapter2.java:46-65 colours
        assertTrue("the letter does not lie inside its square", TestApp.shows(letter, "士") && letter.getGlobalVisibleRect(l) && square.getGlobalVisibleRect(s)
                && s.contains(l) && ((android.widget.ImageView) square).getDrawable() == null);
        assertTrue("the letter can't be read on its square", TestApp.contrast((android.widget.TextView) letter) >= 4.5);
        tap(invited.findViewById(R.id.tv_add_invite)); // 邀请 → 短信: the SMS screen gets the invitation, its words and link
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sms));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:13900000354", sms.getDataString());
        assertEquals("我正在使用悦康通，你也赶紧点击下载体验吧！点击即可下载：" + ApiUrls.getH5Host() + "/?uuid=" + me, sms.getStringExtra("sms_body"));
        tap(page.findViewById(R.id.btn_add));
        assertTrue("添加 sent no request", TestApp.waitUntil(() -> !page.findViewById(R.id.btn_add).isShown(), 5000));
        TestApp.smsLogin("13800000353");
        AddFriendManageActivity his = Robolectric.buildActivity(AddFriendManageActivity.class).setup().get();
        RecyclerView asked = his.findViewById(R.id.rv_newfriends);
        assertTrue("the request does not reach him", TestApp.waitUntil(() -> TestApp.rows(asked.getAdapter()).contains(me) && TestApp.laidOut(asked).getChildCount() == 1, 5000));
        tap(asked.getChildAt(0).findViewById(R.id.iv_agree)); // he agrees: 已加医友 lists him, his row with no action word (a tap there does nothing)
        TestApp.started(FriendRemarkSetActivity.class);
        TestApp.smsLogin("13800000350");
        tap(Robolectric.buildActivity(AddFriendManageActivity.class).setup().get().findViewById(R.id.ctrl_add));
        PhoneContactsActivity again = Robolectric.buildActivity(PhoneContactsActivity.class, TestApp.started(PhoneContactsActivity.class)).setup().get();
        tap(((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(1).view);
        RecyclerView friends = again.friendFragment.getView().findViewById(R.id.rv_recycle);
        assertTrue("已加医友 does not list him", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(friends), "王医生"), 5000));
        assertEquals("", ((android.widget.TextView) friends.getChildAt(0).findViewById(R.id.tv_add_invite)).getText().toString());
    }

    /** The phone's contacts (name, number ...), as the contacts provider gives them to an app allowed to read them. */
    private static void phoneContacts(String... contacts) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new android.content.ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
                android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{"display_name", "data1"}); // Contacts.DISPLAY_NAME, Phone.NUMBER
                for (int i = 0; i < contacts.length; i += 2) rows.addRow(new Object[]{contacts[i], contacts[i + 1]});
                return rows;
            }
            @Override public String getType(android.net.Uri uri) { return null; }
            @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
            @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
            @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
        });
    }

    /** 群聊 on 新的朋友 turns the page to the recommended groups. */
    @Test
    public void theGroupTabShowsTheGroups() {
        TestApp.smsLogin("13800000359");
        AddFriendManageActivity manage = Robolectric.buildActivity(AddFriendManageActivity.class).setup().get();
        tap(manage.findViewById(R.id.tv_group));
        androidx.viewpager.widget.ViewPager pager = manage.findViewById(R.id.viewPager);
        assertTrue("the friends' page stays shown", ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                instanceof com.gartero.chat.fragment.NewGroupFragment);
    }
}
