/*
 * Fetches the papers of one category from the backend and shows them in a two-column grid.
 * onCreateView reads id and name from the arguments, sets up the RecyclerView and calls getnews.
 * getnews POSTs the id as cat_id to the viewNews endpoint through a Volley queue. The response
 * listener turns each entry of "data" into a PaperList and installs a new adapter over the list,
 * or shows a toast on a bad status, bad JSON or a network error. The queue is created on first use
 * and stopped in onDestroy, and toString returns the category name.
 */
package com.norlania.newspapernew.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norlania.newspapernew.CourseslistAdaptor;
import com.norlania.newspapernew.Model.Apilinks;
import com.norlania.newspapernew.Model.PaperList;
import com.norlania.newspapernew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestFragment extends Fragment {
    /**
     * Android recreates fragments through the no-argument constructor, so id and name are kept in
     * the arguments too, which it restores.
     */
    @SuppressLint("ValidFragment")
    public TestFragment(String id, String name){
        this.name=name;
        this.id=id;
        Bundle args=new Bundle();
        args.putString("id",id);
        args.putString("name",name);
        setArguments(args);
    }
    public TestFragment() {
    }

    RecyclerView paperRecycler;
    CourseslistAdaptor courseslistAdaptor;
    String name, id;
    List<PaperList> paperLists;
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // After recreation through the no-argument constructor the fields are null, so the
        // arguments are their only source; without arguments they keep whatever the constructor
        // set.
        if (getArguments()!=null){
            id=getArguments().getString("id");
            name=getArguments().getString("name");
        }
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_test, container, false);
        paperRecycler=view.findViewById(R.id.recyclerview);
        paperRecycler.setHasFixedSize(true);
        paperRecycler.setItemAnimator(new DefaultItemAnimator());
        // A span count of 2 lays the papers out two per row.
        paperRecycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        // A fresh list on every view creation, so a rebuilt view never shows entries from an
        // earlier response.
        paperLists=new ArrayList<>();
        getnews();
        return view;
    }

    @Override
    public String toString() {
        // Null if neither the constructor nor the arguments supplied a name.
        return name;
    }
    private void getnews() {
        paperLists.clear();
        // The callbacks run after the request returns and call getContext(), which is null if the
        // fragment has been detached by then; they return at once in that case.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apilinks.viewnews,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getContext()==null) return;
                Log.d("newsresponse", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the exact string "true" counts as success; any other status shows "No
                    // data" and leaves the grid without an adapter.
                    if (jsonObject.getString("status").equals("true")){
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        // Entries keep the server's order, so a "data" array of three objects
                        // gives three PaperList items. Each object needs "name", "url" and
                        // "image"; a missing key throws and falls into the catch, and no adapter
                        // is set.
                        for (int i=0; i<jsonArray.length();i++){
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            paperLists.add(new PaperList(jsonObject1.getString("name"),jsonObject1.getString("url"),jsonObject1.getString("image")));
                        }
                        // A new adapter is built on each successful response, not notified of
                        // changes.
                        courseslistAdaptor=new CourseslistAdaptor(getContext(),paperLists);
                        paperRecycler.setAdapter(courseslistAdaptor);
                    }else {
                        Toast.makeText(getContext(),"No data",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Reached for a body that is not valid JSON or lacks "status", "data" or an
                    // entry key.
                    Toast.makeText(getContext(), " Bad Connection", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getContext()==null) return;
                // Any Volley failure, such as a timeout or an error status code, ends here.
                Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The category id read in onCreateView is the only form parameter sent.
                params.put("cat_id",id);
                return params;
            }
        };
        // One queue serves the fragment's calls until onDestroy stops it.
        if (requestQueue==null){
            // getnews runs from onCreateView, where the fragment is attached, so getContext is not
            // null here.
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue!=null){
            requestQueue.stop();
            // Clearing the field means a later getnews would build a new queue instead of adding
            // to a stopped one.
            requestQueue=null;
        }
    }
}
