/*
 * Binds a list of PaperList entries to grid cells from the item_paper layout, showing a
 * Picasso-loaded image and a name in each. Tapping a cell starts Shownews2 in a new task with the
 * entry's url as an extra. The caller's list is held by reference and sized on each getItemCount
 * call, so the owner must add entries and notify the adapter before they appear.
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

public class WebnewsAdaptor extends RecyclerView.Adapter<WebnewsAdaptor.ImageViewHolder> {
    private Context mContext;
    private List<PaperList> mUploads;
    public WebnewsAdaptor(Context context, List<PaperList> uploads) {
        mContext = context;
        mUploads = uploads;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the cell itself while the parent's layout
        // params are still applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_paper, parent, false);
        return new ImageViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final PaperList uploadCurrent = mUploads.get(position);
        String url;
        // The address is the fixed upload base plus the image value; a null image puts the text
        // null at the end.
        url = "http://newsimages.example/uploads/" + uploadCurrent.getImage();
        // fit() scales to the ImageView's measured bounds, and the launcher icon stands in while
        // the image loads.
        Picasso.with(mContext).load(url).placeholder(R.mipmap.ic_launcher).fit().into(holder.imgview);
        holder.textViewName.setText(uploadCurrent.getName());

        // The listener is rebound each time, so a recycled cell opens the entry now at this
        // position; the final local lets the anonymous class capture it.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Shownews2.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context, which Android requires for that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
     * Looks up the views once per cell, so each bind only sets content.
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
