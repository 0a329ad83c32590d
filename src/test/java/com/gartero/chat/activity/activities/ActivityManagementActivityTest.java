package com.gartero.chat.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J101 Organise events: the add button opens the event form for the organisation, which refuses an event without a name. */
@RunWith(RobolectricTestRunner.class)
public class ActivityManagementActivityTest {

    @Test
    public void eventFormAsksForAName() {
        TestApp.smsLogin("13800000101");
        Intent open = new Intent().putExtra("linkId", "7").putExtra("linkType", "1").putExtra("linkOrgName", "心血管学会");
        ActivityManagementActivity events = Robolectric.buildActivity(ActivityManagementActivity.class, open).setup().get();
        TestApp.waitUntil(() -> false, 300);
        shadowOf(events).clearNextStartedActivities();
        View add = events.findViewById(R.id.btn_add_activity).isShown()
                ? events.findViewById(R.id.btn_add_activity) : events.findViewById(R.id.tv_add_activity);
        assertTrue(add.isShown() && add.isEnabled());
        add.performClick();
        assertTrue("the event form did not open", TestApp.waitUntil(() -> shadowOf(events).peekNextStartedActivity() != null, 5000));
        Intent form = shadowOf(events).getNextStartedActivity();
        assertEquals(ActivityCreateActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("7", form.getStringExtra("linkId"));

        ActivityCreateActivity create = Robolectric.buildActivity(ActivityCreateActivity.class, form).setup().get();
        TestApp.waitUntil(() -> false, 300);
        View submit = create.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("请填写活动名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }
}
