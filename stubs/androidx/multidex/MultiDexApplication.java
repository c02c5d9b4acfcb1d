// Stands in for androidx.multidex.MultiDexApplication (served only as an AAR). On the API levels
// this app targets the platform loads every dex file itself, so a plain Application does the work.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
