package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
        assertTrue("the patients are not listed", TestApp.waitUntil(() -> shows(root, "所患疾病：肺腺癌") && shows(root, "所患疾病：肺鳞癌"), 5000));
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
