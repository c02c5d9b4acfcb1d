/*
 * Lists picture news items, each with an image loaded by Glide and a title, and opens
 * NewsDetailsActivity when a row is tapped. The click handler passes the whole item as extras: its
 * id (read back from the row's tag), intro text, image URL, title and full text. The details
 * screen therefore gets the content directly instead of only an id. Rows are inflated from the
 * layout id given by the caller and filled in onBindViewHolder.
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

import ir.talneren.Activity.NewsDetailsActivity;
import ir.talneren.Model.PictureNewsModel;
import ir.talneren.R;

import java.util.ArrayList;

public class PictureNewsAdapter extends RecyclerView.Adapter<PictureNewsAdapter.PictureNewsHolder> {

    public final ArrayList<PictureNewsModel> items;
    public final int layoutId;
    /**
     * Used for Glide loading and for starting the details activity, so it must stay valid while
     * rows can be bound or tapped.
     */
    public Context context;

    public PictureNewsAdapter(ArrayList<PictureNewsModel> items, int layoutId, Context context) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public PictureNewsHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new PictureNewsHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureNewsHolder holder, final int position) {
        final PictureNewsModel item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // Glide loads the image asynchronously into imageView. Because every bind starts a new
        // request for the same target view, a recycled row shows the new item's image rather than
        // the old one.
        Glide.with(context).load(item.getImageIntro()).into(holder.imageView);
        holder.rowLayout.setTag(item.getId());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, NewsDetailsActivity.class);
                // The id comes from the row's tag, which this bind just set to the item's id.
                i.putExtra("Id", holder.rowLayout.getTag().toString());
                // These extras are read from the item captured at bind time, so they always
                // describe the same item as the id above.
                i.putExtra("Intro", item.getIntroText());
                i.putExtra("Image", item.getImageIntro());
                i.putExtra("Title", item.getTitle());
                i.putExtra("Text", item.getFullText());
                // Required when context is not an Activity, as Android will not start an activity
                // from another Context without FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PictureNewsHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;
        public LinearLayout rowLayout;

        public PictureNewsHolder(@NonNull View view) {
            super(view);
            // The layout must contain img_product_list, txt_product_title and layout_news_row, or
            // these fields come back null.
            this.imageView = (ImageView) view.findViewById(R.id.img_product_list);
            this.titleView = (TextView) view.findViewById(R.id.txt_product_title);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.layout_news_row);

        }
    }
}
