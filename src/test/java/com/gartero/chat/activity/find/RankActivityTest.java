package com.gartero.chat.activity.find;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.account.ChooseSubjectActivity;
import com.gartero.chat.adapter.RankZzAdapter;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.fragment.RankFragment;
import com.gartero.chat.fragment.RankKsFragment;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/**
 * J030 Rankings: the journals (mark 3) the platform holds are ranked on the journals tab; the departments tab
 * opens on the subject the user chose (ChooseSubjectActivity) and ranks the departments (mark 6) of it.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Test
    public void journalsAreRanked() {
        TestApp.smsLogin("13800000030");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9401\",\"title\":\"中华内科杂志\",\"mark\":\"3\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9402\",\"title\":\"中华儿科杂志\",\"mark\":\"3\"}");
        Object heart = BackendStandIn.put("subject", "{\"name\":\"心血管内科\",\"pid\":0}").get("id");
        Object nerve = BackendStandIn.put("subject", "{\"name\":\"神经内科\",\"pid\":0}").get("id");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9403\",\"title\":\"协和心内科\",\"mark\":\"6\",\"subject\":\"" + heart + "\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9404\",\"title\":\"华西神经内科\",\"mark\":\"6\",\"subject\":\"" + nerve + "\"}");
        ChooseSubjectActivity choose = Robolectric.buildActivity(ChooseSubjectActivity.class).setup().get();
        RecyclerView subjects = choose.findViewById(R.id.recycler);
        assertTrue(TestApp.waitUntil(() -> subjects.getChildCount() == 2, 5000));
        for (int i = 0; i < 2; i++) if (TestApp.shows(subjects.getChildAt(i), "心血管内科")) TestApp.tap(subjects.getChildAt(i));
        TestApp.tap(choose.findViewById(R.id.btn_submit));
        assertTrue("the subject was not saved", TestApp.waitUntil(choose::isFinishing, 5000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("index", 2);
        RankActivity page = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        RankFragment journals = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RankFragment) journals = (RankFragment) f;
        RecyclerView rows = journals.getView().findViewById(R.id.rv_recycle);
        assertTrue("the journals are not ranked", TestApp.waitUntil(() -> titles(rows).contains("中华内科杂志")
                && titles(rows).contains("中华儿科杂志"), 5000));
        RankKsFragment depts = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RankKsFragment) depts = (RankKsFragment) f;
        View tab = depts.getView();
        assertTrue("the departments tab is not on the chosen subject", TestApp.waitUntil(() -> TestApp.shows(tab.findViewById(R.id.tv_xk), "心血管内科")
                && TestApp.holds(tab, "协和心内科") && !TestApp.holds(tab, "华西神经内科"), 15000));
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        if (rows.getAdapter() != null) for (CircleEntity c : ((RankZzAdapter) ((LoadMoreAdapter) rows.getAdapter()).getOriginalAdapter()).getData()) out.add(c.getTitle());
        return out;
    }
}
