/*
 * Tests the start-up screen. It resolves whichever activity the package declares as launcher and
 * starts it. After about three seconds that screen must hand over to the main screen, unless Back
 * was pressed first. Both tests wait with a real sleep rather than by idling the main looper.
 */
package com.lorvovex.gateballscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Finds the launcher through the package manager with a MAIN/LAUNCHER intent limited to this
     * package, so the manifest decides which class starts.
     */
    private static ActivityController<? extends Activity> launch() throws Exception {
        GlobalVariables app = (GlobalVariables) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    @Test
    public void launcherShowsIntroThenOpensMainAfterThreeSeconds() throws Exception {
        Activity intro = launch().get();

        // 3.5 seconds leaves half a second of margin over the three-second hand-over.
        Thread.sleep(3500);

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, intro.isFinishing());
    }

    @Test
    public void backOnTheIntroOpensNothingAfterwards() throws Exception {
        ActivityController<? extends Activity> intro = launch();

        // Back must finish the intro, and once it is destroyed nothing may start later.
        intro.get().onBackPressed();
        assertEquals(true, intro.get().isFinishing());
        intro.pause().stop().destroy();
        Thread.sleep(3500);

        assertNull(shadowOf(intro.get()).getNextStartedActivity());
    }
}
