/*
 * Walks the settings round trip. MainActivity is built with English saved, Settings is opened from
 * its menu and shows English ticked, and Hindi is added. The button saves both languages and
 * starts MainActivity with clear-top and single-top. That intent is handed to the existing
 * activity, whose tabs then show both languages.
 */
package com.norlania.newspapernew;

import static com.norlania.newspapernew.Screens.saveLanguages;
import static com.norlania.newspapernew.Screens.savedLanguages;
import static com.norlania.newspapernew.Screens.tabTitles;
import static com.norlania.newspapernew.Screens.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void opensFromMainPreTicksTheChoiceAndReturnsANewOneToMain() {
        saveLanguages(RuntimeEnvironment.getApplication(), "[\"English\"]");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Selects pager position 1 so the last check can see which page that position shows after
        // the rebuild.
        tapTab(main.get(), "EDITORIAL");
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        Activity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        CheckBox bengla = settings.findViewById(R.id.chkbengla), english = settings.findViewById(R.id.chkenglish),
                hindi = settings.findViewById(R.id.chkhindi);
        assertFalse(bengla.isChecked());
        assertTrue(english.isChecked());
        assertFalse(hindi.isChecked());

        hindi.setChecked(true);
        settings.findViewById(R.id.getBtn).performClick();
        // Pressed twice, yet each language is still saved once.
        settings.findViewById(R.id.getBtn).performClick();
        assertEquals("[\"English\",\"Hindi\"]", savedLanguages(settings));
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());

        // Delivers the intent to the live activity, whose onNewIntent rebuilds the pages from the
        // new choice.
        main.newIntent(back);
        assertEquals(Arrays.asList(" ENGLISH", " HINDI", "EDITORIAL", "MAGZINE", " Daily Current Affairs", "Web News"),
                tabTitles(main.get()).subList(0, 6));
        // The pager keeps position 1: it was EDITORIAL, and after Hindi is inserted it is "
        // HINDI".
        assertEquals(" HINDI", main.get().getFragmentManager().findFragmentById(R.id.viewpager).toString());
    }
}
