// Stands in for androidx.fragment.app.FragmentManager (AndroidX Fragment, served only as an AAR):
// keeps an activity's fragments and creates their views in their containers.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();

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
        // Unlike AndroidX, which also runs onAttach, onViewCreated, onStart and onResume, this
        // stub calls only onCreate and onCreateView, both at once and with no saved state.
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
    }

    void removeAll() {
        for (Fragment fragment : new ArrayList<>(added)) {
            remove(fragment);
        }
    }

    /**
     * Removal runs none of the fragment's teardown callbacks here, unlike AndroidX, which calls
     * onDestroyView, onDestroy and onDetach.
     */
    private void remove(Fragment fragment) {
        if (fragment.view != null && fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.view = null;
        fragment.host = null;
        added.remove(fragment);
    }
}
