/*
 * Exercises the pickers that the authentication forms open: hospital, area, department, major and
 * title. Each test seeds server rows with put, builds the picker with Robolectric, waits for its
 * list to load, taps a row and reads the result intent the picker set. When a picker was started
 * by another screen, that screen is handed the result through receiveResult, so the hand-off is
 * checked from both ends. The add-hospital and add-department forms are driven too, and a row they
 * create must be listed but refused while it awaits review.
 */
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
import org.robolectric.shadows.ShadowDialog;
import com.gartero.chat.widget.CustomDialog;
import stub.backend.BackendStandIn;

/** Hospital picker: a search by part of the name lists the matching hospitals, one added there awaits review, and a tapped row goes back to the form (a new department's form opens it too). */
@RunWith(RobolectricTestRunner.class)
public class ChooseHospitalActivityTest {

    @Test
    public void searchByNameListsMatchesAndReturnsTheTappedHospital() throws Exception {
        TestApp.smsLogin("13800000016");
        // Three hospitals are seeded. Two have 青禾 in their names and one does not, so the search
        // below must narrow three rows to two.
        BackendStandIn.put("hosp", "{\"hospName\":\"青禾医院\",\"provinceName\":\"浙江\",\"cityName\":\"杭州\",\"address\":\"解放路1号\"}");
        BackendStandIn.put("hosp", "{\"hospName\":\"东城青禾口腔医院\",\"provinceName\":\"浙江\",\"cityName\":\"宁波\"}");
        BackendStandIn.put("hosp", "{\"hospName\":\"第一人民医院\",\"provinceName\":\"江苏\",\"cityName\":\"南京\"}");
        // The picker is opened with the tag extra hospital. Its result later carries the picked
        // hospital as JSON under the hospital extra.
        ChooseHospitalActivity choose = Robolectric.buildActivity(ChooseHospitalActivity.class,
                new Intent().putExtra("tag", "hospital")).setup().get();
        // At least three rows are awaited rather than exactly three, because the list is read
        // before any search narrows it.
        assertTrue("the hospitals were not listed", TestApp.waitUntil(() -> choose.hospitals.size() >= 3, 20000));
        assertEquals("搜索医院", ((EditText) choose.findViewById(R.id.et_search)).getHint().toString());
        ((EditText) choose.findViewById(R.id.et_search)).setText("青禾");
        ListView lv = choose.findViewById(R.id.rv_hosp);
        // Both the data list and the ListView children are awaited, because the data can change
        // before the ListView has laid out rows for it.
        assertTrue("the search found nothing", TestApp.waitUntil(() -> choose.hospitals.size() == 2 && lv.getChildCount() >= 2, 5000));
        // For these two matches, the expected order is the reverse of the order they were seeded
        // in.
        assertEquals("东城青禾口腔医院", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("青禾医院", ((TextView) lv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(TestApp.shows(lv.getChildAt(1), "解放路1号")); // a hospital in use shows its address

        // 添加医院 below the rows opens the new hospital's form with the name typed
        TestApp.tap(choose.footerView);
        // The footer passes the search text as the title extra, so the new hospital's form opens
        // with 青禾 already typed.
        Intent add = TestApp.started(AddHospitalActivity.class);
        assertEquals("青禾", add.getStringExtra("title"));
        // the hospital added awaits review (审核中): listed, but refused when tapped
        AddHospitalActivity form = Robolectric.buildActivity(AddHospitalActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_hosp_name)).setText("青禾康复医院");
        // A province with parentId 0 and a city whose parentId is the province's cityId 33 give
        // the area picker one path to tap.
        BackendStandIn.put("region", "{\"cityId\":33,\"parentId\":0,\"name\":\"浙江省\"}");
        BackendStandIn.put("region", "{\"cityId\":3301,\"parentId\":33,\"name\":\"杭州市\"}");
        TestApp.tap(form.findViewById(R.id.ctrl_pro_city));
        // The area picker is built from the very intent the form started, so its result can be
        // routed back to the form.
        Intent open = TestApp.started(AreaActivity.class);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, open).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(area.rvProvince), "浙江省"), 20000));
        TestApp.tap(TestApp.row(area.rvProvince, "浙江省"));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(area.rvCity), "杭州市"), 20000));
        TestApp.tap(TestApp.row(area.rvCity, "杭州市"));
        // The form does not get the picker's result on its own here, so it is delivered by hand
        // with the intent that opened the picker.
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        TestApp.tap(form.findViewById(R.id.btn_submit));
        // A CustomDialog appearing is what marks the add as accepted.
        assertTrue("not added", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        ((EditText) choose.findViewById(R.id.et_search)).setText("青禾");
        // Setting the same text again re-runs the search. It now finds three matches: the two
        // seeded 青禾 hospitals plus 青禾康复医院.
        assertTrue("the new hospital is not listed", TestApp.waitUntil(() -> choose.hospitals.size() == 3 && lv.getChildCount() >= 3, 5000));
        // The added hospital comes first and shows 审核中, while the seeded one at the end does not.
        assertTrue(TestApp.shows(lv.getChildAt(0), "审核中") && !TestApp.shows(lv.getChildAt(2), "审核中"));
        AuthForms.tapRow(lv, 0);
        // A pending row answers a tap with a dialog and leaves the picker open, so no result is
        // set.
        assertTrue(TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "组织正在加紧审核中") && !choose.isFinishing());

        AuthForms.tapRow(lv, 2);
        // A reviewed row finishes the picker with RESULT_OK, and the hospital goes back as JSON
        // whose hospName is read below.
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("青禾医院", new JSONObject(shadowOf(choose).getResultIntent().getStringExtra("hospital")).getString("hospName"));
    }

    /** Area picker: the location opens the platform's provinces; a province lists its own cities, and the city tapped comes back to the label. */
    @Test
    public void pickedCityComesBackToTheLocation() {
        TestApp.smsLogin("13800000116");
        // Two provinces are seeded with one city each. Each city's parentId ties it to its
        // province, and its areaCode is what the picker hands back.
        BackendStandIn.put("region", "{\"cityId\":33,\"parentId\":0,\"name\":\"浙江省\"}");
        BackendStandIn.put("region", "{\"cityId\":32,\"parentId\":0,\"name\":\"江苏省\"}");
        BackendStandIn.put("region", "{\"cityId\":3301,\"parentId\":33,\"name\":\"杭州市\",\"areaCode\":\"330100\"}");
        BackendStandIn.put("region", "{\"cityId\":3201,\"parentId\":32,\"name\":\"南京市\",\"areaCode\":\"320100\"}");
        ChooseHospitalActivity choose = Robolectric.buildActivity(ChooseHospitalActivity.class,
                new Intent().putExtra("tag", "hospital")).setup().get();
        // The location label opens the area picker. Its intent is reused both to build the picker
        // and to return its result to choose.
        TestApp.tap(choose.findViewById(R.id.tv_location));
        Intent open = TestApp.started(AreaActivity.class);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, open).setup().get();
        RecyclerView provinces = area.rvProvince, cities = area.rvCity;
        // Both provinces must be showing before the tap, since a tap on an unfilled list would
        // find no row.
        assertTrue("no province listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(provinces), "浙江省")
                && TestApp.shows(provinces, "江苏省"), 20000));
        TestApp.tap(TestApp.row(provinces, "浙江省"));
        assertTrue("no city listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(cities), "杭州市"), 20000));
        // Only the tapped province's cities are listed; 南京市 belongs to the other province and must
        // be absent.
        assertFalse(TestApp.shows(cities, "南京市"));
        TestApp.tap(TestApp.row(cities, "杭州市"));
        // A city tap ends the picker at once, and 330100 is the seeded areaCode of the tapped
        // city.
        assertTrue(area.isFinishing());
        assertEquals("330100", shadowOf(area).getResultIntent().getStringExtra("areaCode"));
        shadowOf(choose).receiveResult(open, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        // The label joins the province and city names with no separator: 浙江省 and 杭州市 give 浙江省杭州市.
        assertEquals("浙江省杭州市", ((TextView) choose.findViewById(R.id.tv_location)).getText().toString());
    }

    /** Area picker: a second province tapped lists its cities, and the city tapped is the one that comes back (AreaActivity.java:145-158). */
    @Test
    public void secondProvinceReturnsTheTappedCity() {
        TestApp.smsLogin("13800000416");
        BackendStandIn.put("region", "{\"cityId\":33,\"parentId\":0,\"name\":\"浙江省\"}");
        BackendStandIn.put("region", "{\"cityId\":32,\"parentId\":0,\"name\":\"江苏省\"}");
        BackendStandIn.put("region", "{\"cityId\":3301,\"parentId\":33,\"name\":\"杭州市\",\"areaCode\":\"330100\"}");
        BackendStandIn.put("region", "{\"cityId\":3201,\"parentId\":32,\"name\":\"南京市\",\"areaCode\":\"320100\"}");
        // The picker is built directly with selectArea true instead of through another screen, so
        // only its own result intent is checked.
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, new Intent().putExtra("selectArea", true)).setup().get();
        assertTrue("no province listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(area.rvProvince), "江苏省"), 20000));
        TestApp.tap(TestApp.row(area.rvProvince, "浙江省"));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(area.rvCity), "杭州市"), 20000));
        // Switching province while one city list is showing must replace that list. 南京市 appears
        // only if the second tap reloads the cities.
        TestApp.tap(TestApp.row(area.rvProvince, "江苏省"));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(area.rvCity), "南京市"), 20000));
        TestApp.tap(TestApp.row(area.rvCity, "南京市"));
        // cityName must be the city tapped under the second province, not one left over from the
        // first.
        assertEquals("南京市", shadowOf(area).getResultIntent().getStringExtra("cityName"));
    }

    /** Department and major pickers: the name typed narrows the hospital's departments, and 添加科室 opens the new department's form with it; the major search finds subjects of any level by name. */
    @Test
    public void departmentAndMajorSearchesFindByName() {
        TestApp.smsLogin("13800000216");
        // put returns the created record, and its id ties the three departments to this hospital.
        Object hospId = BackendStandIn.put("hosp", "{\"hospName\":\"青禾医院\"}").get("id");
        for (String dept : new String[]{"神经内科", "心内科", "骨科"})
            BackendStandIn.put("dept", "{\"deptName\":\"" + dept + "\",\"hospId\":" + hospId + "}");
        // The seeded id comes back as a JSON Number of unfixed type, so it is converted to an int
        // for the hospId extra.
        ChooseDept2Activity depts = Robolectric.buildActivity(ChooseDept2Activity.class,
                new Intent().putExtra("hospId", ((Number) hospId).intValue()).putExtra("hospName", "青禾医院")).setup().get();
        assertTrue("the departments were not listed", TestApp.waitUntil(() -> depts.depts != null && depts.depts.size() == 3, 20000));
        assertEquals("搜索科室", ((EditText) depts.findViewById(R.id.et_search)).getHint().toString());
        ((EditText) depts.findViewById(R.id.et_search)).setText("内科");
        // 内科 matches two of the three seeded names, 神经内科 and 心内科, so the list shrinks from three
        // to two.
        assertTrue("the search did not narrow the list", TestApp.waitUntil(() -> depts.depts.size() == 2, 20000));
        assertEquals("the rows found are not in their letters' order", "神经内科", depts.adapter.getItem(0).getDeptName()); // as the section titles and the index bar take them
        TestApp.tap(depts.footerView);
        Intent add = TestApp.started(AddDeptActivity.class);
        // The footer carries the search text as the dept extra for the new department's form.
        assertEquals("内科", add.getStringExtra("dept"));
        // the department added awaits review (审核中): listed, but refused when tapped
        AddDeptActivity form = Robolectric.buildActivity(AddDeptActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_dept_name)).setText("老年内科");
        TestApp.tap(form.findViewById(R.id.btn_submit));
        assertTrue("not added", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        ((EditText) depts.findViewById(R.id.et_search)).setText("科");
        RecyclerView rv = depts.findViewById(R.id.rv_recycle);
        // Searching for 科 matches every name, so all four departments are listed, the added 老年内科
        // included.
        assertTrue("the new department is not listed", TestApp.waitUntil(() -> depts.depts.size() == 4 && TestApp.shows(TestApp.laidOut(rv), "老年内科"), 20000));
        TestApp.tap(TestApp.row(rv, "老年内科"));
        // A department awaiting review answers a tap with the dialog and keeps the picker open.
        assertTrue(TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "组织正在加紧审核中，请稍后再尝试加入") && !depts.isFinishing());
        // the row tapped is the department handed back
        TestApp.tap(TestApp.row(rv, "心内科"));
        // A reviewed department hands back its name under deptName.
        assertEquals("心内科", shadowOf(depts).getResultIntent().getStringExtra("deptName"));

        // Subjects form a tree through pid: 内科学 at the top level, 心血管内科 under it, and 外科学 as a
        // second top level.
        Object internal = BackendStandIn.put("subject", "{\"name\":\"内科学\",\"pid\":0}").get("id");
        BackendStandIn.put("subject", "{\"name\":\"心血管内科\",\"pid\":" + internal + "}");
        BackendStandIn.put("subject", "{\"name\":\"外科学\",\"pid\":0}");
        ChooseMajorActivity majors = Robolectric.buildActivity(ChooseMajorActivity.class).setup().get();
        assertTrue("the search box stands under the majors", TestApp.above(majors.findViewById(R.id.rv_province), majors.findViewById(R.id.et_search)));
        TestApp.tap(majors.findViewById(R.id.et_search));
        // Tapping the search box opens a separate search screen, which is built from the intent
        // that tap started.
        SearchMajorActivity search = Robolectric.buildActivity(SearchMajorActivity.class, TestApp.started(SearchMajorActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> search.majors.size() == 3, 20000)); // the page's own list first, as a user waits for it
        ((EditText) search.findViewById(R.id.et_search)).setText("内科");
        RecyclerView found = search.findViewById(R.id.rv_major);
        // 内科 matches 内科学 at the top level and 心血管内科 one level down, so two results show that the
        // search reaches both levels.
        assertTrue("the major search found nothing", TestApp.waitUntil(() -> search.majors.size() == 2 && TestApp.shows(TestApp.laidOut(found), "心血管内科"), 20000));
        assertTrue("the search box is not above the majors", TestApp.above(found, search.findViewById(R.id.et_search)));
        TestApp.tap(TestApp.row(found, "心血管内科"));
        // The major extra is checked with contains, so only the name inside it is fixed, not the
        // whole value.
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("major").contains("心血管内科"));
    }

    /** The new department's form: its hospital name opens the hospital picker, and the hospital tapped there is the one the department goes to (AddDeptActivity.java:152-170). */
    @Test
    public void departmentFormTakesThePickedHospital() {
        TestApp.smsLogin("13800000516");
        Object picked = BackendStandIn.put("hosp", "{\"hospName\":\"青禾医院\"}").get("id");
        // The form starts on another hospital with id 1000, so the checks below prove that the
        // picked hospital replaced it.
        AddDeptActivity form = Robolectric.buildActivity(AddDeptActivity.class, new Intent().putExtra("hospId", 1000).putExtra("hospName", "第一人民医院")).setup().get();
        TestApp.tap(form.findViewById(R.id.tv_hosp_name));
        // startedForResult yields the intent the form started for a result, which is needed to
        // route the reply back to the form.
        Intent open = TestApp.startedForResult(form, ChooseHospitalActivity.class);
        ChooseHospitalActivity choose = Robolectric.buildActivity(ChooseHospitalActivity.class, open).setup().get();
        ListView lv = choose.findViewById(R.id.rv_hosp);
        // Only one hospital is seeded, so exactly one row is awaited.
        assertTrue("the hospitals were not listed", TestApp.waitUntil(() -> choose.hospitals.size() == 1 && lv.getChildCount() >= 1, 20000));
        AuthForms.tapRow(lv, 0);
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("青禾医院", ((TextView) form.findViewById(R.id.tv_hosp_name)).getText().toString());
        // hospId must equal the seeded record's id, not the 1000 the form began with.
        assertEquals(((Number) picked).intValue(), form.hospId);
    }

    /** Title picker: each job type lists its own titles (护理 the nursing ones, not the doctors'), and the title tapped goes back with its job type. */
    @Test
    public void jobTypeListsItsOwnTitles() {
        TestApp.smsLogin("13800000316");
        // Job types come from the hosp_title_type dictionary and titles from hosp_title. Each
        // title's to field holds its job type's dictValue, here 2 for 护理.
        BackendStandIn.put("dict:hosp_title_type", "{\"dictLabel\":\"护理\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:hosp_title_type", "{\"dictLabel\":\"医师\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:hosp_title", "{\"dictLabel\":\"护师\",\"dictValue\":\"12\",\"to\":\"2\"}");
        BackendStandIn.put("dict:hosp_title", "{\"dictLabel\":\"主管护师\",\"dictValue\":\"11\",\"to\":\"2\"}");
        MedicalJobAndTitleActivity titles = Robolectric.buildActivity(MedicalJobAndTitleActivity.class).setup().get();
        RecyclerView jobs = titles.findViewById(R.id.rv_job), rv = titles.findViewById(R.id.rv_title);
        // 主任医师 is not among the seeded titles but is expected before any tap, so the first list
        // shown is not drawn from these seeded rows alone.
        assertTrue("no title listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(rv), "主任医师") && TestApp.shows(TestApp.laidOut(jobs), "护理"), 20000));
        TestApp.tap(TestApp.row(jobs, "护理"));
        // Once 护理 is tapped, the list must show 主管护师 and no title containing 医师.
        assertTrue("护理 lists other titles", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(rv), "主管护师") && !TestApp.shows(rv, "医师"), 20000));
        TestApp.tap(TestApp.row(rv, "主管护师"));
        // The result carries both the job type's name and the tapped title's name.
        assertEquals("护理", shadowOf(titles).getResultIntent().getStringExtra("jobName"));
        assertEquals("主管护师", shadowOf(titles).getResultIntent().getStringExtra("titleName"));
    }

}
