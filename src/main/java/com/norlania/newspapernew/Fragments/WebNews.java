/*
 * Shows a two-column grid of papers through a WebnewsAdaptor and reports "Web News" as its text.
 * Nothing in this class adds to the list, so the grid is empty unless code holding the list fills
 * it.
 */
package com.norlania.newspapernew.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlania.newspapernew.Model.PaperList;
import com.norlania.newspapernew.R;
import com.norlania.newspapernew.WebnewsAdaptor;

import java.util.ArrayList;
import java.util.List;

public class WebNews extends Fragment {

    RecyclerView paperRecycler;
    WebnewsAdaptor webnewsAdaptor;
    List<PaperList> paperLists;

    public WebNews() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_news, container, false);
        paperRecycler=view.findViewById(R.id.recyclerview);
        paperRecycler.setHasFixedSize(true);
        paperRecycler.setItemAnimator(new DefaultItemAnimator());
        paperRecycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        paperLists=new ArrayList<>();
        // The adapter receives this same list instance, so entries added to paperLists are what it
        // can display.
        webnewsAdaptor=new WebnewsAdaptor(getContext(),paperLists);
        paperRecycler.setAdapter(webnewsAdaptor);
        return view;
    }

    @Override
    public String toString() {
        return "Web News";
    }
}
