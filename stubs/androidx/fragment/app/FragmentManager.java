// Stands in for androidx.fragment.app.FragmentManager (AndroidX Fragment, served only as an AAR):
// keeps an activity's fragments, creates their views in their containers and moves them through
// the lifecycle states the activity reaches.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int DESTROYED = -1, CREATED = 0, STARTED = 1, RESUMED = 2;

    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private int state = CREATED;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerId, Fragment fragment) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old.containerId == containerId) {
                remove(old);
            }
        }
        ViewGroup container = host.findViewById(containerId);
        fragment.host = host;
        fragment.containerId = containerId;
        added.add(fragment);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        raise(fragment, CREATED, state);
    }

    void moveTo(int newState) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (newState == DESTROYED) {
                remove(fragment);
            } else if (newState > state) {
                raise(fragment, state, newState);
            } else {
                lower(fragment, state, newState);
            }
        }
        state = newState;
    }

    private void remove(Fragment fragment) {
        lower(fragment, state, CREATED);
        if (fragment.view != null && fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.onDestroyView();
        fragment.onDestroy();
        fragment.view = null;
        fragment.host = null;
        added.remove(fragment);
    }

    private static void raise(Fragment fragment, int from, int to) {
        if (from < STARTED && to >= STARTED) fragment.onStart();
        if (from < RESUMED && to >= RESUMED) fragment.onResume();
    }

    private static void lower(Fragment fragment, int from, int to) {
        if (from >= RESUMED && to < RESUMED) fragment.onPause();
        if (from >= STARTED && to < STARTED) fragment.onStop();
    }
}
