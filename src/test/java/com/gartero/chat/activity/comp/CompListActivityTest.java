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
import com.gartero.chat.activity.mcase.AddFenraLiaActivityTest;
import com.gartero.chat.activity.mcase.SelectCaseActivity;
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J084 Case competitions: the competitions held are listed, a row opens the competition's detail, whose 收藏 is kept on reopening, and the sign-up's case picker lists the doctor's cases. */
@RunWith(RobolectricTestRunner.class)
public class CompListActivityTest {

    @Test
    public void competitionsAreListedAndOpen() {
        TestApp.smsLogin("13800000841");
        BackendStandIn.put("match", "{\"id\":\"8401\",\"imgUrl\":\"[]\",\"name\":\"全国肺癌病例大赛\",\"type\":\"1\",\"status\":\"1\",\"host\":\"某学会\"}");
        BackendStandIn.put("match", "{\"id\":\"8402\",\"name\":\"心血管疑难病例大赛\",\"type\":\"1\",\"status\":\"1\",\"host\":\"某学会\"}");

        CompListActivity comps = Robolectric.buildActivity(CompListActivity.class).setup().get();
        View root = comps.findViewById(R.id.fl_container);
        assertTrue("the competitions are not listed", TestApp.waitUntil(() -> holds(root, "全国肺癌病例大赛") && holds(root, "心血管疑难病例大赛"), 15000));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FenraLiaCompDetailActivity.class).putExtra("matchId", "8401"); // as a row opens it
        FenraLiaCompDetailActivity detail = Robolectric.buildActivity(FenraLiaCompDetailActivity.class, open).setup().get();
        assertTrue("the detail is empty", TestApp.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_comp_name)).getText().toString().contains("全国肺癌病例大赛"), 15000));
        TestApp.tap(detail.findViewById(R.id.v_collect)); // 收藏
        assertTrue("not collected", TestApp.waitUntil(() -> collected(detail), 15000));
        FenraLiaCompDetailActivity again = Robolectric.buildActivity(FenraLiaCompDetailActivity.class, open).setup().get();
        assertTrue("the collect is lost on reopening", TestApp.waitUntil(() -> ((TextView) again.findViewById(R.id.tv_comp_name)).getText().length() > 0 && collected(again), 15000));

        AddFenraLiaActivityTest.saveCase("李四", "肺结节待查");
        AddFenraLiaActivityTest.saveCase("王五", "纵隔肿物");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectCaseActivity.class).putExtra("matchId", "8401"); // as the detail's sign-up opens it
        SelectCaseActivity picker = Robolectric.buildActivity(SelectCaseActivity.class, pick).setup().get();
        assertTrue("the sign-up's case picker is empty", TestApp.waitUntil(() -> holds(picker.getWindow().getDecorView(), "李四") && holds(picker.getWindow().getDecorView(), "王五"), 15000));
    }

    /** Whether the detail's 收藏 shows the competition collected (its collected icon). */
    private static boolean collected(FenraLiaCompDetailActivity detail) {
        android.widget.ImageView icon = detail.findViewById(R.id.iv_collect);
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_link_collected;
    }
}
