/*
 * Shows a list of videos in a RecyclerView. Each cell is inflated from the layout id the caller
 * passes and filled from the VideoListModel at its position. Tapping a cell opens the player
 * screen. The holder finds the thumbnail, title and container views once per inflated cell, and
 * each bind reuses them.
 */
package app.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ir.talneren.Activity.WkVideoView;
import ir.talneren.Model.VideoListModel;
import ir.talneren.R;

import java.util.ArrayList;

/**
 * Video grid cells (thumb, title). Tapping one opens WkVideoView with the video's URL and title.
 * The caller's layout must contain iv_thumb, tv_title and item_layout_container.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListHolder> {

    public final ArrayList<VideoListModel> items;
    public final int layoutId;
    public Context context;

    public VideoListAdapter(ArrayList<VideoListModel> items, int layoutId, Context context) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public VideoListHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params
        // while RecyclerView itself adds the view.
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new VideoListHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoListHolder holder, final int position) {
        final VideoListModel item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // Picasso shows no_pic_square while the thumbnail loads.
        Picasso.with(context).load(item.getThumb()).placeholder(R.drawable.no_pic_square).into(holder.thumbView);
        // Each bind sets the listener again, replacing the one from the cell's previous item. A
        // recycled cell therefore opens its current video, captured as the final item.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, WkVideoView.class);
                i.putExtra("VideoUrl", item.getVideo());
                i.putExtra("VideoName", item.getTitle());
                // Context may be a non-activity context such as the application. Starting an
                // activity from one without NEW_TASK throws.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VideoListHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView titleView;
        public LinearLayout containerLayout;

        public VideoListHolder(@NonNull View view) {
            super(view);
            // Looked up once per inflated view, so binding avoids repeated findViewById calls.
            this.thumbView = (ImageView) view.findViewById(R.id.iv_thumb);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.containerLayout = (LinearLayout) view.findViewById(R.id.item_layout_container);
        }
    }
}
