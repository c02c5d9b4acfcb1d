/*
 * Lists news items with a title, intro text rendered from HTML, and a picture loaded by Picasso,
 * and opens NewsDetailsActivity when a row is tapped. During binding the news id is put on the
 * row's tag and read back on tap. The details screen receives only the id and the title; the intro
 * text and the picture stay in this list.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ir.talneren.Activity.NewsDetailsActivity;
import ir.talneren.Model.PictureNewsModel;
import ir.talneren.R;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    public final ArrayList<PictureNewsModel> items;
    public final int layoutId;
    /**
     * Used both for Picasso loading and for starting the details activity, so it must stay valid
     * for as long as rows can be bound or tapped.
     */
    public Context context;

    public NewsAdapter(ArrayList<PictureNewsModel> items, int layoutId, Context context) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new NewsHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, final int position) {
        final PictureNewsModel item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // Html.fromHtml turns markup in the intro text into styled text, so tags are not shown
        // literally.
        holder.descriptionView.setText(Html.fromHtml(item.getIntroText()));
        RequestCreator request = Picasso.with(context).load(item.getImageIntro());
        // placeholder changes the same RequestCreator, so calling it on a separate line before
        // into() still takes effect. The placeholder shows while Picasso loads the picture.
        request.placeholder(R.drawable.no_pic_rectangle);
        request.into(holder.imageView);

        holder.rowLayout.setTag(item.getId());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, NewsDetailsActivity.class);
                // The id is read back from the tag as a String; only the id and the title are
                // passed, so the details screen must fetch anything else it needs.
                i.putExtra("Id", holder.rowLayout.getTag().toString());
                i.putExtra("Title", item.getTitle());
                // Required when context is not an Activity, because Android will not start an
                // activity from any other Context without FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView, descriptionView;
        public LinearLayout rowLayout;

        public NewsHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.img_news_list);
            this.titleView = (TextView) view.findViewById(R.id.txt_news_title);
            this.descriptionView = (TextView) view.findViewById(R.id.txt_news_description);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.item_layout_container);

        }
    }
}
