// Stands in for androidx.fragment.app.Fragment (AndroidX Fragment, served only as an AAR): a part
// of an activity's screen. Its FragmentManager creates its view with onCreateView and puts it in
// the container.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    View view;
    int containerId;

    /** Nothing here sets arguments, so there are none. */
    public final Bundle getArguments() {
        return null;
    }

    /** The activity this fragment is added to, or null when it is not added. */
    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
