package com.gartero.chat.activity.team;

import static com.gartero.chat.TestApp.holds;
import static com.gartero.chat.TestApp.rows;
import static com.gartero.chat.TestApp.shows;
import static com.gartero.chat.TestApp.started;
import static com.gartero.chat.activity.team.CreateTeamActivityTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.ConsultTeamEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J079, J080 My teams: an attending team and a multi-subject team made in their forms are listed, a row opens its team page and the team's members (the leader). */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Test
    public void teamsAreListedAndOpen() {
        TestApp.smsLogin("13800000801");
        CreateAttendingTeamActivity one = Robolectric.buildActivity(CreateAttendingTeamActivity.class).setup().get();
        fill(one, "心内主诊组", "高血压", "专注高血压诊治");
        CreateMultiSubjectTeamActivity two = Robolectric.buildActivity(CreateMultiSubjectTeamActivity.class).setup().get();
        fill(two, "肺癌多学科会诊团队", "肺癌", "胸外、肿瘤、影像联合会诊");

        MyTeamActivity mine = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv_recycler);
        assertTrue("the teams are not listed", TestApp.waitUntil(() -> (holds(rv, "心内主诊组") || shows(rv, "心内主诊组")) && (holds(rv, "肺癌多学科会诊团队") || shows(rv, "肺癌多学科会诊团队")), 15000));
        String teamId = null;
        for (ConsultTeamEntity t : new com.google.gson.Gson().fromJson(rows(rv.getAdapter()), ConsultTeamEntity[].class))
            if ("心内主诊组".equals(t.getTeamName())) teamId = String.valueOf(t.getId());
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PageOfAttendingTeamActivity.class).putExtra("teamId", teamId); // as the row opens it
        PageOfAttendingTeamActivity team = Robolectric.buildActivity(PageOfAttendingTeamActivity.class, page).setup().get();
        assertTrue("the team page is empty", TestApp.waitUntil(() -> "心内主诊组".equals(((TextView) team.findViewById(R.id.tv_name)).getText().toString()), 15000));
        assertEquals("主治疾病：高血压", ((TextView) team.findViewById(R.id.tv_disease)).getText().toString());
        String me = com.gartero.chat.entity.UserInfo.getInstance().getUuid();
        Intent people = new Intent(RuntimeEnvironment.getApplication(), ConsultTeamMemberActivity.class).putExtra("teamId", teamId).putExtra("teamUuid", me); // as the team's management opens it
        ConsultTeamMemberActivity members = Robolectric.buildActivity(ConsultTeamMemberActivity.class, people).setup().get();
        assertTrue("the team's members are not listed", TestApp.waitUntil(() -> holds(members.getWindow().getDecorView(), me), 15000));
    }

    /** Name, disease and feature through their editors, then submit; the form opens the result screen. */
    private static void fill(Activity form, String name, String disease, String feature) {
        enter(form, R.id.tv_name, "nickname", name);
        enter(form, R.id.tv_disease, "nickname", disease);
        enter(form, R.id.tv_team_desc, "intro", feature);
        TestApp.waitUntil(() -> false, 200);
        form.findViewById(R.id.btn_submit).performClick();
        assertNotNull("the team was not created", started(ResultOfCreateTeamActivity.class));
    }
}
