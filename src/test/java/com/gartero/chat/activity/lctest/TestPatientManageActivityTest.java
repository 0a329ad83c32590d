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
