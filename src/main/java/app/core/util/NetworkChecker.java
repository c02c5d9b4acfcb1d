package app.core.util;

import android.content.Context;

/**
 * The network check under the name some screens use; see ConnectionDetector.
 */
public class NetworkChecker extends ConnectionDetector {

    public NetworkChecker(Context context) {
        super(context);
    }
}
