/*
 * Runs the branch, profile, payment, bank-return, web page and drawer screens one test at a time.
 * Each test clicks real views, or sends a real touch, and then reads the intent that started last
 * through Screens.started, relaunching that intent where the next screen matters. Because started
 * clears Robolectric's queue each time, every check sees only what the step just before it
 * launched.
 */
package ir.talneren;

import static ir.talneren.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import ir.talneren.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A7 to A12: branches and profile, pay tabs, online payment, back from bank, web pages, drawer. */
@RunWith(RobolectricTestRunner.class)
public class PayAndMenuScreensTest {

    @Test
    public void branchRowOpensItsPageAndProfileShowsTheDrawerAccount() {
        BranchActivity branches = launch(BranchActivity.class);
        branches.findViewById(R.id.layout_branch_row).performClick();
        // The first branch row found is expected to open its own page, carried as the intent's
        // data.
        assertEquals(Uri.parse("https://www.charity-site.example/branch/tabriz.html"), started().getData());

        // The handler is called directly with a null view, so it must not read its argument.
        branches.onProfile(null);
        ProfileActivity profile = launch(started(), ProfileActivity.class);
        // The profile fields must repeat the drawer header's name and email texts found on the
        // same screen.
        assertEquals(text(profile, R.id.name), text(profile, R.id.tv_profile_name));
        assertEquals(text(profile, R.id.email), text(profile, R.id.tv_profile_site));
    }

    @Test
    public void payTabsDialUssdAndOpenOnlinePayment() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_pay).performClick();
        main.findViewById(R.id.TxtOffLine).performClick();
        // The offline tab shows the USSD section and hides the online one.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ussd).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lPayOn).getVisibility());
        main.findViewById(R.id.btn_off_line).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The # must arrive percent-encoded, since a raw # would start the URI's fragment instead
        // of ending the dialed code.
        assertEquals("tel:*780*1000%23", dial.getDataString());

        main.findViewById(R.id.btn_online_payment).performClick();
        assertEquals(OnlinePaymentActivity.class.getName(), startedClass());
    }

    @Test
    public void onlinePaymentOpensThePaymentPageInTheBrowserAndRefusesAnEmptyAmount() {
        OnlinePaymentActivity pay = launch(OnlinePaymentActivity.class);
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("لطفا مبلغ را وارد کنید", ShadowToast.getTextOfLatestToast());
        // An empty amount only shows the toast above and starts no screen.
        assertNull(started());

        ((EditText) pay.findViewById(R.id.et_amount)).setText("50000");
        pay.findViewById(R.id.btn_pay).performClick();
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the start of the URL is fixed, so the amount must be the first query parameter and
        // at least one more must follow.
        assertTrue(page.getDataString().startsWith("https://www.charity.example/panel/api/joomla/payment?amount=50000&"));
    }

    @Test
    public void gatewayLinkOpensBackFromBankWhichCopiesTheCodeAndGoesHome() {
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("talneren://backfrombank?status=success&trackingCode=777"));
        // This asks the package manager, and so the manifest's intent filters, which activity the
        // bank's return link reaches.
        assertEquals(BackFromBank.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.name);
        BackFromBank bank = launch(back, BackFromBank.class);
        // The trackingCode query parameter of the link is what appears as the tracking code.
        assertEquals("777", text(bank, R.id.tv_order_tracking_code));
        bank.findViewById(R.id.btn_copy_tracking_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) bank.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("777", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        bank.findViewById(R.id.btn_success_goto_main).performClick();
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void webViewsLoadTheUrlExtra() {
        WebViewActivity web = launch(WebViewActivity.class, "url", "https://www.charity.example/");
        // Both web screens must load exactly the url extra they were started with.
        assertEquals("https://www.charity.example/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        WebViewLibActivity lib = launch(WebViewLibActivity.class, "url", "https://www.charity.example/about");
        assertEquals("https://www.charity.example/about", shadowOf((WebView) lib.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void drawerItemSixOpensAboutUsWithTheCharityText() {
        MainActivity main = launch(MainActivity.class);
        ((DrawerLayout) main.findViewById(R.id.DrawerLayout)).openDrawer(Gravity.END);
        // Idling the main looper lets the drawer's list lay out its rows, so that they can be
        // found and located.
        ShadowLooper.idleMainLooper();
        View menu = main.findViewById(R.id.RecyclerView);
        ArrayList<View> rows = new ArrayList<>();
        // The sixth menu title, at index 5, picks the row that opens About Us.
        menu.findViewsWithText(rows, main.menuTitles[5], View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2], origin = new int[2];
        rows.get(0).getLocationInWindow(at);
        menu.getLocationInWindow(origin);
        // The tap point is the row's top-left corner plus one pixel, in the list's own
        // coordinates: a row at (40, 500) in the window and a list at (40, 300) give (1, 201).
        float x = at[0] - origin[0] + 1, y = at[1] - origin[1] + 1;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later go through the list itself, as a finger would, instead
        // of calling performClick on the row.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        AboutUsActivity about = launch(started(), AboutUsActivity.class);
        waitFor(() -> about.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        assertTrue(text(about, R.id.tv_about_text).length() > 0);
    }
}
