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

/** J089 Clinical trial patients: the patients doctors enrolled in a trial are listed with their disease. */
@RunWith(RobolectricTestRunner.class)
public class TestPatientManageActivityTest {

    @Test
    public void patientsAreListed() {
        TestApp.smsLogin("13800089001");
        BackendStandIn.put("ctra:apply", "{\"ctraId\":\"8901\",\"patName\":\"张某\",\"sex\":\"1\",\"patDisease\":\"肺腺癌\",\"preStep\":\"00\"}");
        BackendStandIn.put("ctra:apply", "{\"ctraId\":\"8901\",\"patName\":\"李某\",\"sex\":\"2\",\"patDisease\":\"肺鳞癌\",\"preStep\":\"01\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TestPatientManageActivity.class).putExtra("ctraId", "8901").putExtra("ctraRule", "1").putExtra("title", "肺癌靶向药研究"); // as the trial's detail opens it
        TestPatientManageActivity screen = Robolectric.buildActivity(TestPatientManageActivity.class, start).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the patients are not listed", TestApp.waitUntil(() -> holds(root, "肺腺癌") && holds(root, "肺鳞癌"), 5000));
    }
}
