package com.gartero.chat.activity.auth.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthDetailForHealthUserActivity;
import com.gartero.chat.activity.auth.AuthForms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J015 Identity authentication v2: the user's authentications are listed, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyAuthV2ActivityTest {

    @Test
    public void authenticationsAreListedAndOpenTheirDetail() {
        TestApp.smsLogin("13800000015");
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        AuthForms.submitCommonAuth("城东中学", "教务处");
        AuthForms.submitCommonAuth("城西小学", "德育处");

        MyAuthV2Activity list = Robolectric.buildActivity(MyAuthV2Activity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_auth);
        assertTrue("nothing listed", TestApp.waitUntil(() -> rv.getChildCount() == 2, 5000));
        assertEquals("城西小学", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_org)).getText().toString());
        assertEquals("城东中学", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_org)).getText().toString());

        rv.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AuthDetailForHealthUserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("authType"));
    }
}
