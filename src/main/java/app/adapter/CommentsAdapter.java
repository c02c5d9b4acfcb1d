/*
 * Shows a read-only list of comments, and each row displays the author's display name, the
 * creation date and the body text. Rows have no click handling, so the adapter only maps list
 * positions to text fields. The constructor ignores its Context and inflation uses the parent's
 * context instead.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.Model.CommentsModel;
import ir.talneren.R;

import java.util.ArrayList;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {

    /**
     * Shared with the caller and never copied here; any change to it must be followed by a notify
     * call before the screen updates.
     */
    public final ArrayList<CommentsModel> comments;
    public final int layoutId;

    public CommentsAdapter(ArrayList<CommentsModel> comments, int layoutId, Context context) {
        this.comments = comments;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CommentHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, final int position) {
        holder.displayNameView.setText(comments.get(position).getDisplayName());
        // The date string is shown exactly as the model returns it, with no formatting or parsing
        // here.
        holder.createdDateView.setText(comments.get(position).getCreatedDate());
        holder.bodyView.setText(comments.get(position).getBody());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class CommentHolder extends RecyclerView.ViewHolder {

        /**
         * All three fields are looked up in the layout given by layoutId. That layout must contain
         * all three ids, because binding calls setText on each field without a null check.
         */
        public TextView displayNameView, createdDateView, bodyView;

        public CommentHolder(@NonNull View view) {
            super(view);
            this.displayNameView = (TextView) view.findViewById(R.id.tv_comment_display_name);
            this.createdDateView = (TextView) view.findViewById(R.id.tv_comment_create_date);
            this.bodyView = (TextView) view.findViewById(R.id.tv_comment_body);

        }
    }

}
