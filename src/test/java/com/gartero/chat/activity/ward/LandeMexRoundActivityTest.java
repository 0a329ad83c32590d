package com.gartero.chat.activity.ward;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J071 Cloud ward rounds: the rounds patients asked the doctor for are listed with the patients' names; a round opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class LandeMexRoundActivityTest {

    @Test
    public void roundsAreListed() {
        TestApp.smsLogin("13800000711");
        BackendStandIn.put("ward:round", "{\"mainId\":\"7101\",\"detailId\":\"7111\",\"patName\":\"赵某\",\"sex\":\"1\",\"kinship\":\"1\",\"addTime\":1700000000,"
                + "\"realAge\":\"56\",\"realMonth\":\"0\",\"isChange\":\"0\",\"isNew\":\"1\",\"isAdd\":\"3\"}");
        BackendStandIn.put("ward:round", "{\"mainId\":\"7102\",\"detailId\":\"7112\",\"patName\":\"钱某\",\"sex\":\"2\",\"kinship\":\"1\",\"addTime\":1700000100,"
                + "\"realAge\":\"40\",\"realMonth\":\"0\",\"isChange\":\"0\",\"isNew\":\"1\",\"isAdd\":\"1\"}");
        LandeMexRoundActivity rounds = Robolectric.buildActivity(LandeMexRoundActivity.class).setup().get();
        View list = rounds.findViewById(R.id.fragmentLayout);
        TestApp.layOut(list);
        assertTrue("the rounds are not listed", TestApp.waitUntil(() -> holds(list, "赵某") && holds(list, "钱某"), 15000));

        // a round's row opens its detail: the patient and how they feel
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.rv_recycle);
        View zhao = rv.getChildAt(holds(rv.getChildAt(0), "赵某") ? 0 : 1);
        TestApp.tap(zhao);
        LandeMexRoundDetailActivity detail = Robolectric.buildActivity(LandeMexRoundDetailActivity.class, TestApp.started(LandeMexRoundDetailActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_name_gender_age), "赵某  男"), 15000));
        assertTrue(TestApp.shows(detail.findViewById(R.id.tv_illness), "较前加重"));
    }
}
