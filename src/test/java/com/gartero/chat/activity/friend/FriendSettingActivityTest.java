/*
 * Checks the friend settings screens with one logged-in account: a permission chosen for each
 * friend is read back when the permission screen reopens, the label screen reached from the remark
 * screen refuses a name already taken, and 举报 passes the picked report kind to the form.
 * openPermissions walks from the settings screen to the permission screen for a given friend uuid.
 */
package com.gartero.chat.activity.friend;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friend settings: the permission chosen for each friend is shown again when the permission screen opens again; a label of a name taken is refused with its message; 举报 asks the report's kind first. */
@RunWith(RobolectricTestRunner.class)
public class FriendSettingActivityTest {

    @Test
    public void savedPermissionShowsAgain() {
        TestApp.smsLogin("13800000034");
        String[] friends = {"friend-a", "friend-b"};
        // Each friend gets a different choice, so reading them back also shows the permission is
        // kept per friend, not as one shared value.
        int[] choices = {R.id.rb_by_name, R.id.rb_by_time};
        for (int i = 0; i < 2; i++) {
            FriendPermissionSetActivity set = openPermissions(friends[i]);
            View choice = set.findViewById(choices[i]);
            assertTrue(choice.isShown() && choice.isEnabled());
            tap(choice);
            // The update's answer changes nothing on screen, so the wait is on the request being
            // answered before the next friend is set.
            assertTrue("the permission was not saved", TestApp.waitUntil(TestApp::answered, 5000)); // the update, whose answer changes nothing shown, is answered
        }
        for (int i = 0; i < 2; i++) {
            FriendPermissionSetActivity again = openPermissions(friends[i]);
            RadioGroup group = again.findViewById(R.id.rg_group);
            int expected = choices[i];
            // expected is copied for the lambda; the wait allows the button to be checked only
            // after the saved permission loads.
            assertTrue("the saved permission is not shown", TestApp.waitUntil(() -> group.getCheckedRadioButtonId() == expected, 5000));
        }

        // the remark screen's label: a new label for the friend is made; one of a name taken is refused with its message
        for (int n = 0; n < 2; n++) {
            FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FriendSettingActivity.class).putExtra("uuid", friends[n])).setup().get();
            tap(settings.findViewById(R.id.tv_set_remark));
            FriendRemarkSetActivity remark = Robolectric.buildActivity(FriendRemarkSetActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            assertTrue(TestApp.waitUntil(() -> remark.findViewById(R.id.tv_none_label).isShown(), 5000));
            tap(remark.findViewById(R.id.tv_none_label));
            LabelAFriendActivity label = Robolectric.buildActivity(LabelAFriendActivity.class, shadowOf(remark).getNextStartedActivity()).setup().get();
            ((android.widget.EditText) label.findViewById(R.id.et_label)).setText("老同事");
            // Both passes use the same label name: the first, for friend-a, creates it and the
            // screen finishes; the second, for friend-b, must be refused with the taken-name
            // toast.
            tap(label.findViewById(R.id.btn_save));
            if (n == 0) assertTrue("the label was not made", TestApp.waitUntil(label::isFinishing, 5000));
            else assertTrue("no message for the name taken", TestApp.waitUntil(() -> "该标签名已存在!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        }

        // 举报 lists the report's kinds (the platform's tips_jb), and the kind picked goes to the form
        stub.backend.BackendStandIn.put("dict:tips_jb", "{\"dictLabel\":\"广告骚扰\",\"dictValue\":\"2\"}");
        // The report kinds come from the tips_jb dictionary entry put in above, and the form must
        // receive its dictValue "2", not the label 广告骚扰.
        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendSettingActivity.class).putExtra("uuid", friends[0])).setup().get();
        tap(settings.findViewById(R.id.tv_report));
        FriendReportActivity kinds = Robolectric.buildActivity(FriendReportActivity.class, TestApp.started(FriendReportActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = kinds.findViewById(R.id.rv_recycle);
        assertTrue("the report's kinds are not listed", TestApp.waitUntil(() -> TestApp.row(rows, "广告骚扰") != null, 5000));
        tap(TestApp.row(rows, "广告骚扰"));
        assertEquals("2", TestApp.started(FriendReportFormActivity.class).getStringExtra("type"));
    }

    /**
     * Checks the permission item is visible and enabled, taps it, confirms the started intent
     * targets FriendPermissionSetActivity and builds that screen from it.
     */
    private static FriendPermissionSetActivity openPermissions(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendSettingActivity.class).putExtra("uuid", uuid);
        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class, intent).setup().get();
        View item = settings.findViewById(R.id.tv_set_permission);
        assertTrue(item.isShown() && item.isEnabled());
        tap(item);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FriendPermissionSetActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FriendPermissionSetActivity.class, next).setup().get();
    }
}
