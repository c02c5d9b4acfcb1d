/*
 * Lists music categories, each with a title and a thumbnail, and on tap opens MusicListActivity
 * for that category. Glide loads the thumbnails and shows a square placeholder drawable until each
 * image arrives. While binding, the category id is stored on the row's tag. The click handler
 * reads that tag back along with the displayed title, so the extras always match the row's latest
 * binding.
 */
package app.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.talneren.Activity.MusicListActivity;
import ir.talneren.Model.MusicCategoryModel;
import ir.talneren.R;

import java.util.ArrayList;

public class MusicCategoryAdapter extends RecyclerView.Adapter<MusicCategoryAdapter.MusicCategoryHolder> {

    public final ArrayList<MusicCategoryModel> items;
    /**
     * Layout inflated for every row; it must provide iv_thumb, tv_title and item_layout_container.
     */
    public final int layoutId;
    public Context context;

    public MusicCategoryAdapter(ArrayList<MusicCategoryModel> items, int layoutId, Context context) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public MusicCategoryHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MusicCategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicCategoryHolder holder, final int position) {
        final MusicCategoryModel item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // The request is built in steps on one RequestBuilder. The placeholder is set before
        // into() starts the load, so it is in place while loading.
        RequestBuilder request = Glide.with(context).load(item.getImage());
        request.placeholder(R.drawable.no_pic_square);
        request.into(holder.thumbView);
        // A recycled row gets the new item's id here, replacing the id of the item it showed
        // before.
        holder.containerLayout.setTag(item.getId());
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MusicListActivity.class);
                // getTag returns what setTag stored, turned into text so MusicListActivity
                // receives the id as a String extra.
                i.putExtra("catId", holder.containerLayout.getTag().toString());
                i.putExtra("catName", holder.titleView.getText().toString());
                // Needed because context may not be an Activity; starting an activity from any
                // other Context requires FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; clicks reach the adapter's context
     * through the listener created in onBindViewHolder.
     */
    public static class MusicCategoryHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView titleView;
        public LinearLayout containerLayout;

        public MusicCategoryHolder(@NonNull View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_thumb);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.containerLayout = (LinearLayout) view.findViewById(R.id.item_layout_container);

        }
    }
}
