package com.gartero.chat.activity.invite;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.QrNoEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Invitations: invitations that others sent are listed; opening an unread one marks it read on the server; the invite pages open with the QR code. */
@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {

    @Test
    public void invitationsAreListedAndRead() {
        TestApp.smsLogin("13800000103");
        BackendStandIn.put("invite", "{\"no\":\"A1\",\"name\":\"张医生\",\"compName\":\"心内科协会\",\"type\":\"2\",\"mark\":\"1\",\"status\":\"0\",\"addTime\":1700000000}");
        BackendStandIn.put("invite", "{\"no\":\"A2\",\"name\":\"赵医生\",\"compName\":\"肿瘤学会\",\"type\":\"2\",\"mark\":\"1\",\"status\":\"0\",\"addTime\":1700000100}");

        InviteListActivity list = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        // Each row's text is name + "邀请您加入" + compName, so both seeded invitations must appear in
        // the laid-out rows.
        assertTrue("the invitations are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("赵医生邀请您加入肿瘤学会") && shown.contains("张医生邀请您加入心内科协会");
        }, 5000));
        org.junit.Assert.assertFalse("a dead second 返回 shows", list.findViewById(R.id.image_back).isShown());

        tap(TestApp.laidOut(rv).getChildAt(0));
        // The entity is held and polled in place, so the status has to change on this same object
        // after the tap.
        QrNoEntity first = item(rv, 0);
        assertTrue("the invitation was not marked read", TestApp.waitUntil(() -> "1".equals(first.getStatus()), 5000));
        list.finish();
        InviteListActivity again = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> adapter(rv2).getData().size() == 2, 5000));
        // Position 0 is the row tapped above, so it must now read "1" while the other stays "0".
        // This relies on the server returning the same order both times.
        assertEquals("1", item(rv2, 0).getStatus());
        assertEquals("0", item(rv2, 1).getStatus());

        // the invite pages (started by nothing but the manifest) open and show the user's QR code
        android.app.Activity invite = Robolectric.buildActivity(com.gartero.chat.activity.my.InviteActivity.class).setup().get();
        assertTrue(((android.widget.ImageView) invite.findViewById(R.id.ewm)).getDrawable() != null);
        android.app.Activity two = Robolectric.buildActivity(com.gartero.chat.activity.my.InviteTwoActivity.class).setup().get();
        assertTrue(((android.widget.ImageView) two.findViewById(R.id.iv_qr_code)).getDrawable() != null);
    }

    /**
     * The RecyclerView's adapter is a LoadMoreAdapter wrapping the BaseQuickAdapter that holds the
     * data. Both casts throw if the list is set up any other way.
     */
    static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) ((LoadMoreAdapter) rv.getAdapter()).getOriginalAdapter();
    }

    /**
     * getItem comes from the unwrapped adapter, and the item is cast to QrNoEntity to read its
     * status.
     */
    static QrNoEntity item(RecyclerView rv, int position) {
        return (QrNoEntity) adapter(rv).getItem(position);
    }
}
