package com.gartero.chat.activity.lctest;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J088 Clinical trial hospitals: the hospitals taking part in a trial are listed for its manager. */
@RunWith(RobolectricTestRunner.class)
public class TestHospManageActivityTest {

    @Test
    public void hospitalsAreListed() {
        TestApp.smsLogin("13800088001");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8801\",\"hospId\":\"881\",\"hospName\":\"北京协和医院\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8801\",\"hospId\":\"882\",\"hospName\":\"上海瑞金医院\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TestHospManageActivity.class).putExtra("ctraId", "8801").putExtra("ctraRule", "1"); // as the trial's detail opens it
        TestHospManageActivity screen = Robolectric.buildActivity(TestHospManageActivity.class, start).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the hospitals are not listed", TestApp.waitUntil(() -> holds(root, "北京协和医院") && holds(root, "上海瑞金医院"), 5000));
    }
}
