// Stand-in for TUICore: the provider that keeps the application context for the kit and starts its modules' services.
package com.tencent.qcloud.tuicore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ServiceInitializer extends ContentProvider {
    private static Context appContext;

    /** The context kept at start-up or at login; else the running application's. */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                init((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }

    /** The services of the kit's modules, started once the context is known. */
    private static final String[] MODULE_SERVICES = {"com.tencent.qcloud.tuikit.tuichat.TUIChatService"};

    static void init(Context context) {
        if (context != null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (String name : MODULE_SERVICES) {
            try {
                Class.forName(name, true, ServiceInitializer.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // module not in this build
            }
        }
    }

    @Override
    public boolean onCreate() {
        init(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
