package com.gartero.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.activity.account.LoginBySmsV2Activity;
import com.gartero.chat.utils.PrefUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import stub.backend.BackendStandIn;

/** Test helpers: the backend stand-in on loopback, and running the main looper while the app works. */
public final class TestApp {

    private static String baseUrl;
    private static android.app.Application application;

    private TestApp() {
    }

    /** Starts the backend stand-in once and points the app at it (before api.ApiUrls loads). */
    public static synchronized String backend() {
        // ButterKnife drops clicks until a runnable it posted to the main looper has run; one left
        // pending by an earlier test is gone with that test's looper, so clicks start enabled.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (baseUrl == null) {
            baseUrl = BackendStandIn.start();
            System.setProperty(BackendStandIn.BASE_URL_PROPERTY, baseUrl);
        }
        // Each test gets a new application: the first call in a test starts it on an empty server.
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            BackendStandIn.clear();
        }
        return baseUrl;
    }

    /** Runs the main looper (and its delayed messages) until the condition holds or the time is up. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Logs in by SMS code through the login screen, as a user does: phone, consent, code from the server, next. */
    public static void smsLogin(String phone) {
        backend();
        LoginBySmsV2Activity login = Robolectric.buildActivity(LoginBySmsV2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.tv_protocol)).setChecked(true);
        login.findViewById(R.id.tv_get_sms_code).performClick();
        waitUntil(() -> BackendStandIn.smsCode(phone) != null, 5000);
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(phone));
        login.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) != null, 5000);
    }

    /** Whether a shown text view under v holds the text. */
    public static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** What the lists under v hold (their adapters' rows), as the rows would show it. */
    public static boolean holds(View v, String text) {
        if (v instanceof RecyclerView && rows(((RecyclerView) v).getAdapter()).contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A list adapter's rows as JSON, through a wrapper (load more) around it. */
    public static String rows(RecyclerView.Adapter<?> a) {
        if (a instanceof com.chad.library.adapter.base.BaseQuickAdapter) return new com.google.gson.Gson().toJson(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData());
        if (a != null) for (java.lang.reflect.Field f : a.getClass().getDeclaredFields())
            if (RecyclerView.Adapter.class.isAssignableFrom(f.getType())) {
                try { f.setAccessible(true); return rows((RecyclerView.Adapter<?>) f.get(a)); } catch (IllegalAccessException e) { return ""; }
            }
        return "";
    }

    /** Lays v out on a 1080×1920 screen, as a shown window would: pagers make their pages, lists their rows. */
    public static void layOut(View v) {
        v.forceLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
