package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.friend.FriendRemarkSetActivity;
import com.gartero.chat.fragment.NewStarFriendsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J035 Friend requests: requests sent from the add-friend screen are listed for the receiver, who agrees to one. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendManageActivityTest {

    @Test
    public void requestsAreListedAndAgreed() {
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
        TestApp.waitUntil(() -> false, 500);
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(FriendRemarkSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("uuid"));
    }
}
