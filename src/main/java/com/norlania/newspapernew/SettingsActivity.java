/*
 * Lets the user choose any of three languages and saves the choice. On creation it restores the
 * checkboxes from a JSON list of strings stored under the key "null" in the myloginapp
 * preferences, matching each string against Staticpaperlist.l1, l2 and l3. A button press rebuilds
 * that list from the checked boxes, writes it to Staticpaperlist.languagelist and to preferences,
 * then returns to MainActivity. WelcomePage and SplashScreen write the same key and format, so all
 * three must change together.
 */
package com.norlania.newspapernew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlania.newspapernew.Model.Staticpaperlist;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {
    CheckBox angular, bengla, english, hindi;

    List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        bengla = findViewById(R.id.chkbengla);
        english = findViewById(R.id.chkenglish);
        hindi = findViewById(R.id.chkhindi);
        Button btn = findViewById(R.id.getBtn);
        list = new ArrayList<>();
        // Saved choices are restored only when the static list has already been set in this
        // process, for example by SplashScreen or an earlier save.
        if (Staticpaperlist.languagelist != null)
        {
            SharedPreferences prefs = getSharedPreferences("myloginapp", MODE_PRIVATE);
            String json = prefs.getString("null", "Not Available");

            List<String>ls;
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic type List<String> so Gson builds a list of
            // strings, in the same format gson.toJson writes below.
            ls = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            // Each saved string ticks at most one box, and strings matching none of the three
            // constants are ignored. A box not named in the list keeps its state from the layout.
            for (int i=0;i<ls.size();i++)
            {
                String s=ls.get(i);
                if (s.equals(Staticpaperlist.l1))
                {
                    bengla.setChecked(true);
                }
                else if (s.equals(Staticpaperlist.l2))
                {
                    english.setChecked(true);
                }
                else if (s.equals(Staticpaperlist.l3))
                {
                    hindi.setChecked(true);
                }

            }
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list on each press keeps repeated presses from adding duplicate entries.
                list = new ArrayList<>();
                String select = "Selected language";
                // The order of these checks sets the list order: l1, then l2, then l3. For
                // example, English and Hindi checked gives [l2, l3], and with nothing checked an
                // empty list is stored.
                if (bengla.isChecked()) {
                    select = select + "\nBengla";
                    list.add(Staticpaperlist.l1);

                }
                if (english.isChecked()) {
                    select = select + "\nEnglish";
                    list.add(Staticpaperlist.l2);

                }
                if (hindi.isChecked()) {
                    select = select  + "\nHindi";
                    list.add(Staticpaperlist.l3);

                }
                Staticpaperlist.languagelist=list;

                Gson gson = new Gson();
                String json = gson.toJson(list);
                SharedPreferences sharedPreferences = getSharedPreferences("myloginapp", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("loggedin", true);
                editor.remove("null");
                editor.putString("null", json);
                // commit writes to storage on the main thread before MainActivity starts, so the
                // next screen reads the new list.
                editor.commit();
                Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task, closes
                // this screen and anything above it, and passes the intent to onNewIntent instead
                // of creating a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });
    }
}
