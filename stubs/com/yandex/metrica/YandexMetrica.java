// Stands in for com.yandex.metrica.YandexMetrica (AppMetrica analytics, served only as an AAR): a
// plain analytics service that logs its activation and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i("AppMetrica", "activated, app version " + config.appVersion);
    }

    /** Nothing is sent, so there is nothing to track. */
    public static void enableActivityAutoTracking(Application application) {
    }
}
