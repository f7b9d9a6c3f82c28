/*
 * Shows a tabbed pager whose pages are, in order, one tab for each saved language, four fixed
 * section tabs, then one TestFragment for each backend category. setupPages rebuilds the adapter's
 * whole fragment list and runs from onCreate, from onNewIntent and once the category reply has
 * arrived. The categories list is shared: getcategory fills it from the reply, and every rebuild
 * appends the same instances after the sections. The Volley queue made in getcategory is cancelled
 * and stopped in onDestroy.
 */
package com.norlania.newspapernew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlania.newspapernew.Fragments.Bengali;
import com.norlania.newspapernew.Fragments.DailyCurrentAffairs;
import com.norlania.newspapernew.Fragments.Editorial;
import com.norlania.newspapernew.Fragments.English;
import com.norlania.newspapernew.Fragments.Hindi;
import com.norlania.newspapernew.Fragments.Magzine;
import com.norlania.newspapernew.Fragments.TestFragment;
import com.norlania.newspapernew.Fragments.WebNews;
import com.norlania.newspapernew.Model.Apilinks;
import com.norlania.newspapernew.Model.Config;
import com.norlania.newspapernew.Model.Staticpaperlist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a tab for each saved language, the section tabs, then a tab for each category
 * of the backend. Settings returns here through onNewIntent, and the language tabs follow the new
 * choice.
 */
public class MainActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    /**
     * Category fragments from the backend reply, kept across rebuilds so each rebuild appends the
     * same instances.
     */
    List<Fragment> categories;
    /**
     * Created in getcategory and kept so onDestroy can cancel its requests and stop its threads.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // The adapter must exist before setupPages, which writes into its fragments list and
        // notifies it.
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must be created before setupPages, whose addAll at the end of the rebuild would fail on
        // a null list.
        categories = new ArrayList<>();
        // This first build has no category tabs yet; the reply handler in getcategory rebuilds
        // once they arrive.
        setupPages();
        getcategory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent rather than the one that first created the
        // activity.
        setIntent(intent);
        // The saved language choice may have changed in settings, so the pages are rebuilt from
        // preferences again.
        setupPages();
    }

    /**
     * Reads the saved language list into Staticpaperlist.languagelist and rebuilds the pages from it.
     */
    private void setupPages() {
        SharedPreferences prefs = getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE);
        // With nothing saved, "[]" gives an empty list, and only the sections and categories are
        // shown.
        String json = prefs.getString(Config.languagelist, "[]");
        Staticpaperlist.languagelist = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // A full rebuild: language and section fragments are new instances each time, while
        // category fragments are reused.
        adapter.fragments.clear();
        // Tabs follow the saved order, e.g. ["English","Hindi"] gives English then Hindi. A string
        // matching none of l1, l2 or l3 adds no tab, and a repeated one adds a tab each time.
        for (String s : Staticpaperlist.languagelist) {
            if (s.equals(Staticpaperlist.l1)) {
                adapter.fragments.add(new Bengali());
            } else if (s.equals(Staticpaperlist.l2)) {
                adapter.fragments.add(new English());
            } else if (s.equals(Staticpaperlist.l3)) {
                adapter.fragments.add(new Hindi());
            }
        }
        adapter.fragments.add(new Editorial());
        adapter.fragments.add(new Magzine());
        adapter.fragments.add(new DailyCurrentAffairs());
        adapter.fragments.add(new WebNews());
        // Empty until the category reply has been handled.
        adapter.fragments.addAll(categories);
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-fetch
        // every page.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the backend for its categories and adds a TestFragment tab for each.
     */
    private void getcategory() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apilinks.catagory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Compares against the string "true"; any other status shows the "No data"
                    // toast and adds no tabs.
                    if (jsonObject.getString("status").equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject category = jsonArray.getJSONObject(i);
                            // If a later entry lacks "id" or "name", the fragments added before it
                            // stay in categories and appear at the next rebuild.
                            categories.add(new TestFragment(category.getString("id"), category.getString("name")));
                        }
                        setupPages();
                    } else {
                        Toast.makeText(MainActivity.this, "No data", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks an expected key, ends up here.
                    Toast.makeText(MainActivity.this, " Bad Connection", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for Volley failures such as an unreachable server or an HTTP error
                // status.
                Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /** Drops a category reply that has not come yet and stops the queue's threads. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The predicate matches every request, so no reply is delivered to the listeners after the
        // activity is gone.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The pages in tab order, each titled by its fragment's toString(). A page is kept under its
     * fragment's own id, so a rebuild that moves or replaces fragments shows the new ones.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * List order is tab order; setupPages fills it and notifies the adapter.
         */
        final List<Fragment> fragments = new ArrayList<>();

        ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Fragment.hashCode is the identity hash, so a new instance at the same position gets
            // a new id. The fragment manager therefore does not reuse the page it stored under the
            // old one.
            return fragments.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every page count as changed on notifyDataSetChanged, so a rebuild replaces all
            // of them.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).toString();
        }
    }
}
