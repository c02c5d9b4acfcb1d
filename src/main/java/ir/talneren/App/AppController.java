package ir.talneren.App;

import androidx.multidex.MultiDexApplication;

import app.helper.AppSetup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

/**
 * Application class that keeps the process-wide instance and one lazily created Volley queue.
 */
public class AppController extends MultiDexApplication {
    public static final String TAG = AppController.class.getSimpleName();
    public RequestQueue requestQueue;
    public static AppController instance;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request is tagged with TAG before it joins the shared queue.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on first use from the application context, so the queue lives with the process
            // rather than with any activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that code started later in onCreate can reach getInstance.
        instance = this;

        /* Creating an extended library configuration. */
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                /* Disabling the statistics of application crashes in native code. */
                .withNativeCrashReporting(false)
                /* Disable the collection of location information. */
                .withLocationTracking(false)
                /* Manually setting the version of the application. */
                .withAppVersion("2.0.7")
                .build();
        /* Initializing the AppMetrica SDK. */
        YandexMetrica.activate(this, config);

        /* Certain user events and application features are tracked automatically. Add this call. */
        YandexMetrica.enableActivityAutoTracking(this);

        AppSetup.init();
    }
}
