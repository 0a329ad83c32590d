/*
 * Robolectric test that finds the launcher activity in the manifest and starts it. For a set time
 * it then advances the main looper and starts each activity that the current screen launches. At
 * the end it prints the class reached, any dialog showing and the visible texts, and draws the
 * dialog's or activity's window into a PNG. Native graphics mode makes that drawing produce real
 * pixels.
 */
package com.gartero.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the manifest's launcher activity as
 * Android would (the backend stand-in answering on loopback), lets the main looper run on and follows the screens it starts, then prints the screen
 * reached (activity and visible texts) and writes its window to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + TestApp.backend());
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // get(0) throws when no activity has the launcher category.
        ResolveInfo launcher = ctx.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setComponent(new ComponentName(ctx, launcher.activityInfo.name));
        Activity current = start(main);
        // The run time comes from the app.start.millis system property, or 15000 ms if it is
        // unset.
        long end = System.currentTimeMillis() + Long.getLong("app.start.millis", 15000L);
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock forward 500 ms and runs whatever falls due. The
            // real sleep gives background threads time to post their results before the next pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            // getNextStartedActivity removes the intent it returns, so each launch is followed
            // once. Intents without a component are skipped.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
            }
        }
        System.out.println("Screen reached: " + current.getClass().getName());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog that is showing is captured instead of the activity beneath it.
        boolean overDialog = dialog != null && dialog.isShowing();
        if (overDialog) {
            System.out.println("Dialog shown over it: " + dialog.getClass().getName());
        }
        View root = (overDialog ? dialog.getWindow() : current.getWindow()).getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Visible texts: " + texts);
        // Bitmap.createBitmap rejects zero sizes, so a window that was never measured still yields
        // a 1 by 1 image.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/app-start.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + cls.getName());
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void collectTexts(View v, List<String> out) {
        // A view that is invisible or gone drops its whole subtree. The walk is depth first, so
        // texts come out in child order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
