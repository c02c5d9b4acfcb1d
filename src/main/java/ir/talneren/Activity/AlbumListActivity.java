package ir.talneren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import ir.talneren.App.AppController;
import ir.talneren.Model.ImageListModel;
import ir.talneren.R;

import app.adapter.ImageGalleryAdapter;
import app.core.util.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListActivity extends AppCompatActivity {
    public int page = 1;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ImageGalleryAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    public ArrayList<ImageListModel> albumList;
    public LinearLayout progressLayout;
    public LinearLayout loadMoreLayout;
    public FrameLayout contentLayout;
    public TextView titleView;
    public String catName;
    public String categoryId;

    // Paging state, reset when the list is refreshed
    public int firstVisibleItem, visibleItemCount, totalItemCount, pageOffset, requestedPage;
    public boolean loading;

    public final void loadAlbums() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        String url = "https://www.charity.example/panel/api/joomla/image_album_items?id=" + categoryId + "&limit=10&page=" + page + "&sort=desc&count=0&PANA-KEY=YOUR_API_KEY";
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        albumList = new ArrayList<>();
                        albumList = parseAlbumItems(response);
                        adapter = new ImageGalleryAdapter(albumList, R.layout.row_sample_category, getApplicationContext(),catName);
                        recyclerView.setAdapter(adapter);
                        contentLayout.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        loadMoreLayout.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error", "Error: " + error.getMessage());
                Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
                startActivity(myIntent);
                finish();
            }
        });

        RetryPolicy policy = new DefaultRetryPolicy(10000, 3, 1);
        stringRequest.setRetryPolicy(policy);


        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    public Boolean isOnline() {
        return new ConnectionDetector(this.getApplicationContext()).isConnected();
    }

    public ArrayList<ImageListModel> parseAlbumItems(String jsonAlbum) {
        ArrayList<ImageListModel> list = new ArrayList<ImageListModel>();
        try {
            JSONArray jsonArray = new JSONArray(jsonAlbum);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                String Id = jsonObj.getString("id");
                String Title = jsonObj.getString("title");
                String Alias = jsonObj.getString("alias");
                String Image = jsonObj.getString("image");
                String Date = jsonObj.getString("date");
                String Ordering = jsonObj.getString("ordering");
                String Description = jsonObj.getString("description");
                String Component = jsonObj.getString("component");
                list.add(new ImageListModel(Id, Title, Alias, Image, "", Date, Ordering, Description, Component));
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return list;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onCloseActivity(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list_new);
        contentLayout = (FrameLayout) findViewById(R.id.layout_plist_content);
        progressLayout = (LinearLayout) findViewById(R.id.layout_plist_progress);
        loadMoreLayout = (LinearLayout) findViewById(R.id.layout_loadmore_progress);
        albumList = new ArrayList<ImageListModel>();
        titleView = (TextView) findViewById(R.id.txtTitlePage);
        categoryId = getIntent().getStringExtra("catId");
        catName = getIntent().getStringExtra("catName");
        titleView.setText(catName);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);


        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.orange,
                R.color.green,
                R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isOnline()) {
                    page = 1;
                    pageOffset = 0;
                    loading = true;
                    requestedPage = 1;
                    totalItemCount = 0;
                    visibleItemCount = 0;
                    firstVisibleItem = 0;
                    if (isOnline()) {
                        page = 1;
                        loadAlbums();
                    } else {
                        Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
                        startActivity(myIntent);
                        finish();
                    }

                } else {
                    Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
                    startActivity(myIntent);
                    finish();
                }
            }
        });

        if (isOnline() == true) {
            page = 1;
            loadAlbums();
        } else {
            Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
            startActivity(myIntent);
            finish();
        }

    }
}
