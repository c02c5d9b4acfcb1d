/*
 * Walks the news list through its first and second pages into a details screen that loads the item
 * itself. It also checks that with no active network the list gives way to NoConnection, whose
 * retry moves on only once a network is back.
 */
package ir.talneren;

import static ir.talneren.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ScrollView;

import ir.talneren.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A13 news list and details, A14 no connection. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @Test
    public void newsListPagesAndOpensDetailsThatLoadTheItem() {
        NewsListActivity list = launch(NewsListActivity.class);
        // The first page counts as done only when PAGE_SIZE items are in and no request is still
        // loading.
        waitFor(() -> list.newsList.size() == NewsListActivity.PAGE_SIZE && !list.loading);
        ScrollView rows = (ScrollView) list.recyclerView.getChildAt(0);
        // Scrolling the list's first child down by its own full height reaches the bottom, and
        // that is what asks for page 2.
        rows.scrollTo(0, rows.getChildAt(0).getHeight());
        waitFor(() -> list.page == 2 && !list.loading);
        assertFalse(list.hasMore);
        int total = list.newsList.size();
        // The second page must be partial: with a PAGE_SIZE of 10, any total from 11 to 19 passes,
        // which agrees with hasMore being false.
        assertTrue(total > NewsListActivity.PAGE_SIZE && total < 2 * NewsListActivity.PAGE_SIZE);

        // findViewById returns the first match, so this is the title of the row clicked below.
        String title = text(list, R.id.txt_news_title);
        list.findViewById(R.id.item_layout_container).performClick();
        android.content.Intent intent = started();
        // With no Text extra passed, the details screen has to fetch the body itself, so an empty
        // body later means its own load failed.
        assertFalse(intent.hasExtra("Text"));
        NewsDetailsActivity details = launch(intent, NewsDetailsActivity.class);
        // The progress layout turning GONE marks the end of the item's load.
        waitFor(() -> details.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        assertEquals(title, text(details, R.id.tv_news_title));
        assertTrue(text(details, R.id.tv_news_text).length() > 0);
    }

    @Test
    public void withoutConnectionScreensOpenNoConnectionWhoseRetryWaitsForTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be put back later in this test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsListActivity list = launch(NewsListActivity.class);
        assertTrue(list.isFinishing());
        assertEquals(NoConnection.class.getName(), startedClass());

        NoConnection none = launch(NoConnection.class);
        none.findViewById(R.id.btn_retry).performClick();
        assertFalse(none.isFinishing());
        // Null means the retry without a network started nothing.
        assertNull(started());
        assertEquals("اتصال اینترنت برقرار نیست!", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        none.findViewById(R.id.btn_retry).performClick();
        assertTrue(none.isFinishing());
        // With the network restored, the retry closes this screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), startedClass());
    }
}
