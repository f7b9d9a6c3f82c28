/*
 * Shows the Hindi tab as a two-column grid of PaperList entries through CourseslistAdaptor, and
 * toString returns the label. Every onCreateView builds an empty list with a new adapter. Entries
 * have to be added to paperLists, with the adapter notified, before cells appear.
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

import com.norlania.newspapernew.CourseslistAdaptor;
import com.norlania.newspapernew.Model.PaperList;
import com.norlania.newspapernew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class Hindi extends Fragment {
    List<PaperList> paperLists;
    RecyclerView paperRecycler;
    CourseslistAdaptor courseslistAdaptor;

    /**
     * The system uses this no-argument constructor when it re-creates the fragment, so state must
     * not come in through constructor arguments.
     */
    public Hindi() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
      View view =inflater.inflate(R.layout.fragment_hindi, container, false);
        paperRecycler = view.findViewById(R.id.recyclerview);
        // Tells RecyclerView that its own size stays the same as items change, so it can avoid a
        // full relayout.
        paperRecycler.setHasFixedSize(true);

        paperRecycler.setItemAnimator(new DefaultItemAnimator());
        // Two spans arrange the cells in two columns, row by row.
        paperRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The list and adapter are new each time the view is created, so earlier references stop
        // driving this grid.
        paperLists = new ArrayList<>();
        courseslistAdaptor = new CourseslistAdaptor(getContext(),paperLists);
        paperRecycler.setAdapter(courseslistAdaptor);



        return view;
    }

    /**
     * The tab title; the leading space is part of the text.
     */
    @Override
    public String toString() {
        return " HINDI";
    }
}
