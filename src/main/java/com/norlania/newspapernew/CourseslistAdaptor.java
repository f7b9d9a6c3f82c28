/*
 * Binds a list of PaperList entries to grid cells built from the item_paper layout. Each cell
 * shows a Picasso-loaded image and a name, and tapping the cell opens Shownews with the entry's
 * url as an extra. The adapter keeps the caller's list by reference, and getItemCount reads its
 * size on each call, so new cells appear only after the owner adds entries and notifies the
 * adapter.
 */
package com.norlania.newspapernew;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norlania.newspapernew.Model.PaperList;

import java.util.List;

public class CourseslistAdaptor extends RecyclerView.Adapter<CourseslistAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<PaperList> mUploads;
    public CourseslistAdaptor(Context context, List<PaperList> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the cell itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_paper, parent, false);
        return new ImageViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final PaperList uploadCurrent = mUploads.get(position);
       String url;
        // The address is the fixed upload base followed by the entry's image value; a null image
        // makes the text null the last part of the address.
        url = "http://newsimages.example/uploads/" + uploadCurrent.getImage();
        // fit() scales the bitmap to the ImageView's measured size, and the launcher icon shows
        // while the download runs.
        Picasso.with(mContext).load(url).placeholder(R.mipmap.ic_launcher).fit().into(holder.imgview);
        holder.textViewName.setText(uploadCurrent.getName());

        // A new listener is set on every bind, so a recycled cell opens the entry now at this
        // position; uploadCurrent is final so the anonymous class can capture it.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from mContext, which the fragments supply from
                // getContext().
                Intent intent = new Intent(mContext, Shownews.class);
                intent.putExtra("url",uploadCurrent.getUrl());
                mContext.startActivity(intent);
            }
        });

    }



    @Override
    public int getItemCount() {
        return mUploads.size();
    }
    /**
     * Finds the three views once per cell, so binding does not repeat findViewById calls.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewName;
        LinearLayout ll;
        ImageView imgview;

        public ImageViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.course);
            imgview = itemView.findViewById(R.id.image);
            ll = itemView.findViewById(R.id.ll);
        }
    }


}
