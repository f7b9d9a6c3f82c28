/*
 * Shows the splash layout for a fixed delay, then selects all three languages, saves them in the
 * same form the language pickers use, and opens MainActivity. The delayed work is posted to a
 * Handler created on the main thread. The activity finishes after starting MainActivity, so it is
 * not left on the back stack.
 */
package com.norlania.newspapernew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.norlania.newspapernew.Model.Staticpaperlist;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends AppCompatActivity {
    List<String> list;
    Handler handler = new Handler();

    /**
     * The delay in milliseconds: 3000 is three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        list = new ArrayList<>();

        // The Runnable runs on the main thread after the delay, unless the activity is destroyed
        // first: onDestroy cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every completed splash replaces any saved choice with all three languages, in
                // the order l1, l2, l3.
                list.add(Staticpaperlist.l1);
                list.add(Staticpaperlist.l2);
                list.add(Staticpaperlist.l3);
                Staticpaperlist.languagelist=list;

                // Written under the same key "null" and as the same JSON list that
                // SettingsActivity reads back to tick its boxes.
                Gson gson = new Gson();
                String json = gson.toJson(list);
                SharedPreferences sharedPreferences = getSharedPreferences("myloginapp", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("loggedin", true);
                editor.remove("null");
                editor.putString("null", json);
                editor.commit();
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(intent);
                // Finishing here means Back from MainActivity does not return to the splash.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // posted Runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
