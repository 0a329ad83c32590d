package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.fragment.ExpandClassmateFragment;
import com.gartero.chat.fragment.ExpansionInterestFragment;
import com.gartero.chat.fragment.ExpansionSameVillageFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Expand network (通讯录's 医脉拓展): the schoolmates tab lists the caller's school, and opening it shows the doctors who entered it that year, not others; 同趣 lists the circle the caller joined and in it the doctors who joined it. */
@RunWith(RobolectricTestRunner.class)
public class MedicalExpansionActivityTest {

    private static void school(String uuid, String id, String name) {
        BackendStandIn.put("userSchool", "{\"uuid\":\"" + uuid + "\",\"school\":\"" + id + "\",\"schoolName\":\"" + name + "\",\"indate\":\"2005-09-01\"}");
        BackendStandIn.put("auth", "{\"uuid\":\"" + uuid + "\",\"authType\":\"1\",\"authStatus\":\"1\",\"compName\":\"市一院\"}");
    }

    @Test
    public void schoolmatesAreShown() {
        String[] others = {"13800000372", "13800000373", "13800000374"};
        for (int i = 0; i < 3; i++) { others[i] = TestApp.smsLogin(others[i]); hometown(i < 2 ? 9101 : 9102, 910101 + i); }
        // the educations and hospital authentications the doctors saved, approved by the platform
        school(others[0], "7", "江南医学院");
        school(others[1], "7", "江南医学院");
        school(others[2], "8", "城北大学");
        String me = TestApp.smsLogin("13800000371");
        hometown(9101, 910101);
        BackendStandIn.put("region", "{\"cityId\":910101,\"parentId\":9101,\"name\":\"鼓楼区\",\"areaCode\":\"910101\"}");
        school(me, "7", "江南医学院");
        // the circles the doctors joined, the caller one of them
        BackendStandIn.put("cycles", "{\"cycleId\":\"7301\",\"title\":\"心电图讨论\"}");
        BackendStandIn.put("cycles", "{\"cycleId\":\"7302\",\"title\":\"骨科沙龙\"}");
        for (String[] like : new String[][]{{others[0], "7301"}, {others[1], "7301"}, {others[2], "7302"}, {me, "7301"}})
            BackendStandIn.put("cycleLikes", "{\"uuid\":\"" + like[0] + "\",\"cycleId\":\"" + like[1] + "\"}");

        // 通讯录's 医脉拓展 row opens the screen (AddressBookFragment.java:511, :546)
        com.gartero.chat.app.HomeActivity home = Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_book));
        assertTrue(TestApp.waitUntil(() -> home.fragments[home.currentTab].getView() != null, 5000));
        RecyclerView book = home.fragments[home.currentTab].getView().findViewById(R.id.rv_contact);
        android.view.View[] row = new android.view.View[1];
        assertTrue("通讯录 has no 医脉拓展", TestApp.waitUntil(() -> (row[0] = TestApp.row(book, "医脉拓展")) != null, 5000));
        tap(row[0]);
        MedicalExpansionActivity screen = Robolectric.buildActivity(MedicalExpansionActivity.class, TestApp.started(MedicalExpansionActivity.class)).setup().get();
        TestApp.tabsReadable(screen.getWindow().getDecorView());
        ExpandClassmateFragment[] tab = new ExpandClassmateFragment[1];
        assertTrue(TestApp.waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof ExpandClassmateFragment) tab[0] = (ExpandClassmateFragment) f;
            return tab[0] != null && tab[0].orgList != null && tab[0].orgList.size() == 1;
        }, 15000));
        RecyclerView orgs = tab[0].getView().findViewById(R.id.rv_contact);
        assertTrue("the page has no room", TestApp.waitUntil(() -> TestApp.shows(orgs, "江南医学院"), 5000)); // laid out by the screen, not by force
        assertFalse("the empty page's words stand under the list", tab[0].getView().findViewById(R.id.tv_perfect_data).isShown());
        tap(orgs.findViewHolderForAdapterPosition(0).itemView);
        assertTrue("the schoolmates are not shown", TestApp.waitUntil(() -> TestApp.holds(orgs, others[0]) && TestApp.holds(orgs, others[1]), 15000));
        assertFalse(TestApp.holds(orgs, others[2]));

        // 同趣: the circle the caller joined, and in it the others who joined it
        java.util.ArrayList<android.view.View> tabs = new java.util.ArrayList<>();
        screen.findViewById(R.id.tab_layout).findViewsWithText(tabs, "同趣", android.view.View.FIND_VIEWS_WITH_TEXT);
        tap((android.view.View) tabs.get(0).getParent()); // the tab, not its title
        Fragment interests = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ExpansionInterestFragment).findFirst().get();
        RecyclerView circles = interests.getView().findViewById(R.id.rv_contact);
        assertTrue("the caller's circles are not listed", TestApp.waitUntil(() -> TestApp.shows(circles, "心电图讨论"), 15000));
        assertFalse(TestApp.shows(circles, "骨科沙龙") || interests.getView().findViewById(R.id.tv_perfect_data).isShown());
        tap(circles.findViewHolderForAdapterPosition(0).itemView);
        assertTrue("the circle's members are not shown", TestApp.waitUntil(() -> TestApp.holds(circles, others[0]) && TestApp.holds(circles, others[1]), 15000));
        assertFalse(TestApp.holds(circles, others[2]));

        // 同乡: the doctors of the caller's home city; its region filter stands above them, and 区 narrows them to the district picked
        tabs.clear();
        screen.findViewById(R.id.tab_layout).findViewsWithText(tabs, "同乡", android.view.View.FIND_VIEWS_WITH_TEXT);
        tap((android.view.View) tabs.get(0).getParent());
        android.view.View town = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ExpansionSameVillageFragment).findFirst().get().getView();
        RecyclerView folk = town.findViewById(R.id.rv_recycle);
        assertTrue("the townsfolk are not listed", TestApp.waitUntil(() -> TestApp.holds(folk, others[0]) && TestApp.holds(folk, others[1]) && TestApp.laidOut(folk).getChildCount() > 1, 15000));
        assertFalse(TestApp.holds(folk, others[2]));
        java.util.ArrayList<android.view.View> add = new java.util.ArrayList<>();
        folk.getChildAt(0).findViewsWithText(add, "添加", android.view.View.FIND_VIEWS_WITH_TEXT);
        add.removeIf(v -> !v.isShown());
        assertTrue("a row shows 操作, or 添加 twice", add.size() == 1 && !TestApp.shows(folk, "操作"));
        tap(add.get(0));
        TestApp.started(com.gartero.chat.activity.common.AuthDialogActivity.class); // 添加 asks a doctor with no real name for it first (ChatUiUtils.java:1352-1357)
        // its controls show their words at a finger's size (fragment_same_village.xml:7-11): 展开收缩 folds the list, 同乡列表 unfolds it
        tap(word(town, "展开收缩"));
        assertFalse("展开收缩 does not fold the list", folk.isShown());
        tap(word(town, "同乡列表"));
        assertTrue("同乡列表 does not unfold the list", folk.isShown());
        tap(word(town, "按区筛选"));
        com.gartero.chat.activity.auth.AuthForms.confirm(screen);
        assertTrue("the region filter is not above the list", TestApp.above(folk, town.findViewById(R.id.tv_province), town.findViewById(R.id.tv_city), town.findViewById(R.id.iv_city)));
        assertTrue("区 does not narrow the list", TestApp.waitUntil(() -> TestApp.shows(town.findViewById(R.id.tv_area), "鼓楼区")
                && TestApp.holds(folk, others[0]) && !TestApp.holds(folk, others[1]), 15000));
        tap(word(town, "按市筛选"));
        assertTrue("按市筛选 does not list the city again", TestApp.waitUntil(() -> !TestApp.shows(town.findViewById(R.id.tv_area), "鼓楼区")
                && TestApp.holds(folk, others[0]) && TestApp.holds(folk, others[1]), 15000));
        tap(word(town, "编辑资料"));
        org.junit.Assert.assertNotNull("编辑资料 does not open the profile editor", TestApp.startedForResult(screen, com.gartero.chat.activity.profile.PersonalEditActivity.class));
    }

    /** The control under v that shows the word, 48dp high (a finger's size). */
    private static android.view.View word(android.view.View v, String word) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        v.findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no control shows " + word, found.size() == 1 && found.get(0).getHeight() >= 48 * v.getResources().getDisplayMetrics().density);
        return found.get(0);
    }

    /** The home town (province, city, district) the logged-in doctor saves on his profile (PersonalEditActivity.java:687-693). */
    private static void hometown(int city, int district) {
        java.util.Map<String, Object> p = new java.util.HashMap<>();
        p.put("addrProvince", 91); p.put("addrProvinceName", "江苏省"); p.put("addrCity", city); p.put("addrCityName", "南京市");
        p.put("addrDistricts", district); p.put("addrDistrictsName", "区" + district);
        network.HttpClient.post("hometown", api.ApiUrls.updateUserInfoUrl, p);
        assertTrue(TestApp.waitUntil(TestApp::answered, 5000));
    }
}
