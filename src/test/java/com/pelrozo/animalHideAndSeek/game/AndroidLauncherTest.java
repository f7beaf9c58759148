/*
 * Boots the Android launcher activity under Robolectric from the package's launch intent, then
 * checks what it handed to libGDX and what its manifest entry declares. After create(), the single
 * test inspects Gdx.app, the application listener and its purchase manager, and then the
 * activity's theme, label, app name and screen orientation as the package manager reports them.
 */
package com.pelrozo.animalHideAndSeek.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.pelrozo.animalHideAndSeek.game.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void launcherHandsTheGameWithGooglePlayBillingToLibGdx() throws Exception {
        // Resolving the package's launch intent ties the test to the activity the manifest marks
        // as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelrozo.animalHideAndSeek.game.android");
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, launch).create().get();

        // create() must already have set libGDX up, with the activity itself as Gdx.app.
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof HideAndSeekGame);
        HideAndSeekGame game = (HideAndSeekGame) launcher.getApplicationListener();
        // Read only after create(), so the launcher must have set the Google Play billing manager
        // by the end of onCreate.
        assertTrue(game.purchaseManager instanceof PurchaseManagerGoogleBilling);

        // Flags 0 are enough here, since only the entry's plain attributes are read.
        ActivityInfo info = launcher.getPackageManager().getActivityInfo(launcher.getComponentName(), 0);
        assertEquals(R.style.GdxTheme, info.getThemeResource());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals("Animal Hide and Seek", launcher.getString(R.string.app_name));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.screenOrientation);
    }
}
