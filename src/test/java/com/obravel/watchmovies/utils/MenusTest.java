/*
 * Checks that Menus.showApp picks one of two promoted apps and returns null once both are
 * installed. install is shared with MainActivityTest, which uses it to make YouTube count as
 * present.
 */
package com.obravel.watchmovies.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /** Installs a package with a launcher activity. */
    public static void install(String packageName) {
        // The MAIN and LAUNCHER filter gives the package a launchable activity in Robolectric's
        // package manager, so lookups of launchable apps find it.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void showAppPicksAPromotedAppUnlessItIsInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With nothing installed, each of the twenty picks must name one of the two apps.
        for (int i = 0; i < 20; i++) {
            String picked = Menus.showApp(activity).packageName;
            assertTrue(picked, picked.equals("com.obravel.dotshero") || picked.equals("com.obravel.boxoffice"));
        }
        install("com.obravel.dotshero");
        install("com.obravel.boxoffice");
        // With both installed, no app is left to promote.
        assertNull(Menus.showApp(activity));
    }
}
