package com.gartero.chat.activity.tuilive;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.contrarywind.view.WheelView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.LivePreviewEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Live centre: live teasers published from the live centre come back in its list, and a row opens its teaser. */
@RunWith(RobolectricTestRunner.class)
public class LiveCenterActivityTest {

    @Test
    public void publishedTeasersAreListed() {
        TestApp.smsLogin("13800000099");
        LiveCenterActivity centre = Robolectric.buildActivity(LiveCenterActivity.class).setup().get();
        for (String theme : new String[]{"心衰患者的长期管理", "房颤抗凝新进展"}) {
            assertTrue(TestApp.waitUntil(TestApp::answered, 5000)); // the list's load is in: a reload the teaser asks for while one is out is dropped (PagingHelper.kt:218)
            shadowOf(centre).clearNextStartedActivities();
            tap(centre.findViewById(R.id.tv_create_live_teaser));
            CreateLivePreviewActivity create = Robolectric.buildActivity(CreateLivePreviewActivity.class,
                    shadowOf(centre).getNextStartedActivity()).setup().get();
            org.junit.Assert.assertFalse("a new teaser shows 删除", create.findViewById(R.id.tv_right).isShown());
            tap(create.findViewById(R.id.tv_select_time));
            pickLaterYear(create);
            ((EditText) create.findViewById(R.id.et_preview_content)).setText(theme);
            tap(create.findViewById(R.id.btn_submit));
            assertTrue("the teaser was not published", TestApp.waitUntil(create::isFinishing, 5000));
        }
        RecyclerView rv = centre.findViewById(R.id.rv_recycle);
        assertTrue("the teasers are not listed", TestApp.waitUntil(() -> TestApp.items(TestApp.laidOut(rv)) == 2, 5000)); // its rows, not its children: one teaser and the load-more footer are two children too
        assertTrue("直播中心's back takes the row", TestApp.wraps(centre.findViewById(R.id.iv_back)));
        shadowOf(centre).clearNextStartedActivities();
        tap(TestApp.laidOut(rv).getChildAt(1));
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals("心衰患者的长期管理", ((LivePreviewEntity) opened.getSerializableExtra("live")).getLiveThema());
        CreateLivePreviewActivity edit = Robolectric.buildActivity(CreateLivePreviewActivity.class, opened).setup().get();
        assertEquals("心衰患者的长期管理", ((EditText) edit.findViewById(R.id.et_preview_content)).getText().toString());
        assertTrue(TestApp.shows(edit.findViewById(R.id.tv_right), "删除")); // only on an edit
    }

    /** In the date picker the screen shows, drags the year wheel to its last year and confirms, as a user does. */
    public static void pickLaterYear(Activity activity) {
        List<WheelView> wheels = new ArrayList<>();
        assertTrue("no date picker is shown", TestApp.waitUntil(() -> !wheels(activity, wheels).isEmpty(), 5000));
        WheelView year = wheels.get(0);
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10000, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 0, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 0, 0));
        ViewGroup bar = (ViewGroup) ((ViewGroup) year.getParent().getParent()).getChildAt(0);
        tap(bar.getChildAt(bar.getChildCount() - 1));
        assertTrue("the date picker did not close", TestApp.waitUntil(() -> wheels(activity, new ArrayList<>()).isEmpty(), 5000));
    }

    /** The wheels of the date picker the screen shows (on the screen, else in its dialog), into out. */
    private static List<WheelView> wheels(Activity activity, List<WheelView> out) {
        out.clear();
        collect(activity.getWindow().getDecorView(), out);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (out.isEmpty() && dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<WheelView> out) {
        if (v instanceof WheelView && v.isShown()) out.add((WheelView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
