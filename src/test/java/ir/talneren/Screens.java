package ir.talneren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import ir.talneren.App.AppController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Launching screens and waiting for the API stand-in's answers in the screen tests. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper, where Volley delivers the answers, until done holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the screen", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type, String... extras) {
        return launch(intent(type, extras), type);
    }

    /** The activity any context started last (the others are dropped), or null. */
    public static Intent started() {
        // Robolectric hands the newest first.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    public static String startedClass() {
        Intent next = started();
        return next == null ? null : next.getComponent().getClassName();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app's request in its queue whose URL holds part. */
    private static Request<?> queued(String part) {
        List<Request<?>> found = new ArrayList<>();
        AppController.getInstance().getRequestQueue().cancelAll(request -> {
            if (request.getUrl().contains(part)) {
                found.add(request);
            }
            return false;
        });
        return found.get(0);
    }

    /** From now on the app's requests wait in a queue that sends none, until a test fails or answers them. */
    public static void holdRequests() {
        AppController.getInstance().requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
    }

    /** The held request whose URL holds part fails, as after its last retry. */
    public static void failRequest(String part) {
        queued(part).deliverError(new VolleyError());
    }

    /** The held request whose URL holds part gets body, handed over on the main thread as Volley does. */
    @SuppressWarnings("unchecked")
    public static void answer(String part, String body) {
        new ExecutorDelivery(new Handler(Looper.getMainLooper())).postResponse((Request<String>) queued(part), Response.success(body, null));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
