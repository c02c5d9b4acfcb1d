/*
 * Creates one row of each of three adapters inside a plain FrameLayout and checks what the bound
 * row shows; the news category row is also clicked and the intent it starts is checked. Each test
 * calls onCreateViewHolder, then onBindViewHolder at position 0, with no screen hosting the
 * adapter.
 */
package ir.talneren;

import static ir.talneren.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import app.adapter.CommentsAdapter;
import app.adapter.HonorAdapter;
import app.adapter.NewsCategoryAdapter;

import ir.talneren.Activity.NewsListActivity;
import ir.talneren.Model.CommentsModel;
import ir.talneren.Model.PictureNewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A15: the adapters no screen hosts. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only a parent for inflating rows; it is never attached to a window.
     */
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void newsCategoryRowShowsTheTitleAndOpensTheNewsCategory() {
        PictureNewsModel item = new PictureNewsModel();
        item.setId("5");
        item.setTitle("گزارش");
        // A one-item list laid out with the home news row.
        NewsCategoryAdapter adapter = new NewsCategoryAdapter(new ArrayList<>(Arrays.asList(item)), R.layout.row_home_news, context);
        NewsCategoryAdapter.NewsCategoryHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("گزارش", row.titleView.getText().toString());

        // started is statically imported from Screens and gives the intent that this click
        // started.
        row.rowLayout.performClick();
        Intent list = started();
        assertEquals(NewsListActivity.class.getName(), list.getComponent().getClassName());
        // The extra is 2 even though the item's id is 5, so catId does not come from the clicked
        // item's id.
        assertEquals("2", list.getStringExtra("catId"));
    }

    @Test
    public void commentRowShowsAuthorDateAndBody() {
        CommentsModel comment = new CommentsModel("1", "0", "متن نظر", "علی", "1403/01/01");
        // A one-comment list laid out with the comment row.
        CommentsAdapter adapter = new CommentsAdapter(new ArrayList<>(Arrays.asList(comment)), R.layout.row_comment, context);
        CommentsAdapter.CommentHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("علی", row.displayNameView.getText().toString());
        assertEquals("1403/01/01", row.createdDateView.getText().toString());
        assertEquals("متن نظر", row.bodyView.getText().toString());
    }

    @Test
    public void honorRowShowsItsDrawable() {
        // The adapter holds drawable resource ids, and the shadow drawable records the id it was
        // created from.
        HonorAdapter adapter = new HonorAdapter(new ArrayList<>(Arrays.asList(R.drawable.enamad)), context);
        HonorAdapter.HonorHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(R.drawable.enamad, shadowOf(row.imageView.getDrawable()).getCreatedFromResId());
    }
}
