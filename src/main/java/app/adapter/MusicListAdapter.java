/*
 * Lists tracks with a 1-based number, a title and a duration. A tap does not start a screen; the
 * adapter hands the tapped track's play file and title to a MusicClickListener. The listener given
 * at construction receives every tap, and what happens next is decided there. The constructor
 * ignores its Context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.Model.MusicListModel;
import ir.talneren.R;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicListHolder> {

    /**
     * Implemented by the host screen; onMusicSelected receives the item's play file as musicUrl
     * together with its title.
     */
    public interface MusicClickListener {
        void onMusicSelected(String musicUrl, String title);
    }

    public final ArrayList<MusicListModel> items;
    public final int layoutId;
    /**
     * Called on every tap without a null check, so the caller must supply a non-null listener.
     */
    public final MusicClickListener listener;

    public MusicListAdapter(ArrayList<MusicListModel> items, int layoutId, Context context, MusicClickListener listener) {
        this.items = items;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MusicListHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MusicListHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicListHolder holder, final int position) {
        final MusicListModel item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.durationView.setText(item.getDuration());
        // The number comes from the adapter position, not the item data, so position 0 shows "1".
        // Adding "" turns it into text; setText with a plain int would treat the number as a
        // string resource id.
        holder.numberView.setText(position + 1 + "");
        // The tag is stored but not read when a row is tapped; the click handler uses the captured
        // item directly.
        holder.rowLayout.setTag(item.getId());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is the one captured when the row was bound, so the listener receives that
                // track's play file and title.
                listener.onMusicSelected(item.getPlayFile(), item.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MusicListHolder extends RecyclerView.ViewHolder {

        public TextView titleView, durationView, numberView;
        public LinearLayout rowLayout;

        public MusicListHolder(@NonNull View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_music_title);
            this.durationView = (TextView) view.findViewById(R.id.tv_music_duration);
            this.numberView = (TextView) view.findViewById(R.id.tv_number_music);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.layout_news_row);

        }
    }
}
