/*
 * Shows a list of images taken from drawable resource ids, one per row, with no click handling.
 * The Context passed to the constructor is not stored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.R;

import java.util.ArrayList;

public class HonorAdapter extends RecyclerView.Adapter<HonorAdapter.HonorHolder> {

    /**
     * Each entry is a drawable resource id handed to setImageResource, not a URL or a file path.
     */
    public final ArrayList<Integer> images;

    public HonorAdapter(ArrayList<Integer> images, Context context) {
        this.images = images;
    }

    @NonNull
    @Override
    public HonorHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_honor_listt, parent, false);
        return new HonorHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HonorHolder holder, final int position) {
        // The Integer is unboxed here, so a null entry in images throws NullPointerException.
        holder.imageView.setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class HonorHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public HonorHolder(@NonNull View view) {
            super(view);
            // The row layout item_honor_listt must contain an ImageView with id img.
            this.imageView = (ImageView) view.findViewById(R.id.img);

        }
    }
}
