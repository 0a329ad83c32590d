package com.gartero.chat.activity.find;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.adapter.RankZzAdapter;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.fragment.RankFragment;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J030 Rankings: the journals (mark 3) the platform holds are ranked on the journals tab. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Test
    public void journalsAreRanked() {
        TestApp.smsLogin("13800000030");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9401\",\"title\":\"中华内科杂志\",\"mark\":\"3\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9402\",\"title\":\"中华儿科杂志\",\"mark\":\"3\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("index", 2);
        RankActivity page = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        RankFragment journals = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RankFragment) journals = (RankFragment) f;
        RecyclerView rows = journals.getView().findViewById(R.id.rv_recycle);
        assertTrue("the journals are not ranked", TestApp.waitUntil(() -> titles(rows).contains("中华内科杂志")
                && titles(rows).contains("中华儿科杂志"), 5000));
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        if (rows.getAdapter() != null) for (CircleEntity c : ((RankZzAdapter) ((LoadMoreAdapter) rows.getAdapter()).getOriginalAdapter()).getData()) out.add(c.getTitle());
        return out;
    }
}
