/*
 * Checks the welcome flow. On first run, the ticked boxes are saved in Bengla, English, Hindi
 * order, MainActivity starts and the first-launch flag is cleared. A WelcomePage built later
 * forwards straight to MainActivity and finishes. A second test shows each press replaces the
 * saved list with the boxes ticked at that moment.
 */
package com.norlania.newspapernew;

import static com.norlania.newspapernew.Screens.savedLanguages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.norlania.newspapernew.Model.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageTest {
    @Test
    public void firstRunSavesTheTickedChoiceThenLaterRunsGoStraightToMain() {
        Activity welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.chkbengla)).setChecked(true);
        ((CheckBox) welcome.findViewById(R.id.chkhindi)).setChecked(true);
        welcome.findViewById(R.id.getBtn).performClick();

        // Bengla and Hindi were ticked and English left out, so only those two are saved.
        assertEquals("[\"Bengla\",\"Hindi\"]", savedLanguages(welcome));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new PrefManager(welcome).isFirstTimeLaunch());

        // Preferences persist within a test, so this second instance sees the flag already
        // cleared.
        Activity later = Robolectric.buildActivity(WelcomePage.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void eachPressSavesJustTheBoxesTickedThen() {
        Activity welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        welcome.findViewById(R.id.getBtn).performClick();
        // With no box ticked, the empty list is still saved, as "[]".
        assertEquals("[]", savedLanguages(welcome));

        ((CheckBox) welcome.findViewById(R.id.chkenglish)).setChecked(true);
        welcome.findViewById(R.id.getBtn).performClick();
        // A second press with the same boxes leaves the same list, not a doubled one.
        welcome.findViewById(R.id.getBtn).performClick();
        assertEquals("[\"English\"]", savedLanguages(welcome));
    }
}
