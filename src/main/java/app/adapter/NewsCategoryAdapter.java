/*
 * Shows news items as rows with one title each. Tapping any row opens NewsListActivity with the
 * same fixed category id "2" and the same fixed category name, whichever row was tapped. The
 * item's id is put on the row's tag during binding, but the click handler never reads it.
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

import ir.talneren.Activity.NewsListActivity;
import ir.talneren.Model.PictureNewsModel;
import ir.talneren.R;

import java.util.ArrayList;

public class NewsCategoryAdapter extends RecyclerView.Adapter<NewsCategoryAdapter.NewsCategoryHolder> {

    /**
     * Only each item's title is shown; no other model field is used here.
     */
    public final ArrayList<PictureNewsModel> items;
    public final int layoutId;
    public Context context;

    public NewsCategoryAdapter(ArrayList<PictureNewsModel> items, int layoutId, Context context) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public NewsCategoryHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new NewsCategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCategoryHolder holder, final int position) {
        final PictureNewsModel item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // Stored for each row but not read by the click handler below.
        holder.rowLayout.setTag(item.getId());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, NewsListActivity.class);
                // Both extras are constants, so every row opens the same category no matter which
                // item it shows.
                i.putExtra("catId", "2");
                i.putExtra("catName", "اخبار");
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

    public static class NewsCategoryHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout rowLayout;

        public NewsCategoryHolder(@NonNull View view) {
            super(view);
            // Uses the same row ids, tv_new_title and layout_news_row, that the layout passed as
            // layoutId must provide.
            this.titleView = (TextView) view.findViewById(R.id.tv_new_title);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.layout_news_row);

        }
    }
}
