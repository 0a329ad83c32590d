package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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

    /** J016 Area picker: the location opens the platform's provinces; a province lists its own cities, and the city tapped comes back to the label. */
    @Test
    public void pickedCityComesBackToTheLocation() {
        TestApp.smsLogin("13800000116");
        BackendStandIn.put("region", "{\"cityId\":33,\"parentId\":0,\"name\":\"浙江省\"}");
        BackendStandIn.put("region", "{\"cityId\":32,\"parentId\":0,\"name\":\"江苏省\"}");
        BackendStandIn.put("region", "{\"cityId\":3301,\"parentId\":33,\"name\":\"杭州市\",\"areaCode\":\"330100\"}");
        BackendStandIn.put("region", "{\"cityId\":3201,\"parentId\":32,\"name\":\"南京市\",\"areaCode\":\"320100\"}");
        ChooseHospitalActivity choose = Robolectric.buildActivity(ChooseHospitalActivity.class,
                new Intent().putExtra("tag", "hospital")).setup().get();
        TestApp.tap(choose.findViewById(R.id.tv_location));
        Intent open = TestApp.started(AreaActivity.class);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, open).setup().get();
        RecyclerView provinces = area.rvProvince, cities = area.rvCity;
        assertTrue("no province listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(provinces), "浙江省")
                && TestApp.shows(provinces, "江苏省"), 20000));
        TestApp.tap(row(provinces, "浙江省"));
        assertTrue("no city listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(cities), "杭州市"), 20000));
        assertFalse(TestApp.shows(cities, "南京市"));
        TestApp.tap(row(cities, "杭州市"));
        assertTrue(area.isFinishing());
        assertEquals("330100", shadowOf(area).getResultIntent().getStringExtra("areaCode"));
        shadowOf(choose).receiveResult(open, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("浙江省杭州市", ((TextView) choose.findViewById(R.id.tv_location)).getText().toString());
    }

    private static android.view.View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) if (TestApp.shows(rv.getChildAt(i), name)) return rv.getChildAt(i);
        throw new AssertionError(name + " is not listed");
    }
}
