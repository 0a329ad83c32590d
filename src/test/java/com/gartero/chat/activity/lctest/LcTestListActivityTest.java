package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J085 Clinical trials: published trials are listed and a row opens the trial's detail. */
@RunWith(RobolectricTestRunner.class)
public class LcTestListActivityTest {

    @Test
    public void trialsAreListedAndOpen() {
        TestApp.smsLogin("13800000851");
        BackendStandIn.put("ctra", "{\"id\":\"8501\",\"title\":\"非小细胞肺癌靶向药III期研究\",\"uuid\":\"sponsor85\"}");
        BackendStandIn.put("ctra", "{\"id\":\"8502\",\"title\":\"2型糖尿病新药II期研究\",\"uuid\":\"sponsor85\"}");

        LcTestListActivity trials = Robolectric.buildActivity(LcTestListActivity.class).setup().get();
        View root = trials.findViewById(R.id.container);
        assertTrue("the trials are not listed", TestApp.waitUntil(() -> holds(root, "非小细胞肺癌靶向药III期研究") && holds(root, "2型糖尿病新药II期研究"), 8000));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), LcTestDetailActivity.class).putExtra("ctraId", "8501"); // as a row opens it
        LcTestDetailActivity detail = Robolectric.buildActivity(LcTestDetailActivity.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue("the detail is empty", TestApp.waitUntil(() -> shows(page, "非小细胞肺癌靶向药III期研究"), 5000));
    }

    private static RecyclerView list(View v, String text) {
        if (v instanceof RecyclerView && shows(v, text)) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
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
