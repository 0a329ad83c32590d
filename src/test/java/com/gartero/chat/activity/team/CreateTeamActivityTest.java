/*
 * Creates an attending consultation team through its screens and checks that an empty name is
 * refused. The chooser leads to the attending form; the name goes through the real nickname
 * editor, while the other fields go through enter, which returns an editor result straight to the
 * form. On submit the form must open ResultOfCreateTeamActivity with a teamId extra. enter is
 * shared with the other team tests through a static import.
 */
package com.gartero.chat.activity.team;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Consultation teams: the doctor picks the attending-team type, fills the form and the created team opens. */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamActivityTest {

    @Test
    public void attendingTeamIsCreated() {
        TestApp.smsLogin("13800000791");
        CreateTeamActivity chooser = Robolectric.buildActivity(CreateTeamActivity.class).setup().get();
        assertTrue("创建团队's title under its choices", TestApp.above(chooser.findViewById(R.id.tv_main), chooser.findViewById(R.id.tv_title)));
        tap(chooser.findViewById(R.id.tv_main));
        // A type is chosen before submit so that the chooser starts the attending form; started
        // returns that Intent, or null if no such start was recorded.
        tap(chooser.findViewById(R.id.btn_submit));
        Intent form = started(CreateAttendingTeamActivity.class);
        assertNotNull("the attending-team form did not open", form);

        CreateAttendingTeamActivity create = Robolectric.buildActivity(CreateAttendingTeamActivity.class, form).setup().get();
        assertTrue("the form's title or 提交 above its fields", TestApp.above(create.findViewById(R.id.tv_name), create.findViewById(R.id.tv_title)) && TestApp.above(create.findViewById(R.id.btn_submit), create.findViewById(R.id.tv_team_desc)));
        tap(create.findViewById(R.id.tv_name)); // its name's editor, which the form passes no hint (CreateAttendingTeamActivity.kt:97-103)
        // The editor's start is read from the application's shadow rather than the form's.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike enter, the real editor screen is built here so that its hint and its save result
        // are both exercised.
        android.widget.EditText name = Robolectric.buildActivity(com.gartero.chat.activity.profile.PersonalNickNameActivity.class, editor).setup().get().findViewById(R.id.et_nickname);
        assertEquals("请输入名称", name.getHint().toString());
        name.setText("心内主诊组");
        tap(((Activity) name.getContext()).findViewById(R.id.btn_save));
        // The editor's own result Intent is fed back as RESULT_OK to the request the form made,
        // which is how the name reaches tv_name.
        shadowOf(create).receiveResult(editor, Activity.RESULT_OK, shadowOf((Activity) name.getContext()).getResultIntent());
        assertEquals("心内主诊组", ((TextView) create.findViewById(R.id.tv_name)).getText().toString());
        enter(create, R.id.tv_disease, "nickname", "高血压");
        enter(create, R.id.tv_team_desc, "intro", "专注高血压诊治");
        tap(create.findViewById(R.id.btn_submit));
        Intent result = started(ResultOfCreateTeamActivity.class);
        assertNotNull("the team was not created", result);
        // The result screen needs the new team's id, so a missing extra fails even when the screen
        // did open.
        assertNotNull("the new team's id is not passed on", result.getStringExtra("teamId"));
    }

    @Test
    public void emptyNameShowsItsMessage() {
        TestApp.smsLogin("13800000792");
        CreateAttendingTeamActivity create = Robolectric.buildActivity(CreateAttendingTeamActivity.class).setup().get();
        // Only the disease is given, so the name check alone decides the toast.
        enter(create, R.id.tv_disease, "nickname", "高血压");
        tap(create.findViewById(R.id.btn_submit));
        assertEquals("请填写团队名称", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks a field, which opens its editor, and returns the text the editor gives back. */
    static void enter(Activity screen, int field, String key, String text) {
        // Each field opens its own editor activity when tapped; that editor is never built here.
        tap(screen.findViewById(field));
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The result carries the text under key, which must be the extra the screen reads for that
        // field, as the callers show: nickname for name and disease, intro for the description.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra(key, text));
        // Confirms that the screen copied the returned text into the tapped field.
        assertEquals(text, ((TextView) screen.findViewById(field)).getText().toString());
    }
}
