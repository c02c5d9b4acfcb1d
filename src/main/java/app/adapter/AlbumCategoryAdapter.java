/*
 * Shows album categories as rows with one title each and opens the album list screen for the
 * tapped category. The RecyclerView calls onCreateViewHolder to inflate the caller's layout and
 * then onBindViewHolder to fill a row from the shared items list. getItemCount ties the number of
 * rows to that list's size. While binding, the category id is put on the row's tag and read back
 * when the row is tapped, so the click handler sends the id of whatever item that row now shows.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.Activity.AlbumListActivity;
import ir.talneren.Model.ImageCategoryModel;
import ir.talneren.R;

import java.util.ArrayList;

public class AlbumCategoryAdapter extends RecyclerView.Adapter<AlbumCategoryAdapter.AlbumCategoryHolder> {

    public final ArrayList<ImageCategoryModel> items;
    /**
     * Layout resource inflated for every row; it must contain tv_new_title and layout_news_row, or
     * the holder's fields come back null.
     */
    public final int layoutId;
    public Context context;

    public AlbumCategoryAdapter(ArrayList<ImageCategoryModel> items, int layoutId, Context context) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public AlbumCategoryHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AlbumCategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumCategoryHolder holder, final int position) {
        final ImageCategoryModel item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // A recycled row is rebound with a new item, which overwrites this tag, so the click
        // handler below always reads the current item's id.
        holder.rowLayout.setTag(item.getId());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, AlbumListActivity.class);
                // Both extras are read from the row's views rather than from item, so they reflect
                // the row's latest binding.
                i.putExtra("catId", holder.rowLayout.getTag().toString());
                i.putExtra("catName", holder.titleView.getText().toString());
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that
                // is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AlbumCategoryHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout rowLayout;

        public AlbumCategoryHolder(@NonNull View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_new_title);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.layout_news_row);

        }
    }
}
