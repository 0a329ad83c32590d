package com.gartero.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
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
            for (String host : new String[] {"media.host", "files.host", "oss.host", "images.host"}) {
                System.setProperty(host, baseUrl + "/files/"); // the uploads' addresses (ApiUrls.mediaHost, filesHost, ossHost, imagesHost)
            }
        }
        // Each test gets a new application: the first call in a test starts it on an empty server.
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            // An earlier test's screens, which nothing destroys, stay in the app's activity stack (logout finishes them all,
            // getHomeActivityClass asks it) and on the event bus.
            java.util.List<android.app.Activity> left = com.gartero.chat.app.ActivityStack.getInstance().getActivities();
            for (android.app.Activity a : left) if (a.getApplication() != application) offEventBus(a);
            left.removeIf(a -> a.getApplication() != application);
            BackendStandIn.clear();
            com.tencent.imsdk.v2.IMCloud.clear();
        }
        return baseUrl;
    }

    /** Unregisters a screen left by an earlier test, and its fragments, from the app's event bus. */
    private static void offEventBus(Object o) {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(o)) org.greenrobot.eventbus.EventBus.getDefault().unregister(o);
        androidx.fragment.app.FragmentManager fm = o instanceof androidx.fragment.app.FragmentActivity ? ((androidx.fragment.app.FragmentActivity) o).getSupportFragmentManager()
                : o instanceof androidx.fragment.app.Fragment && ((androidx.fragment.app.Fragment) o).getHost() != null ? ((androidx.fragment.app.Fragment) o).getChildFragmentManager() : null;
        if (fm != null) for (androidx.fragment.app.Fragment f : fm.getFragments()) offEventBus(f);
    }

    /**
     * Runs the main looper (and its delayed messages) until the condition holds or the time is up.
     * On a busy machine the looper and the server run slower than the clock: the time is up only
     * once millis have passed both on the clock and on the looper and no request of the app is out
     * (its answer runs in the next pass), or 20 s after millis.
     */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long start = System.currentTimeMillis(), looperStart = SystemClock.uptimeMillis();
        okhttp3.Dispatcher requests = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        while (true) {
            boolean out = requests.runningCallsCount() + requests.queuedCallsCount() > 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            out |= requests.runningCallsCount() + requests.queuedCallsCount() > 0; // or one that an answer handled just now sent
            if (condition.getAsBoolean()) {
                return true;
            }
            long passed = System.currentTimeMillis() - start;
            if (passed >= millis + 20000 || passed >= millis && SystemClock.uptimeMillis() - looperStart >= millis && !out) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Logs in by SMS code through the login screen, as a user does: phone, consent, code from the server, next; waits until the IM has that user and the login has gone on, and returns its uuid. */
    public static String smsLogin(String phone) {
        backend();
        LoginBySmsV2Activity login = Robolectric.buildActivity(LoginBySmsV2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_protocol));
        tap(login.findViewById(R.id.tv_get_sms_code));
        waitUntil(() -> BackendStandIn.smsCode(phone) != null, 20000);
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(phone));
        // A login before this one left its token: wait for this login's own.
        String before = PrefUtils.getString2("API_TOKEN", null);
        tap(login.findViewById(R.id.tv_next));
        waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) != null && !PrefUtils.getString2("API_TOKEN", null).equals(before), 20000);
        // The IM logs in after the token is kept (until then it still has the user logged in before), and then
        // the login screen opens its own next screen and closes: a screen the test opens later is started after it.
        org.junit.Assert.assertTrue("the login as " + phone + " did not reach the IM and its next screen", waitUntil(() -> PrefUtils.getString2("CHAT_UUID", null) != null
                && PrefUtils.getString2("CHAT_UUID", null).equals(com.tencent.qcloud.tuicore.TUILogin.getLoginUser()) && login.isFinishing(), 20000));
        return com.tencent.qcloud.tuicore.TUILogin.getLoginUser();
    }

    /** The user logged in asks friend (a uuid) to be friends on its AddFriendActivity; the friend, logged in by friendPhone, agrees from the IM's request list and stays logged in. */
    public static void befriend(String friend, String friendPhone) {
        com.gartero.chat.activity.contact.AddFriendActivity add = Robolectric.buildActivity(com.gartero.chat.activity.contact.AddFriendActivity.class, new Intent().putExtra("uuid", friend)).setup().get();
        tap(add.findViewById(R.id.btn_save));
        org.junit.Assert.assertTrue(waitUntil(add::isFinishing, 5000));
        smsLogin(friendPhone);
        agreeToFirstRequest();
    }

    /** The user logged in agrees to the first request in the IM's request list, and the IM has answered. */
    public static void agreeToFirstRequest() {
        boolean[] agreed = new boolean[1];
        com.tencent.imsdk.v2.V2TIMManager.getFriendshipManager().getFriendApplicationList(new com.tencent.imsdk.v2.V2TIMValueCallback<com.tencent.imsdk.v2.V2TIMFriendApplicationResult>() {
            public void onSuccess(com.tencent.imsdk.v2.V2TIMFriendApplicationResult r) {
                com.tencent.imsdk.v2.V2TIMManager.getFriendshipManager().acceptFriendApplication(r.getFriendApplicationList().get(0), com.tencent.imsdk.v2.V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, new com.tencent.imsdk.v2.V2TIMValueCallback<com.tencent.imsdk.v2.V2TIMFriendOperationResult>() {
                    public void onSuccess(com.tencent.imsdk.v2.V2TIMFriendOperationResult done) { agreed[0] = true; }
                    public void onError(int code, String desc) { }
                });
            }
            public void onError(int code, String desc) { }
        });
        org.junit.Assert.assertTrue("the friend did not agree", waitUntil(() -> agreed[0], 20000));
    }

    /** In the home, the user opens the tab (its radio button), its + → 扫一扫, allows the camera, and the scanner reads the code. */
    public static void scanFromHome(com.gartero.chat.app.HomeActivity home, int tabButton, String code) {
        allowMedia();
        tap(home.findViewById(tabButton));
        waitUntil(() -> home.fragments[home.currentTab].getView() != null && home.fragments[home.currentTab].getView().findViewById(R.id.iv_plus).isShown(), 20000);
        tap(home.fragments[home.currentTab].getView().findViewById(R.id.iv_plus));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_sys));
        shadowOf(home).receiveResult(started(com.gartero.chat.activity.common.CustomCaptureActivity.class), android.app.Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    /** The list's row that shows the text, as the screen lays the list out (null until one shows). */
    public static View row(RecyclerView rv, String text) {
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        return null;
    }

    /** Whether a shown text view under v holds the text. */
    public static boolean shows(View v, String text) {
        return shows(v, text, found -> true);
    }

    /** Whether a shown text view under v holds the text and is as asked. */
    private static boolean shows(View v, String text, java.util.function.Predicate<View> asked) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return asked.test(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text, asked)) return true;
        return false;
    }

    /** Whether a shown text view under v that holds the text lies whole inside its window as the screen lays it out. */
    public static boolean seesWhole(View v, String text) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return shows(v, text, found -> found.getGlobalVisibleRect(seen) && seen.height() == found.getHeight() && seen.width() == found.getWidth());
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

    /** The row of the chat's messages whose card shows the text, waited for (its holder draws the card; a tap on its content frame opens what the card opens). */
    public static com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder card(RecyclerView messages, String text) {
        com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder[] found = new com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder[1];
        waitUntil(() -> {
            layOut(messages);
            for (int i = 0; i < messages.getChildCount(); i++)
                if (messages.getChildViewHolder(messages.getChildAt(i)) instanceof com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder h && shows(h.msgContentFrame, text)) found[0] = h;
            return found[0] != null;
        }, 15000);
        org.junit.Assert.assertNotNull("no card in the chat shows " + text, found[0]);
        return found[0];
    }

    /** The next screen of that class the app starts, waited for (screens started earlier, such as the login's home, are passed over). */
    public static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 20000);
        org.junit.Assert.assertNotNull(screen.getSimpleName() + " did not open", found[0]);
        return found[0];
    }

    /** The request the activity started for the screen's result (the requests it started before it passed over). */
    public static Intent startedForResult(android.app.Activity from, Class<?> screen) {
        Intent i;
        do i = shadowOf(from).getNextStartedActivityForResult().intent;
        while (!screen.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /**
     * Taps a view a user can tap: shown, enabled and at least 8dp each way of it inside the window as the screen lays
     * it out (a layout pass still pending runs first; a scroll view holding it is scrolled to it, as a user scrolls, and a
     * page sliding in is drawn, and scrolled to it again as lists above it fill, until it stands);
     * then lets the app run on (ButterKnife takes the next click only then).
     */
    public static void tap(View v) {
        touchable(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a view a user can touch, as tap checks it; then lets the app run on. */
    public static void longPress(View v) {
        touchable(v);
        v.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts v shown, enabled and finger-sized in its window, as tap describes. */
    private static void touchable(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        android.graphics.Rect seen = new android.graphics.Rect();
        View root = v.getRootView();
        boolean fits = inWindow(v, seen) // else a page still sliding in: the screen draws its frames meanwhile (the test's window draws none by itself)
                || waitUntil(() -> { v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true); root.draw(frame(root)); return inWindow(v, seen); }, 1000);
        org.junit.Assert.assertTrue((v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId()))
                + " is not tappable: shown " + v.isShown() + ", enabled " + v.isEnabled() + ", " + v.getWidth() + "x" + v.getHeight()
                + " px, in the window " + (v.getGlobalVisibleRect(seen) ? seen.toShortString() : "nowhere"),
                v.isShown() && v.isEnabled() && fits);
    }

    /** A canvas of the window's size (in NATIVE graphics an empty canvas clips every view away, and a pager that draws no frame does not slide). */
    private static android.graphics.Canvas frame(View root) {
        return new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
    }

    /** Whether at least 8dp each way of v lie inside its window as the screen lays it out (seen: that part, in the window's coordinates). */
    public static boolean inWindow(View v, android.graphics.Rect seen) {
        float finger = 8 * v.getResources().getDisplayMetrics().density;
        return v.getGlobalVisibleRect(seen) && seen.width() >= finger && seen.height() >= finger;
    }

    /** The user allows the camera and media permissions the app asks for, on a host given the device's first storage volume (Environment.isExternalStorageManager reads it). */
    public static void allowMedia() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The phone's storage holds the app's own external files (Robolectric gives them apart), where a screen downloads; the file provider, which keeps the storage it first saw for the whole run, forgets an earlier test's. */
    public static void storageHoldsAppFiles(android.app.Activity screen) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(screen.getExternalFilesDir(null).toPath().getParent().getParent().getParent());
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Media allowed, the storage as above, and a file of this name, another document's copy, already in its Downloads (where the screen saves below Android 10). */
    public static void copyInDownloads(android.app.Activity screen, String name, String words) throws java.io.IOException {
        allowMedia();
        storageHoldsAppFiles(screen);
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        java.nio.file.Files.write(new java.io.File(downloads, name).toPath(), words.getBytes());
    }

    /** The words of the document the screen opens for viewing, null when it opens none. */
    public static String opened(android.app.Activity screen) throws java.io.IOException {
        Intent[] view = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) view[0] = i;
            return view[0] != null;
        }, 20000);
        if (view[0] == null) return null;
        try (java.io.InputStream in = screen.getContentResolver().openInputStream(view[0].getData())) {
            return new String(in.readAllBytes());
        }
    }

    /** Lays out the window that holds v as the screen does (its root at the window's size, or the phone's where it has none yet). */
    public static void layOut(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) p.forceLayout(); // its rows have changed
        View root = v.getRootView();
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        int w = root.getWidth() > 0 ? root.getWidth() : screen.widthPixels, h = root.getHeight() > 0 ? root.getHeight() : screen.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** Whether the screen's title bar (each of bar: its title, its back control) is drawn in the window above its content. */
    public static boolean above(View content, View... bar) {
        layOut(content);
        android.graphics.Rect c = new android.graphics.Rect(), b = new android.graphics.Rect();
        if (!content.getGlobalVisibleRect(c)) return false;
        for (View v : bar) if (!v.getGlobalVisibleRect(b) || b.top >= c.top) return false;
        return true;
    }

    /** Whether v stands below the status bar once the window is handed the phone's status-bar insets, as the phone tells the window (Robolectric's window has none). */
    public static boolean belowStatusBar(android.app.Activity screen, View v) {
        int bar = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(screen);
        screen.getWindow().getDecorView().dispatchApplyWindowInsets(new android.view.WindowInsets.Builder().setInsets(android.view.WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, bar, 0, 0)).build());
        layOut(v);
        return top(v) >= bar;
    }

    /** Whether, the phone's status bar handed in, the screen's own bar view stands at the window's top and next right at its foot: the bar's room given once. */
    public static boolean ownBarFirst(android.app.Activity screen, View bar, View next) {
        return belowStatusBar(screen, next) && top(bar) == 0 && top(next) == bar.getHeight();
    }

    /** Whether v, laid out, is shown as a square of dp on each side (an avatar). */
    public static boolean square(View v, int dp) {
        layOut(v);
        int side = Math.round(dp * v.getResources().getDisplayMetrics().density);
        return v.isShown() && v.getWidth() == side && v.getHeight() == side;
    }

    /** The list as drawn now: the window that holds it laid out again, as its rows have changed. */
    public static RecyclerView laidOut(RecyclerView rv) {
        layOut(rv);
        return rv;
    }

    /**
     * The user picks a province, one of its cities and a district in the shared region picker that the screen has
     * opened for a result, confirms, and the picker's answer comes back to the screen. The regions are the
     * platform's: they are put in here, each under its parent (ids 91, 9101, 910101).
     */
    public static void pickRegion(android.app.Activity screen, String province, String city, String area) {
        String[] names = {province, city, area};
        for (int i = 0, id = 91, parent = 0; i < 3; parent = id, id = id * 100 + 1, i++)
            BackendStandIn.put("region", "{\"cityId\":" + id + ",\"parentId\":" + parent + ",\"name\":\"" + names[i] + "\",\"areaCode\":\"" + id + "\"}");
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        org.junit.Assert.assertTrue("the region picker did not open", waitUntil(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(screen).getNextStartedActivityForResult()) != null; )
                if (com.gartero.chat.activity.auth.LocationSelectActivity.class.getName().equals(i.intent.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 20000));
        Intent open = found[0].intent;
        android.app.Activity picker = Robolectric.buildActivity(com.gartero.chat.activity.auth.LocationSelectActivity.class, open).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_province);
        org.junit.Assert.assertTrue("the levels do not stand 省, 市, 区 from the top", above(picker.findViewById(R.id.rb_city), picker.findViewById(R.id.rb_province)) && above(picker.findViewById(R.id.rb_area), picker.findViewById(R.id.rb_city)));
        for (String name : names) {
            org.junit.Assert.assertTrue(name + " is not listed", waitUntil(() -> shows(laidOut(rv), name), 20000));
            for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), name)) { tap(rv.getChildAt(i)); break; }
        }
        org.junit.Assert.assertFalse("a stray 实名 choice", shows(picker.getWindow().getDecorView(), "实名"));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        org.junit.Assert.assertTrue("the picker did not answer", picker.isFinishing());
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The texts of the text views under v, a line each. */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Whether a view with the id stands in v's tree outside its lists' rows. */
    public static boolean outsideRows(View v, int id) {
        if (v.getId() == id) return true;
        if (!(v instanceof ViewGroup) || v instanceof RecyclerView) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (outsideRows(((ViewGroup) v).getChildAt(i), id)) return true;
        return false;
    }

    /** Whether a shown text view standing directly in screen, not a field nor one of the views named, is blank: a line that nothing fills. */
    public static boolean blankLine(ViewGroup screen, int... except) {
        for (int i = 0; i < screen.getChildCount(); i++) {
            View c = screen.getChildAt(i);
            if (c instanceof TextView && !(c instanceof EditText) && c.isShown() && ((TextView) c).length() == 0 && java.util.Arrays.stream(except).noneMatch(id -> id == c.getId())) return true;
        }
        return false;
    }

    /** Asserts that every tab strip in v's tree draws its words and indicator readable on a light window (not the library's whites). */
    public static void tabsReadable(View v) {
        if (v instanceof com.flyco.tablayout.SlidingTabLayout) {
            com.flyco.tablayout.SlidingTabLayout t = (com.flyco.tablayout.SlidingTabLayout) v;
            org.junit.Assert.assertTrue("tab words readable", t.getTextSelectColor() != 0xFFFFFFFF && t.getTextUnselectColor() != 0xAAFFFFFF && t.getIndicatorColor() != 0xFFFFFFFF);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabsReadable(((ViewGroup) v).getChildAt(i));
    }

    /** The rows of a list, without the load-more footer that the app's paging adds. */
    public static int items(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        if (a instanceof com.github.nukc.LoadMoreWrapper.LoadMoreAdapter) a = ((com.github.nukc.LoadMoreWrapper.LoadMoreAdapter) a).getOriginalAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    /**
     * Whether every request the app has sent is answered and its answer handled (the handlers, posted before a request ends,
     * run here; one that sends another request leaves it out): for a screen's loads that show nothing a test can wait for.
     */
    public static boolean answered() {
        okhttp3.Dispatcher requests = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        if (requests.runningCallsCount() + requests.queuedCallsCount() > 0) return false;
        shadowOf(Looper.getMainLooper()).idle();
        return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
    }

    /** The colour drawn at (fx, fy) of v's width and height, v's window drawn on a see-through canvas (NATIVE graphics). */
    public static int drawn(View v, float fx, float fy) {
        return drawnOn(v.getRootView(), v, fx, fy);
    }

    /** As drawn, on what panel (v's window or a part of it that holds v) draws by itself on a see-through canvas. */
    private static int drawnOn(View panel, View v, float fx, float fy) {
        layOut(v);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        panel.draw(new android.graphics.Canvas(b));
        int[] p = new int[2], at = new int[2];
        panel.getLocationInWindow(p);
        v.getLocationInWindow(at);
        return b.getPixel(at[0] - p[0] + (int) (fx * (v.getWidth() - 1)), at[1] - p[1] + (int) (fy * (v.getHeight() - 1)));
    }

    /** The contrast of v's words on what is drawn at its end (97% of its width, halfway down), 1 where that is see-through. */
    public static double contrast(TextView v) {
        return contrastOn(v.getRootView(), v);
    }

    /** Whether v, laid out, is narrower than its window: an icon control wraps its icon instead of taking the row. */
    public static boolean wraps(View v) {
        layOut(v);
        return v.getWidth() < v.getRootView().getWidth();
    }

    /** v's top in its window, in px. */
    public static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** Whether a shown text view holding the word stands beside the icon, in its row (the word's middle within the icon's height). */
    public static boolean beside(View icon, String word) {
        layOut(icon);
        int i = top(icon);
        return shows(icon.getRootView(), word, v -> top(v) + v.getHeight() / 2 > i && top(v) + v.getHeight() / 2 < i + icon.getHeight());
    }

    /** As contrast, on what the panel that holds v draws by itself (drawn alone on a see-through canvas): a popup laid in the screen's own window (XPopup's) over its shade, which contrast would read. */
    public static double contrastOn(View panel, TextView v) {
        int under = drawnOn(panel, v, 0.97f, 0.5f);
        return android.graphics.Color.alpha(under) < 255 ? 1 : androidx.core.graphics.ColorUtils.calculateContrast(v.getCurrentTextColor(), under);
    }
}
