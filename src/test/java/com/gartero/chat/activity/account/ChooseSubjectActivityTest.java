package com.gartero.chat.activity.account;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.lctest.LcTestListActivity;
import com.gartero.chat.activity.lctest.TestPatientManageActivityTest;
import com.gartero.chat.activity.lctest.TestZhaomuDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.activity.mdt.DiscussInvitePopActivity;
import com.gartero.chat.app.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Interest subjects: the home's start-up chain asks a new user for them, the catalogue is listed, submit waits for a choice, the chosen subject is saved (and comes back chosen), and the chain goes on to offer the recommended people; at the next start it goes on to the MDT invitation and the trials to claim, whose page lists the trial claimed and, by trial, the patients recommended. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSubjectActivityTest {

    @Test
    public void chosenSubjectIsSavedAndComesBack() {
        // There are two logins: the colleague's uuid feeds the recommended-doctor, MDT and trial
        // records, and the later records name me as the invited and responsible user.
        String colleague = TestApp.smsLogin("13800000061");
        String me = TestApp.smsLogin("13800000006");
        // Both subjects are top level (pid 0); row() finds them by name, so their order in the
        // list is not relied on.
        BackendStandIn.put("subject", "{\"name\":\"神经内科\",\"pid\":0}");
        BackendStandIn.put("subject", "{\"name\":\"心血管内科\",\"pid\":0}");
        BackendStandIn.put("recommendDoctor", "{\"uuid\":\"" + colleague + "\",\"realName\":\"王建国\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls for up to 20 seconds until the home has opened the subject picker.
        assertTrue("the home did not ask for subjects", TestApp.waitUntil(() -> VersionUpdActivityTest.opened(home, ChooseSubjectActivity.class), 20000));
        // Takes the intent off the shadow's queue. The same object is handed back to receiveResult
        // below so the home can match the result to its request.
        Intent request = shadowOf(home).getNextStartedActivity();
        ChooseSubjectActivity choose = Robolectric.buildActivity(ChooseSubjectActivity.class, request).setup().get();
        RecyclerView rv = choose.findViewById(R.id.recycler);
        // Holds only when above() accepts the positions of the list and the back control and
        // tv_skip is not shown.
        assertTrue("two 跳过, or the back under the list", TestApp.above(rv, choose.findViewById(R.id.iv_back)) && !choose.findViewById(R.id.tv_skip).isShown());
        assertTrue("no subject listed", TestApp.waitUntil(() -> row(rv, "心血管内科") != null && row(rv, "神经内科") != null, 5000));
        // Submit starts disabled, before any row has been tapped.
        assertFalse("submit without a subject", choose.findViewById(R.id.btn_submit).isEnabled());
        // row() returns the name TextView, so the tap goes to its parent, the row's item view.
        tap(((View) row(rv, "心血管内科").getParent()));
        assertTrue(choose.findViewById(R.id.btn_submit).isShown() && choose.findViewById(R.id.btn_submit).isEnabled());
        tap(choose.findViewById(R.id.btn_submit));
        // The picker is expected to finish only after the save answers; the toast and RESULT_OK
        // then confirm the save.
        assertTrue("not saved", TestApp.waitUntil(choose::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // back in the home's chain: a user who follows no one is offered the recommended people
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        TjPersonActivity people = Robolectric.buildActivity(TjPersonActivity.class, TestApp.started(TjPersonActivity.class)).setup().get();
        RecyclerView rv1 = people.findViewById(R.id.rv_recycle);
        assertTrue("no one recommended", TestApp.waitUntil(() -> TestApp.holds(TestApp.laidOut(rv1), "王建国"), 20000));
        tap(people.findViewById(R.id.btn_submit));
        assertTrue("not followed", TestApp.waitUntil(people::isFinishing, 20000));

        // Built without an intent, so the chosen state can only come from what was saved, not from
        // the earlier picker.
        ChooseSubjectActivity again = Robolectric.buildActivity(ChooseSubjectActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.recycler);
        assertTrue(TestApp.waitUntil(() -> row(rv2, "心血管内科") != null && row(rv2, "神经内科") != null, 5000));
        int accent = ContextCompat.getColor(again, R.color.colorAccent);
        // The saved subject is drawn in colorAccent, and the unsaved one in some other colour.
        assertEquals(accent, row(rv2, "心血管内科").getCurrentTextColor());
        assertTrue(accent != row(rv2, "神经内科").getCurrentTextColor());

        // the next start goes on past subjects and follows: the colleague's discussion invites me, and a trial of his lists me at a hospital
        BackendStandIn.put("mdt:team", "{\"groupId\":\"601\",\"teamName\":\"神经MDT团队\",\"uuid\":\"" + colleague + "\",\"uuids\":\"[\\\"" + me + "\\\"]\"}");
        // consultId matches the team's groupId 601, which ties the order to the team.
        BackendStandIn.put("mdt:order", "{\"orderId\":\"602\",\"title\":\"脑卒中会诊\",\"uuid\":\"" + colleague + "\",\"consultId\":\"601\",\"status\":1}");
        BackendStandIn.put("ctra", "{\"id\":603,\"ctraId\":603,\"title\":\"卒中康复研究\",\"uuid\":\"" + colleague + "\"}");
        // ctraId links this hospital user to trial 603 and the uuid makes me its holder, so the
        // prompt below counts one trial.
        BackendStandIn.put("ctra:hospuser", "{\"ctraId\":\"603\",\"hospId\":\"604\",\"uuid\":\"" + me + "\"}");
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue("no MDT invitation", TestApp.waitUntil(() -> VersionUpdActivityTest.opened(next, DiscussInvitePopActivity.class), 20000));
        Intent invite = shadowOf(next).getNextStartedActivity();
        DiscussInvitePopActivity pop = Robolectric.buildActivity(DiscussInvitePopActivity.class, invite).setup().get();
        tap(pop.findViewById(R.id.btn_submit));
        shadowOf(next).receiveResult(invite, Activity.RESULT_OK, shadowOf(pop).getResultIntent());
        // A one-element array lets the lambda hand out the tv_sure view it finds, since the locals
        // a lambda captures must be effectively final.
        View[] sure = new View[1];
        assertTrue("no trial to claim", TestApp.waitUntil(() -> { PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The assignment runs only once the window is showing with the expected text, so
            // sure[0] is set only for the right popup.
            return w != null && w.isShowing() && TestApp.shows(w.getContentView(), "您负责的1个临床试验待领取") && (sure[0] = w.getContentView().findViewById(R.id.tv_sure)) != null; }, 20000));
        tap(sure[0]);
        Intent trials = TestApp.started(LcTestListActivity.class);
        TestPatientManageActivityTest.fill("603", "张某", "13900000601", "脑梗死", "右侧肢体无力"); // a patient I recommend to it
        // The claim is expected to open the list on tab index 1; 0 is what the extra reads as when
        // it is absent.
        assertEquals(1, trials.getIntExtra("current", 0));
        LcTestListActivity list = Robolectric.buildActivity(LcTestListActivity.class, trials).setup().get();
        assertTrue(list.currentTab == 1 && list.applyFragment != null && list.applyFragment.isVisible());
        assertTrue("the claimed trial is not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(list.findViewById(R.id.rv_recycler)), "卒中康复研究"), 20000));
        // Taps the parent of the title view of tab 1 to switch to that tab, whose rv_patient list
        // is checked next.
        TestApp.tap((View) ((SlidingTabLayout) list.findViewById(R.id.tabLayout)).getTitleView(1).getParent());
        assertTrue("no recommended patient", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(list.findViewById(R.id.rv_patient)), "卒中康复研究")
                && TestApp.holds(list.findViewById(R.id.rv_patient), "张某"), 20000));
        assertTrue("the patient's sex is not the one given", TestApp.shows(list.findViewById(R.id.rv_patient), "张某  男"));
        // Taps the second laid-out child of rv_patient, not the first.
        tap(((RecyclerView) list.findViewById(R.id.rv_patient)).getChildAt(1)); // the trial's recruiting page, its patients
        TestZhaomuDetailActivity page = Robolectric.buildActivity(TestZhaomuDetailActivity.class, TestApp.started(TestZhaomuDetailActivity.class)).setup().get();
        assertTrue("the trial does not open", TestApp.waitUntil(() -> TestApp.shows(page.findViewById(R.id.tv_lc_title), "卒中康复研究") && TestApp.holds(page.getWindow().getDecorView(), "张某"), 20000));
    }

    /**
     * Searches only the children the RecyclerView has laid out at the moment, and returns the
     * tx_sub whose text equals name, or null. Callers poll it, because rows arrive after loading.
     * contentEquals compares the characters whatever CharSequence type getText returns.
     */
    private static TextView row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tx_sub);
            if (t != null && name.contentEquals(t.getText())) return t;
        }
        return null;
    }
}
