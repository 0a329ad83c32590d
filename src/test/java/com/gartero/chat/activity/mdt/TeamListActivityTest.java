/*
 * Tests creating MDT teams and choosing their members. The first test passes real-name
 * authentication and calls create() twice to drive the add button, the form and the member
 * picker's result. It then checks the list and the newer team's detail page. The second test feeds
 * three imported phone contacts into the member picker and checks that confirming returns all
 * three.
 */
package com.gartero.chat.activity.mdt;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.started;
import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.entity.MdtEntity;
import com.gartero.chat.entity.MdtUser;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MDT teams: a doctor with a real name creates two teams with a colleague; the list shows them, and a team's page its members by name, side by side. */
@RunWith(RobolectricTestRunner.class)
public class TeamListActivityTest {

    @Test
    public void createdTeamsAreListedAndOpen() {
        TestApp.smsLogin("13800000781");
        AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get(); // creating a team needs a real name
        ((EditText) auth.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) auth.findViewById(R.id.et_id)).setText("110105194912310029");
        tap(auth.findViewById(R.id.btn_next));
        // Waits for the authentication screen to finish, so that team creation starts only after
        // the real name was submitted.
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));

        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        create(list, "胸外MDT团队", "肺癌");
        // The second call first waits on TestApp.answered, which also covers the list reload
        // started by the first call's result.
        create(list, "乳腺MDT团队", "乳腺癌");
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        assertTrue("the teams are not listed", TestApp.waitUntil(() -> holds(rv, "胸外MDT团队") && holds(rv, "乳腺MDT团队"), 5000));
        assertTrue("the team's logo is not a square", TestApp.square(TestApp.row(rv, "胸外MDT团队").findViewById(R.id.iv_logo_item), 48));
        for (int i = 0; i < rv.getChildCount(); i++) if (TestApp.shows(rv.getChildAt(i), "乳腺MDT团队")) TestApp.tap(rv.getChildAt(i)); // the newest, first
        // TestApp.started gives the intent that the row tap launched, and the detail activity is
        // built from it here.
        TeamDetailV2Activity team = Robolectric.buildActivity(TeamDetailV2Activity.class, started(TeamDetailV2Activity.class)).setup().get();
        assertTrue("the members' names are not shown", TestApp.waitUntil(() -> TestApp.shows(team.findViewById(R.id.rv_members), "赵敏"), 15000));
        // Two laid-out children fit the team's members in this flow: the logged-in doctor and the
        // one colleague returned from the picker.
        assertEquals("the members are not side by side", 2, TestApp.laidOut(team.findViewById(R.id.rv_members)).getChildCount());
    }

    /** The list's add button, the form (name, field), the member picker's choice; the list reloads on the result. */
    private static void create(TeamListActivity list, String name, String skill) {
        assertTrue("the list did not load", TestApp.waitUntil(TestApp::answered, 15000)); // its load in: a reload asked while one is out is dropped (PagingHelper.kt:218)
        assertTrue(list.findViewById(R.id.ll_add).isEnabled());
        tap(list.findViewById(R.id.ll_add));
        // The same form intent is later handed back to the list through receiveResult, so the list
        // sees a result for its own request.
        Intent form = started(TeamCreateActivity.class);
        assertNotNull("the form did not open", form);
        TeamCreateActivity create = Robolectric.buildActivity(TeamCreateActivity.class, form).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText(name);
        ((EditText) create.findViewById(R.id.tv_disease)).setText(skill);
        assertTrue(create.findViewById(R.id.btn_submit).isEnabled());
        // Submitting the filled form does not finish it yet; it opens the member picker, and the
        // team is created only after the picker's result arrives.
        tap(create.findViewById(R.id.btn_submit));
        Intent pick = started(TeamCreateSelectActivity.class);
        assertNotNull("the member picker did not open", pick);
        MdtUser colleague = new MdtUser();
        colleague.setUuid("colleague78");
        ArrayList<MdtUser> chosen = new ArrayList<>();
        chosen.add(colleague);
        // A one-element ArrayList under "data" is the picker's answer; only a uuid is set on the
        // member.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", chosen));
        assertTrue("the team was not created", TestApp.waitUntil(create::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The result carries null data; the list's reload depends only on the request and the OK
        // code.
        shadowOf(list).receiveResult(form, Activity.RESULT_OK, null);
    }

    @Test
    public void importedContactsAreKept() {
        TestApp.smsLogin("13800000278");
        TeamCreateSelectActivity select = Robolectric.buildActivity(TeamCreateSelectActivity.class).setup().get();
        ArrayList<com.gartero.chat.entity.ContactEntity> contacts = new ArrayList<>();
        for (String[] c : new String[][] {{"张三", "13900000001"}, {"李四", "13900000002"}, {"王五", "13900000003"}}) {
            com.gartero.chat.entity.ContactEntity contact = new com.gartero.chat.entity.ContactEntity();
            contact.setName(c[0]);
            contact.setPhone(c[1]);
            contacts.add(contact);
        }
        // onActivityResult is called directly with request code 1, before layout, so the contacts
        // are held before the friends' list loads.
        select.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", contacts)); // 通讯录好友's three, picked before the friends are listed
        TestApp.layOut(select.getWindow().getDecorView()); // the friends' list loads once laid out
        assertTrue(TestApp.waitUntil(TestApp::answered, 5000));
        tap(select.findViewById(R.id.btn_save));
        // isFinishing is checked without waiting, so the tap must finish the picker at once.
        assertTrue("确定 did not close the picker", select.isFinishing());
        @SuppressWarnings("unchecked")
        ArrayList<MdtUser> users = (ArrayList<MdtUser>) shadowOf(select).getResultIntent().getSerializableExtra("data");
        // Three is the count of imported contacts; no friend row was tapped, so these are the
        // contacts kept through the friends' load.
        assertEquals("the imported contacts are not returned", 3, users.size());
    }
}
