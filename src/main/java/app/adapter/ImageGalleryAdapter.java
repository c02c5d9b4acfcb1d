/*
 * Shows image thumbnails, each labelled with one shared title, and on tap opens ImageViewActivity
 * with every image URL and the index of the tapped one. Glide loads each thumbnail from the item's
 * image value. Each time a row is bound, the adapter rebuilds the full list of URLs from items, so
 * the viewer gets the whole gallery in list order and can start at the tapped entry.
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

import ir.talneren.Activity.ImageViewActivity;
import ir.talneren.Model.ImageListModel;
import ir.talneren.R;

import java.util.ArrayList;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageGalleryHolder> {

    public final ArrayList<ImageListModel> items;
    public final int layoutId;
    public Context context;
    /**
     * The same text appears on every row; it comes from the constructor, not from the items.
     */
    public String title;

    public ImageGalleryAdapter(ArrayList<ImageListModel> items, int layoutId, Context context, String title) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        this.title = title;
    }

    @NonNull
    @Override
    public ImageGalleryHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ImageGalleryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageGalleryHolder holder, final int position) {
        final ImageListModel item = items.get(position);
        holder.titleView.setText(title);
        Glide.with(context).load(item.getImage()).into(holder.thumbView);
        // The tag is set, but the click handler uses the captured position and the URL list
        // instead of reading it back.
        holder.containerLayout.setTag(item.getId());
        // A fresh copy is built on every bind, so binding n rows copies n URLs n times, and each
        // copy is a snapshot of items at that moment. Example: with 4 items, tapping the third
        // sends a 4-URL list and position 2.
        final ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
            images.add(items.get(i).getImage());
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ImageViewActivity.class);
                // ArrayList is Serializable, so this call uses the Serializable overload of
                // putExtra.
                i.putExtra("galleryItem", images);
                // The position is the one captured when the row was bound; it is not read again
                // when the row is tapped.
                i.putExtra("position", position);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageGalleryHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView titleView;
        public LinearLayout containerLayout;

        public ImageGalleryHolder(@NonNull View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_thumb);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.containerLayout = (LinearLayout) view.findViewById(R.id.item_layout_container);

        }
    }
}
