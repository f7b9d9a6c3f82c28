/*
 * Checks the splash flow. After its three-second delay, the splash saves all three languages, sets
 * the static language list, opens MainActivity and finishes. Recreating it during the delay must
 * still give exactly one start of MainActivity.
 */
package com.norlania.newspapernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norlania.newspapernew.Model.Staticpaperlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void afterItsDelaySavesAllLanguagesAndOpensMain() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Runs every callback on the main looper that falls due within 3 s of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("[\"Bengla\",\"English\",\"Hindi\"]", Screens.savedLanguages(splash.get()));
        assertEquals(Arrays.asList("Bengla", "English", "Hindi"), Staticpaperlist.languagelist);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void rotatingDuringTheDelayOpensMainOnce() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // Null means no second start was queued by the recreated activity.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
