/*
 * Test helpers shared by the activity tests: one waits on the main looper, some read and tap the
 * main screen's tabs, and two read and write the stored language list. The tab helpers assume the
 * TabLayout's first child is the tab strip and that each strip child is a TextView. The language
 * list is kept as JSON under the key "null" in the "myloginapp" preferences.
 */
package com.norlania.newspapernew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests read off the app's screens and storage. */
class Screens {
    /** Runs the main looper until {@code condition} holds, while the network answers arrive. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s of real time; the assert after the loop fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<TextView> tabs(Activity main) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        List<TextView> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) tabs.add((TextView) strip.getChildAt(i));
        return tabs;
    }

    static List<String> tabTitles(Activity main) {
        List<String> titles = new ArrayList<>();
        for (TextView tab : tabs(main)) titles.add(tab.getText().toString());
        return titles;
    }

    static void tapTab(Activity main, String title) {
        // Clicks every tab with exactly that title, and none if no title matches.
        for (TextView tab : tabs(main)) if (tab.getText().toString().equals(title)) tab.performClick();
    }

    static String savedLanguages(Context context) {
        return context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).getString("null", null);
    }

    static void saveLanguages(Context context, String json) {
        // commit writes at once, so the value is in place before an activity built next reads it.
        context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit().putString("null", json).commit();
    }
}
