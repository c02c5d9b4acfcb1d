// Stands in for androidx.drawerlayout.widget.DrawerLayout (AndroidX, served only as an AAR): the
// children with a start/end/left/right layout_gravity are drawers, hidden until opened and drawn
// over the content; a drag in from a closed drawer's edge opens it, a touch outside an open drawer
// closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int side(int gravity) {
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private int drawerSide(View child) {
        return side(((LayoutParams) child.getLayoutParams()).gravity);
    }

    private View findDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) != 0 && drawerSide(child) == side(gravity)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerSide(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    /**
     * The drawer appears at once by turning visible, with no slide animation or listeners. A
     * gravity with no matching drawer is ignored, while the AndroidX DrawerLayout throws
     * IllegalArgumentException.
     */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
    }

    /**
     * It closes instantly and also ignores a missing drawer, unlike the AndroidX class.
     */
    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (drawerSide(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    private int edgeDrawer;
    private float downX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float edge = 20 * getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            edgeDrawer = downX < edge ? Gravity.LEFT : downX > getWidth() - edge ? Gravity.RIGHT : 0;
            Rect bounds = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(bounds);
                if (drawerSide(child) != 0 && child.getVisibility() == VISIBLE
                        && !bounds.contains((int) event.getX(), (int) event.getY())) {
                    closeDrawers();
                    return true;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && edgeDrawer != 0
                && !isDrawerOpen(edgeDrawer) && Math.abs(event.getX() - downX) > edge) {
            openDrawer(edgeDrawer);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
