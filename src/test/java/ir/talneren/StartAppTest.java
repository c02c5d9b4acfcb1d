/*
 * Starts whichever activity the manifest registers for the launcher, waits until the home screen's
 * picture news and slider images are drawn, and saves a 1080 by 1920 screenshot. It then gathers
 * every visible non-empty text on screen and checks that the four tab labels are among them. The
 * clock is advanced by hand throughout, so that image loading can finish.
 */
package ir.talneren;

import static ir.talneren.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The README's start: the manifest's launcher activity with the API stand-in up; a screenshot and the texts on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsTheHomeScreenWithItsTabs() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first activity that answers the launcher intent is built, so the test follows the
        // manifest rather than a fixed class.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, which the later drawing of the decor view relies on.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().visible().get();
        waitFor(() -> activity.findViewById(R.id.ll_picture_news_content).getVisibility() == View.VISIBLE);
        View root = activity.getWindow().getDecorView();
        // Robolectric's clock stands still unless a test moves it; Picasso (behind the Glide stand-in)
        // hands its loaded images on after a 200 ms batch delay and fades them in over 200 ms.
        waitFor(() -> {
            // Each pass moves the stopped clock on by 100 ms, letting the image loader's delays
            // run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The two id checks are needed because imagesShown also returns true when no such
            // image views exist yet.
            return imagesShown(root) && activity.findViewById(R.id.imageView) != null
                    && activity.findViewById(R.id.img_product_list) != null;
        });
        // The extra 300 ms lets the fade-in finish before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Measuring and laying out at exactly 1080 by 1920 makes the view match the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Texts on screen:\n  " + String.join("\n  ", texts));
        // Each of the four tab labels has to be among the visible texts, not merely present in the
        // layout.
        for (int tab : new int[] {R.id.tab_home, R.id.tab_media, R.id.tab_pay, R.id.tab_branch}) {
            assertTrue(texts.contains(((TextView) activity.findViewById(tab)).getText().toString()));
        }
    }

    /** Whether the slider's and the picture news' image views all show an image. */
    private static boolean imagesShown(View view) {
        // Views with either id are taken to be ImageViews, and an unset drawable means not yet
        // shown.
        if (view.getId() == R.id.imageView || view.getId() == R.id.img_product_list) {
            return ((ImageView) view).getDrawable() != null;
        }
        // A view that is not a group skips the loop and counts as shown.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!imagesShown(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Returning here also skips every child of a hidden view, even children that are marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
