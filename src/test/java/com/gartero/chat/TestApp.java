package com.gartero.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import stub.backend.BackendStandIn;

/** Test helpers: the backend stand-in on loopback, and running the main looper while the app works. */
public final class TestApp {

    private static String baseUrl;

    private TestApp() {
    }

    /** Starts the backend stand-in once and points the app at it (before api.ApiUrls loads). */
    public static synchronized String backend() {
        if (baseUrl == null) {
            baseUrl = BackendStandIn.start();
            System.setProperty(BackendStandIn.BASE_URL_PROPERTY, baseUrl);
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
}
