/*
 * Acts as a first-run language picker. On creation it asks PrefManager whether this is the first
 * launch, and if not, it goes straight to MainActivity. Otherwise the button collects the checked
 * languages into a list, stores it in Staticpaperlist.languagelist and as JSON under the key
 * "null" in the myloginapp preferences, then takes the same route. SettingsActivity and
 * SplashScreen use that same key and format.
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
import com.norlania.newspapernew.Model.PrefManager;
import com.norlania.newspapernew.Model.Staticpaperlist;

import java.util.ArrayList;
import java.util.List;

public class WelcomePage extends AppCompatActivity {
    private PrefManager prefManager;
    CheckBox angular,bengla,english,hindi;

    List<String> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_page);

        prefManager = new PrefManager(this);
        // finish() does not end onCreate, so the view lookups and listener setup below still run
        // once before the activity closes.
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }

        bengla=findViewById(R.id.chkbengla);
        english=findViewById(R.id.chkenglish);
        hindi=findViewById(R.id.chkhindi);

        Button btn = findViewById(R.id.getBtn);
        list=new ArrayList<>();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list on each press keeps earlier presses from leaving duplicates behind.
                list = new ArrayList<>();
                String select = "Selected language";
                // The order of these checks fixes the list order l1, l2, l3; for example, only
                // Hindi checked stores [l3].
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
                // commit writes synchronously, so the list is on disk before MainActivity opens.
                editor.commit();
                launchHomeScreen();

            }
        });
    }

    private void launchHomeScreen() {
        // Set before MainActivity starts on both paths, the early exit in onCreate and the button
        // press.
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomePage.this, MainActivity.class));
        // Finishing keeps this screen off the back stack.
        finish();
    }

}
