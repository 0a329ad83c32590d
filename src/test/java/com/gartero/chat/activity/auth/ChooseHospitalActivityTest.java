package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J016 Hospital picker: a search by part of the name lists the matching hospitals, and a tapped row goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class ChooseHospitalActivityTest {

    @Test
    public void searchByNameListsMatchesAndReturnsTheTappedHospital() throws Exception {
        TestApp.smsLogin("13800000016");
        BackendStandIn.put("hosp", "{\"hospName\":\"青禾医院\",\"provinceName\":\"浙江\",\"cityName\":\"杭州\"}");
        BackendStandIn.put("hosp", "{\"hospName\":\"东城青禾口腔医院\",\"provinceName\":\"浙江\",\"cityName\":\"宁波\"}");
        BackendStandIn.put("hosp", "{\"hospName\":\"第一人民医院\",\"provinceName\":\"江苏\",\"cityName\":\"南京\"}");
        ChooseHospitalActivity choose = Robolectric.buildActivity(ChooseHospitalActivity.class,
                new Intent().putExtra("tag", "hospital")).setup().get();
        assertTrue("the hospitals were not listed", TestApp.waitUntil(() -> choose.hospitals.size() >= 3, 20000));

        ((EditText) choose.findViewById(R.id.et_search)).setText("青禾");
        ListView lv = choose.findViewById(R.id.rv_hosp);
        assertTrue("the search found nothing", TestApp.waitUntil(() -> choose.hospitals.size() == 2 && lv.getChildCount() >= 2, 5000));
        assertEquals("东城青禾口腔医院", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("青禾医院", ((TextView) lv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("青禾医院", new JSONObject(shadowOf(choose).getResultIntent().getStringExtra("hospital")).getString("hospName"));
    }
}
