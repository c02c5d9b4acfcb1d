/*
 * Builds a navigation drawer list whose first row is a header (avatar, name, email) and whose
 * other rows are menu entries, each a title with an icon. getItemViewType returns 0 for position 0
 * and 1 for every other position. onCreateViewHolder inflates the layout that matches that type,
 * and the holder records the type. onBindViewHolder then uses the recorded type to decide what to
 * fill. Because getItemCount adds one row for the header, menu entries read titles and icons at
 * position minus one.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.R;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerHolder> {

    public final String[] titles;
    /**
     * Parallel to titles: icons[k] belongs with titles[k]. This array must be at least as long as
     * titles, or binding the last rows throws ArrayIndexOutOfBoundsException.
     */
    public final int[] icons;
    public final String name;
    public final String email;
    public final int headerIcon;

    public DrawerAdapter(String[] titles, int[] icons, String name, String email, int headerIcon) {
        this.titles = titles;
        this.icons = icons;
        this.name = name;
        this.email = email;
        this.headerIcon = headerIcon;
    }

    public final boolean isHeader(int position) {
        return (position == 0);
    }

    public static class DrawerHolder extends RecyclerView.ViewHolder {

        public TextView textView, nameView, emailView;
        public ImageView iconView, avatarView;
        /**
         * Copied from viewType when the holder is built, so binding can tell a header holder from
         * an item holder without looking at the position.
         */
        public int type;

        public DrawerHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Only the fields of the chosen type are looked up, and the other type's fields stay
            // null. Binding reads only the set that matches type.
            if (viewType == 1) {
                this.textView = (TextView) itemView.findViewById(R.id.rowText);
                this.iconView = (ImageView) itemView.findViewById(R.id.rowIcon);
                type = 1;
            } else {
                this.nameView = (TextView) itemView.findViewById(R.id.name);
                this.emailView = (TextView) itemView.findViewById(R.id.email);
                this.avatarView = (ImageView) itemView.findViewById(R.id.circleView);
                type = 0;
            }
        }

    }

    @Override
    public DrawerAdapter.DrawerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if (viewType == 1) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_drawer_item, viewGroup, false);
            return new DrawerAdapter.DrawerHolder(v, viewType);
        } else if (viewType == 0) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_header_drawer_menu, viewGroup, false);
            return new DrawerAdapter.DrawerHolder(v, viewType);
        }
        // Reached only for a viewType other than 0 or 1, and getItemViewType returns only those
        // two values.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position))
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerAdapter.DrawerHolder holder, int position) {
        if (holder.type == 1) {
            // the header takes position 0, so menu items are shifted by one
            int i = position - 1;
            // Example: with three titles the count is 4, and position 3 maps to index 2, the last
            // title.
            holder.textView.setText(titles[i]);
            holder.iconView.setImageResource(icons[i]);
        } else {
            holder.avatarView.setImageResource(headerIcon);
            holder.nameView.setText(name);
            holder.emailView.setText(email);
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per title; an empty titles array gives a drawer that shows only
        // the header.
        return titles.length + 1;
    }
}
