/*
 * Lists branches by name and, on tap, asks the system to open that branch's web page. The page
 * address is built at click time from a fixed prefix, the branch's url value and a ".html" suffix.
 * Every row uses the fixed row_branch layout rather than a layout id supplied by the caller.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.Model.BranchModel;
import ir.talneren.R;

import java.util.ArrayList;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchHolder> {

    /**
     * Shared with the caller; after changing it the caller must notify the adapter before the list
     * on screen reflects the change.
     */
    public final ArrayList<BranchModel> branches;
    public Context context;

    public BranchAdapter(ArrayList<BranchModel> branches, Context context) {
        this.branches = branches;
        this.context = context;
    }

    @NonNull
    @Override
    public BranchHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_branch, parent, false);
        return new BranchHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BranchHolder holder, final int position) {
        holder.titleView.setText(branches.get(position).getName());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is looked up again with the position captured at bind time. For
                // example, a url value of "north" produces the fixed prefix followed by
                // "north.html".
                String url = "https://www.charity-site.example/branch/" + branches.get(position).getUrl() + ".html";
                // The system resolves an ACTION_VIEW intent with a web Uri to an app that can show
                // it, usually a browser.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class BranchHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout rowLayout;

        public BranchHolder(@NonNull View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_branch_title);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.layout_branch_row);

        }
    }
}
