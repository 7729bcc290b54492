/*
 * Robolectric tests of the app's launch path, starting from the MainActivity splash screen. On a
 * first run the splash hands over to WelcomeGuideActivity. Finishing the guide starts MainActivity
 * again and stores the first-open flag as false. Once that flag is false, a second MainActivity
 * waits about three seconds and then opens MainActivityTabHost. The skip control opens
 * MainActivityTabHost straight away. The first test depends on the first-open flag not having been
 * stored yet, because it reads it with a default of true.
 */
package com.torritor.qlj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.MainActivity;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.activity.WelcomeGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void tearDown() {
        // Runs after every test, whether the test passed or failed.
        TestBackend.drain();
    }

    @Test
    public void firstOpenGoesThroughGuideThenSplashOpensTabHost() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeGuideActivity.class.getName(), next.getComponent().getClassName());

        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, next).setup().get();
        ((android.view.ViewGroup) guide.findViewById(R.id.ll)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.iv_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The flag is read with a default of true, so false here can only mean the guide wrote it.
        assertFalse(AppPreferences.getWelcomePageFlag(guide, AppPreferences.FIRST_OPEN_KEY, true));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null result shows the splash does not start anything at once when the flag is already
        // false.
        assertNull(shadowOf(again).getNextStartedActivity());
        // Robolectric's paused main looper only runs delayed work when its clock is advanced, so
        // three seconds are added here to let the delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivityTabHost.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void skipOpensTabHostAtOnce() {
        // Stores the flag as false first, so MainActivity does not route to the guide.
        AppPreferences.setWelcomePageFlag(org.robolectric.RuntimeEnvironment.getApplication(),
                AppPreferences.FIRST_OPEN_KEY, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_tiaoguo).performClick();
        assertEquals(MainActivityTabHost.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Checks that the tab host it opened can be created and set up without error.
        Robolectric.buildActivity(MainActivityTabHost.class).setup();
    }
}
