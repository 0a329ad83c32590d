package com.gartero.chat.activity.mdt;

import static com.gartero.chat.activity.patient.PersonGroupV2ActivityTest.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.fragment.DiscussCreateOneFragment;
import com.gartero.chat.fragment.MdtTaskListFragment;
import com.gartero.chat.widget.NoScrollViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J075 MDT home: the discussions the doctor started (first step of J076's screen) are listed under 讨论中. */
@RunWith(RobolectricTestRunner.class)
public class DiscussListActivityTest {

    private static void start(String title, String patient) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DiscussCreateActivity.class)
                .putExtra("consultId", "7501").putExtra("teamName", "心内MDT团队");
        DiscussCreateActivity create = Robolectric.buildActivity(DiscussCreateActivity.class, open).setup().get();
        TestApp.waitUntil(() -> false, 500);
        DiscussCreateOneFragment one = null;
        for (Fragment f : create.getSupportFragmentManager().getFragments())
            if (f instanceof DiscussCreateOneFragment) one = (DiscussCreateOneFragment) f;
        ((EditText) one.requireView().findViewById(R.id.et_title)).setText(title);
        ((EditText) one.requireView().findViewById(R.id.et_info)).setText(patient);
        ((EditText) one.requireView().findViewById(R.id.et_age)).setText("60");
        one.requireView().findViewById(R.id.ll_sex).performClick();
        one.getMOptions().returnData();
        TestApp.waitUntil(() -> false, 200);
        create.findViewById(R.id.btn_submit).performClick();
        NoScrollViewPager pager = create.findViewById(R.id.vp_pager);
        assertTrue("the discussion was not started", TestApp.waitUntil(() -> pager.getCurrentItem() == 1, 5000));
    }

    @Test
    public void startedDiscussionsAreListed() {
        TestApp.smsLogin("13800000075");
        BackendStandIn.put("mdt:team", "{\"groupId\":\"7501\",\"teamName\":\"心内MDT团队\"}");
        start("冠脉多支病变讨论", "李四");
        start("心衰合并肾衰讨论", "王五");

        DiscussListActivity list = Robolectric.buildActivity(DiscussListActivity.class).setup().get();
        MdtTaskListFragment discussing = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof MdtTaskListFragment && discussing == null) discussing = (MdtTaskListFragment) f;
        RecyclerView rv = discussing.requireView().findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> items(rv) == 2 && rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("心衰合并肾衰讨论", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_discuss_item)).getText().toString());
        assertEquals("冠脉多支病变讨论", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_discuss_item)).getText().toString());
    }
}
