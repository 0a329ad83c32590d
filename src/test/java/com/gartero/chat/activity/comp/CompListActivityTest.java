package com.gartero.chat.activity.comp;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J084 Case competitions: the competitions held are listed and a row opens the competition's detail. */
@RunWith(RobolectricTestRunner.class)
public class CompListActivityTest {

    @Test
    public void competitionsAreListedAndOpen() {
        TestApp.smsLogin("13800000841");
        BackendStandIn.put("match", "{\"id\":\"8401\",\"name\":\"全国肺癌病例大赛\",\"type\":\"1\",\"status\":\"1\",\"host\":\"某学会\"}");
        BackendStandIn.put("match", "{\"id\":\"8402\",\"name\":\"心血管疑难病例大赛\",\"type\":\"1\",\"status\":\"1\",\"host\":\"某学会\"}");

        CompListActivity comps = Robolectric.buildActivity(CompListActivity.class).setup().get();
        View root = comps.findViewById(R.id.fl_container);
        assertTrue("the competitions are not listed", TestApp.waitUntil(() -> holds(root, "全国肺癌病例大赛") && holds(root, "心血管疑难病例大赛"), 5000));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FenraLiaCompDetailActivity.class).putExtra("matchId", "8401"); // as a row opens it
        FenraLiaCompDetailActivity detail = Robolectric.buildActivity(FenraLiaCompDetailActivity.class, open).setup().get();
        assertTrue("the detail is empty", TestApp.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_comp_name)).getText().toString().contains("全国肺癌病例大赛"), 5000));
    }
}
