/*
 * Runs screens one after another: the launcher activity whose class name ends with the -Dlaunch
 * value is built, and after each screen the loop takes an intent that screen started and builds
 * that activity next, until none was started. One tap list serves the whole run. Taps whose text
 * is not yet on screen wait for later screens, and after each build and each tap settle gives time
 * for delayed work and replies. find, print and save each walk or draw the window's decor view.
 */
package com.norlania.newspapernew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newsbackend.NewsBackend;

/**
 * The app's start, in Robolectric as Android would run it, with the news backend stand-in serving
 * stubs/backend/news.json: starts the launcher activity named by -Dlaunch (SplashScreen or
 * WelcomePage), lets delays and network answers pass, taps in turn the views whose texts -Dtap names
 * (comma separated) as they appear, follows each activity started with its intent, and for each
 * screen prints what it shows and saves target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // Started before any activity so the app's requests reach it through the proxy setting.
        NewsBackend.start(new File("stubs/backend/news.json"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent intent = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // If several launcher activities match, the last one wins; if none does, intent stays
            // null and the loop runs no screen.
            if (info.activityInfo.name.endsWith("." + System.getProperty("launch", "SplashScreen"))) {
                intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // Removed from the front as each tap is done, and shared across screens, so leftover taps
        // carry over to the next one.
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("tap", "").split(",")));
        // n numbers the screens for the file names, from 1.
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            View view;
            // Tapping on this screen stops at the first text that cannot be found. That text stays
            // at the head of the list for the next screen.
            while (!taps.isEmpty() && (view = find(activity.getWindow().getDecorView(), taps.get(0))) != null) {
                view.performClick();
                taps.remove(0);
                settle();
            }
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Toasts are not cleared between screens, so a toast from an earlier screen can be
            // printed again here.
            if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            save(activity.getWindow().getDecorView(), "target/screen-" + n + "-" + screen.getSimpleName() + ".png");
            // Takes the earliest intent this activity started and not yet taken; null ends the
            // run.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the delays pass and the network answers arrive, on the main looper and Picasso's. */
    private static void settle() throws InterruptedException {
        // Forty rounds advance the main looper by 10 s in all (40 × 250 ms). The real 2 s of
        // sleeping (40 × 50 ms) lets background threads deliver.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    private static View find(View view, String text) {
        // Matches on trimmed text and returns the first match in depth-first order, a parent
        // before its children.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) return;
        // Tested before TextView because a CompoundButton is itself a TextView; it prints [x] or [
        // ] for its checked state.
        if (view instanceof CompoundButton) {
            System.out.println((((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            // A tab title here is a text view in the tab strip, whose parent is the TabLayout; the
            // selected tab is marked with a star.
            boolean tab = view.getParent().getParent() instanceof TabLayout;
            System.out.println((tab ? (view.isSelected() ? "tab* " : "tab  ") : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View view, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Ends state animations so the picture shows drawables in their final state.
        view.jumpDrawablesToCurrentState();
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
