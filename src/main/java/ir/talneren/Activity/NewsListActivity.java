/*
 * Lists news from a paged endpoint in a RecyclerView. loadNews requests the current page, Volley
 * passes the body to showNews, and showNews turns it into items through parseNews and toNews and
 * adds them to newsList, the list the adapter was built over. The fields page, loading and hasMore
 * are shared by the scroll listener and by refresh. The scroll listener asks for a page only when
 * no request is open and the last page was full; refresh resets page and hasMore. Any request
 * error, or no connection at start, opens NoConnection and finishes this screen.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ir.talneren.App.AppController;
import ir.talneren.Model.PictureNewsModel;
import ir.talneren.R;

import app.adapter.NewsAdapter;
import app.core.util.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News list, newest first, ten a page: the next page loads when the last row scrolls into view,
 * and pull-to-refresh starts again from page 1. With the "catId" extra only that category is
 * listed and "catName" is the title.
 */
public class NewsListActivity extends AppCompatActivity {
    /**
     * Sent as the limit, and compared with each page's item count to decide whether another page
     * exists.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * One-based. The scroll listener raises it before calling loadNews, and refresh sets it back
     * to 1.
     */
    public int page = 1;
    /**
     * True from loadNews until showNews, so scroll callbacks during an open request start no
     * second one.
     */
    public boolean loading;
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public NewsAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Final, so it stays the instance passed to NewsAdapter; showNews changes it in place and then
     * calls notifyDataSetChanged.
     */
    public final ArrayList<PictureNewsModel> newsList = new ArrayList<>();
    public LinearLayout progressLayout;
    public LinearLayout loadMoreLayout;
    public FrameLayout contentLayout;
    public String catId;

    public final void loadNews() {
        loading = true;
        // The first page swaps the whole content for the full-screen progress; later pages only
        // show the footer loader under the rows already listed.
        if (page == 1) {
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
        // With catId "7" on page 2 the query begins id=7&limit=10&page=2; without catId no id
        // parameter is sent.
        String url = "https://news-portal.example/panel/api/joomla/list?" + (catId != null ? "id=" + catId + "&" : "")
                + "limit=" + PAGE_SIZE + "&page=" + page + "&order=date&sort=desc&count=0&PANA-KEY=YOUR_PANA_KEY";
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showNews(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure left after the retries below is treated as a lost connection:
                // NoConnection opens and this activity finishes.
                Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
                startActivity(myIntent);
                finish();
            }
        });
        // A 10 s first timeout and up to three retries. With multiplier 1 Volley adds the current
        // timeout each time, so the waits run 10, 20, 40 and 80 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Adds one page of the list endpoint's answer; page 1 replaces what was shown. A short page
     * is the last one.
     */
    public void showNews(String response) {
        ArrayList<PictureNewsModel> items = parseNews(response);
        if (page == 1) {
            newsList.clear();
        }
        newsList.addAll(items);
        // A full page of 10 means another may follow, while 7 items mark the end. When the last
        // page holds exactly 10, one more request returns none and that ends it.
        hasMore = items.size() == PAGE_SIZE;
        adapter.notifyDataSetChanged();

        loading = false;
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        loadMoreLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Parsing stops at the first JSONException: items read before it are kept, so a bad third
     * object yields the first two, and a body that is not a JSON array yields none.
     */
    public static ArrayList<PictureNewsModel> parseNews(String json) {
        ArrayList<PictureNewsModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(toNews(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * One news item with the keys HomeFragment reads from the same endpoint.
     */
    public static PictureNewsModel toNews(JSONObject object) throws JSONException {
        // getString and getJSONObject throw when a key is absent, so one item without
        // images.image_intro ends parseNews's loop for the rest of the page.
        return new PictureNewsModel(object.getString("id"), object.getString("title"), object.getString("alias"),
                object.getString("intro_text"), object.getString("full_text"), object.getString("cat_id"),
                object.getString("cat_title"), object.getString("author_id"), object.getString("author_name"),
                object.getString("hits"), object.getString("featured"), object.getString("date"),
                object.getString("component"), object.getJSONObject("images").getString("image_intro"));
    }

    public void onCloseActivity(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        contentLayout = (FrameLayout) findViewById(R.id.layout_plist_content);
        progressLayout = (LinearLayout) findViewById(R.id.layout_plist_progress);
        loadMoreLayout = (LinearLayout) findViewById(R.id.layout_loadmore_progress);
        catId = getIntent().getStringExtra("catId");
        if (getIntent().hasExtra("catName")) {
            ((TextView) findViewById(R.id.txtTitlePage)).setText(getIntent().getStringExtra("catName"));
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsAdapter(newsList, R.layout.row_news_list, getApplicationContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully in view, which is
                // when the next page is asked for.
                if (!loading && hasMore && !view.canScrollVertically(1)) {
                    page++;
                    loadNews();
                }
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMore = true;
                loadNews();
            }
        });

        // Checked only before the first request; later failures reach NoConnection through the
        // error listener instead.
        if (new ConnectionDetector(getApplicationContext()).isConnected()) {
            loadNews();
        } else {
            Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
            startActivity(myIntent);
            finish();
        }
    }
}
