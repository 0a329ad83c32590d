package com.gartero.chat.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J104 Invite to an organisation: the invite code is made for the organisation, shown as a QR code, and handed to the address-book invite. */
@RunWith(RobolectricTestRunner.class)
public class InviteQrJoinOrgActivityTest {

    @Test
    public void inviteCodeIsMadeAndHandedOn() {
        TestApp.smsLogin("13800000104");
        Intent open = new Intent().putExtra("mark", "6").putExtra("cycleId", "c104").putExtra("orgId", "o104")
                .putExtra("orgName", "心血管内科").putExtra("orgDept", "内科");
        InviteQrJoinOrgActivity invite = Robolectric.buildActivity(InviteQrJoinOrgActivity.class, open).setup().get();
        assertEquals("心血管内科", ((TextView) invite.findViewById(R.id.tv_org)).getText().toString());
        assertEquals("内科", ((TextView) invite.findViewById(R.id.tv_org_dept)).getText().toString());
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        assertTrue("no invite code was made", TestApp.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(invite).clearNextStartedActivities();
        View book = invite.findViewById(R.id.tv_book);
        assertTrue(book.isShown() && book.isEnabled());
        book.performClick();
        assertTrue(TestApp.waitUntil(() -> shadowOf(invite).peekNextStartedActivity() != null, 3000));
        Intent started = shadowOf(invite).getNextStartedActivity();
        assertEquals(InviteByAddressBookActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getStringExtra("inviteNo"));
        assertEquals("c104", started.getStringExtra("cycleId"));
    }
}
