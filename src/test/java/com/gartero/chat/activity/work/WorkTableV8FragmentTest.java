package com.gartero.chat.activity.work;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.work.workbenches_customize_menu.WorkbenchesCustomizeMenuActivity;
import com.gartero.chat.app.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Workbench: the tab shows the function menu from the server's catalogue; "更多" edits it and the saved menu comes back. */
@RunWith(RobolectricTestRunner.class)
public class WorkTableV8FragmentTest {

    @Test
    public void functionMenuIsCustomized() {
        TestApp.smsLogin("13800000111");
        stub.backend.BackendStandIn.put("navtool", "{\"type\":\"5\",\"mark\":\"2\",\"name\":\"病情上报\",\"sort\":4}"); // the platform's row, and a patient's report not yet read
        stub.backend.BackendStandIn.put("patient", "{\"patNo\":\"p111\",\"patName\":\"赵六\",\"status\":\"01\",\"addTime\":0}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_work));
        // Polls until a WorkTableV8Fragment among the home's fragments has a view; the lookup
        // below calls get() on findFirst and would throw without one.
        assertTrue(TestApp.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WorkTableV8Fragment && f.getView() != null), 5000));
        View table = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorkTableV8Fragment).findFirst().get().getView();
        assertTrue("the avatar is not a 48dp square", TestApp.square(table.findViewById(R.id.iv_avatar), 48)); // not an oval across the screen
        RecyclerView grid = table.findViewById(R.id.rv_my_fun);
        // More than two items means the catalogue produced at least one entry besides the first
        // and last cells checked below.
        assertTrue("the function menu is not loaded", TestApp.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2, 5000));
        RecyclerView rows = table.findViewById(R.id.rv_patient_common);
        assertTrue("the unread report is not counted", TestApp.waitUntil(() -> TestApp.row(rows, "病情上报") != null && TestApp.shows(TestApp.row(rows, "病情上报"), "1个新病情上报"), 5000));
        // The baseline for the edit: if the grid shows 5 items now, it must show 4 after one entry
        // is removed and saved.
        int count = grid.getAdapter().getItemCount();
        assertEquals("我的患者", name(grid, 0));
        assertEquals("更多", name(grid, count - 1));

        // laidOut lays the grid out first, so the holder for the last position exists instead of
        // findViewHolderForAdapterPosition returning null.
        tap(laidOut(grid).findViewHolderForAdapterPosition(count - 1).itemView);
        Intent started = TestApp.startedForResult(home, WorkbenchesCustomizeMenuActivity.class); // the home's start-up chain may have started its own first (HomeNewFragment.kt:318)
        WorkbenchesCustomizeMenuActivity edit = Robolectric.buildActivity(WorkbenchesCustomizeMenuActivity.class, started).setup().get();
        RecyclerView mine = edit.findViewById(R.id.recyclerView1);
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the apps to add are in: their answer rebinds the menu's rows too (WorkbenchesCustomizeMenuActivity.java:239-240)
        tap(laidOut(mine).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_img)); // 我的患者 out
        tap(edit.findViewById(R.id.tv_right_sub));
        // tv_right_sub saves the menu; the editor must finish within five seconds.
        assertTrue("the menu was not saved", TestApp.waitUntil(edit::isFinishing, 5000));

        // The two activities are built separately, so the editor's result intent is forwarded to
        // the home with RESULT_OK, reusing the intent found above as the request.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // grid is the view fetched before editing, so the saved menu must arrive in this same
        // RecyclerView.
        assertTrue("the saved menu is not shown", TestApp.waitUntil(() -> grid.getAdapter().getItemCount() == count - 1, 5000));
        assertEquals("星医", name(grid, 0));

        assertTrue(TestApp.shows(table.findViewById(R.id.tv_home_page), "邀请专家"));
        tap(table.findViewById(R.id.tv_home_page));
        // The tv_home_page entry reads 邀请专家 and must start InviteExpertV2Activity; tv_serve_data
        // reads 二维码 and must start the QR code screen.
        TestApp.started(InviteExpertV2Activity.class);
        assertTrue(TestApp.shows(table.findViewById(R.id.tv_serve_data), "二维码"));
        tap(table.findViewById(R.id.tv_serve_data));
        TestApp.started(ilinkQrCodeActivity.class);
    }

    /**
     * Reads the tv_my_notes label of the cell at the position after forcing layout; a position
     * with no laid-out holder throws.
     */
    private static String name(RecyclerView grid, int position) {
        return ((TextView) laidOut(grid).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_my_notes)).getText().toString();
    }
}
