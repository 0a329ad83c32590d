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

/** J071 Cloud ward rounds: the rounds patients asked the doctor for are listed with the patients' names. */
@RunWith(RobolectricTestRunner.class)
public class LandeMexRoundActivityTest {

    @Test
    public void roundsAreListed() {
        TestApp.smsLogin("13800000711");
        BackendStandIn.put("ward:round", "{\"mainId\":\"7101\",\"patName\":\"赵某\",\"sex\":\"1\",\"kinship\":\"1\",\"addTime\":1700000000}");
        BackendStandIn.put("ward:round", "{\"mainId\":\"7102\",\"patName\":\"钱某\",\"sex\":\"2\",\"kinship\":\"1\",\"addTime\":1700000100}");
        LandeMexRoundActivity rounds = Robolectric.buildActivity(LandeMexRoundActivity.class).setup().get();
        View list = rounds.findViewById(R.id.fragmentLayout);
        TestApp.layOut(list);
        assertTrue("the rounds are not listed", TestApp.waitUntil(() -> holds(list, "赵某") && holds(list, "钱某"), 15000));
    }
}
