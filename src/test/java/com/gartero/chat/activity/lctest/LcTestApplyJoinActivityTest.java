package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** J086 Joining a trial: the trial's roles can be picked and its hospitals are offered in the application form. */
@RunWith(RobolectricTestRunner.class)
public class LcTestApplyJoinActivityTest {

    @Test
    public void rolesAndHospitalsAreOffered() {
        TestApp.smsLogin("13800000861");
        BackendStandIn.put("ctra:rule", "{\"ctraId\":\"8601\",\"dictLabel\":\"研究医生\",\"dictValue\":\"1\"}");
        BackendStandIn.put("ctra:rule", "{\"ctraId\":\"8601\",\"dictLabel\":\"研究护士\",\"dictValue\":\"2\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8601\",\"hospId\":\"861\",\"hospName\":\"四川大学华西医院\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8601\",\"hospId\":\"862\",\"hospName\":\"中山大学肿瘤防治中心\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LcTestApplyJoinActivity.class)
                .putExtra("cycleId", "86").putExtra("ctraId", "8601"); // as the trial's detail opens it
        LcTestApplyJoinActivity apply = Robolectric.buildActivity(LcTestApplyJoinActivity.class, start).setup().get();

        apply.findViewById(R.id.tv_identity).performClick();
        assertTrue("the roles did not load", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog roles = ShadowDialog.getLatestDialog();
        click(roles.getWindow().getDecorView(), "确定");
        String rule = ((TextView) apply.findViewById(R.id.tv_rule)).getText().toString();
        assertTrue("no role was picked: " + rule, rule.equals("研究医生") || rule.equals("研究护士"));

        TestApp.waitUntil(() -> false, 200); // ButterKnife takes one click per frame
        apply.findViewById(R.id.tv_hosp).performClick();
        assertTrue("the hospitals are not offered", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != roles
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "四川大学华西医院")
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中山大学肿瘤防治中心"), 5000));
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
