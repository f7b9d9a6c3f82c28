/*
 * Remembers, in a private SharedPreferences file, whether the app has been launched before. The
 * constructor opens the file and one editor that both methods share.
 */
package com.norlania.newspapernew.Model;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager  {

    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "Career_Courses-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously, so the flag is stored before this method returns.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true until setFirstTimeLaunch has stored a value.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }


}
