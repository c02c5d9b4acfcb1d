// Stands in for androidx.recyclerview.widget.GridLayoutManager (AndroidX, served only as an AAR):
// tells a RecyclerView to lay its items out in rows of spanCount equal cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
