// Stands in for androidx.recyclerview.widget.RecyclerView (AndroidX, served only as an AAR): a
// scrolling list that creates and binds one holder per adapter item, laid out in a line or a grid
// by its layout manager, and passes touches to its item touch listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ViewGroup scroller;
    private LinearLayout list;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnItemTouchListener activeListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Item views are measured by the list's own layouts, so this needs no work here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        populate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The item view under the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        for (ViewHolder holder : holders) {
            View item = holder.itemView;
            Rect bounds = new Rect(0, 0, item.getWidth(), item.getHeight());
            offsetDescendantRectToMyCoords(item, bounds);
            if (bounds.contains((int) x, (int) y)) {
                return item;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return NO_POSITION;
    }

    /**
     * Creates and binds a holder for every item, in rows of the layout manager's span count. The
     * scrolling container is kept while the orientation stays, so a refresh keeps the position.
     */
    private void populate() {
        holders.clear();
        if (list != null) {
            list.removeAllViews();
        }
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean vertical = layoutManager.orientation == VERTICAL;
        if (scroller == null || vertical != (scroller instanceof ScrollView)) {
            // The item views sit in a LinearLayout inside a ScrollView or HorizontalScrollView,
            // not directly in this view as in AndroidX, so getChildAt and getChildCount on this
            // view never reach the items.
            removeAllViews();
            scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
            scroller.setOnScrollChangeListener((view, x, y, oldX, oldY) -> {
                for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScrolled(this, x - oldX, y - oldY);
                }
            });
            list = new LinearLayout(getContext());
            list.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            scroller.addView(list);
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int span = layoutManager.spanCount;
        LinearLayout line = list;
        // AndroidX creates holders only for the items on screen and recycles them while scrolling;
        // this stub creates and binds one holder for every item, all at once, and never reuses
        // one.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);

            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams cell = params instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) params)
                    : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (span > 1) {
                if (i % span == 0) {
                    line = new LinearLayout(getContext());
                    line.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                    line.setWeightSum(span);
                    list.addView(line);
                }
                if (vertical) cell.width = 0; else cell.height = 0;
                cell.weight = 1;
            }
            line.addView(holder.itemView, layoutManager.reverseLayout ? 0 : line.getChildCount(), cell);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dispatchToItemTouchListeners(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dispatchToItemTouchListeners(event);
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    private boolean dispatchToItemTouchListeners(MotionEvent event) {
        int action = event.getActionMasked();
        boolean ends = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (activeListener != null) {
            activeListener.onTouchEvent(this, event);
            if (ends) activeListener = null;
            return true;
        }
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                activeListener = ends ? null : listener;
                return true;
            }
        }
        return false;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Creates and binds the list's holders again from the current items. */
        public final void notifyDataSetChanged() {
            // Each call throws away all holders and item views and builds them again, whereas
            // AndroidX rebinds holders it already has.
            if (recyclerView != null && recyclerView.adapter == this) {
                recyclerView.populate();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        boolean reverseLayout;
        int spanCount = 1;
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
