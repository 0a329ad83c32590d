/*
 * Checks, in the Robolectric host, that the packaged manifest and resources load.
 */
package com.gartero.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's manifest and resources load in the host: the launcher resolves to the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void launcherIntentResolvesToSplash() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // Setting the package limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may declare the launcher category.
        assertEquals(1, found.size());
        assertEquals("com.gartero.chat.app.SplashActivity", found.get(0).activityInfo.name);
        // Resolving a string confirms that the resource table loaded as well as the manifest.
        assertNotNull(ctx.getString(R.string.app_name));
    }
}
