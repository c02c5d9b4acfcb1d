package app.helper;

import android.content.Context;

/**
 * The network check under the name HomeFragment uses; see app.core.util.ConnectionDetector.
 */
public class ConnectionDetector extends app.core.util.ConnectionDetector {

    public ConnectionDetector(Context context) {
        super(context);
    }
}
