// Stands in for androidx.fragment.app.FragmentActivity (AndroidX Fragment, served only as an AAR):
// an Activity that owns a FragmentManager; its fragments leave it when it is destroyed.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onDestroy() {
        fragments.removeAll();
        super.onDestroy();
    }
}
