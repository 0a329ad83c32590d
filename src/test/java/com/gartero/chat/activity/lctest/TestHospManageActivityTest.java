package com.gartero.chat.activity.lctest;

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

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** What the lists under v hold (their adapters' rows), as the rows would show it. */
    private static boolean holds(View v, String text) {
        if (v instanceof RecyclerView && rows(((RecyclerView) v).getAdapter()).contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String rows(RecyclerView.Adapter<?> a) {
        if (a instanceof com.chad.library.adapter.base.BaseQuickAdapter) return new com.google.gson.Gson().toJson(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData());
        if (a != null) for (java.lang.reflect.Field f : a.getClass().getDeclaredFields()) // a wrapper (load more) around the list's adapter
            if (RecyclerView.Adapter.class.isAssignableFrom(f.getType())) {
                try { f.setAccessible(true); return rows((RecyclerView.Adapter<?>) f.get(a)); } catch (IllegalAccessException e) { return ""; }
            }
        return "";
    }
}
