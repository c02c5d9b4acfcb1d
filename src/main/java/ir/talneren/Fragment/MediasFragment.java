/*
 * Builds a three-tab media screen for picture albums, music albums and a video list. Each list is
 * fetched as a JSON array over HTTP through the Volley queue held by AppController, turned into
 * model objects by the matching parse method, and shown in its own RecyclerView. Albums are
 * requested once, when the view is created. Music and video are requested again on every tap of
 * their tab and on every pull-to-refresh. Each load hides its content behind a progress panel
 * until its callback swaps them back, and a request that still fails after its retries opens
 * NoConnection, unless the fragment has left its activity.
 */
package ir.talneren.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ir.talneren.Activity.NoConnection;
import ir.talneren.App.AppController;
import ir.talneren.Model.ImageCategoryModel;
import ir.talneren.Model.MusicCategoryModel;
import ir.talneren.Model.VideoListModel;
import ir.talneren.R;

import app.adapter.AlbumCategoryAdapter;
import app.adapter.MusicCategoryAdapter;
import app.core.adapter.VideoListAdapter;
import app.core.util.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, lists and adapters are public fields so that the anonymous listeners and Volley callbacks
 * built in onCreateView can reach them. The views are bound only in onCreateView, so no load
 * method may run before it.
 */
public class MediasFragment extends Fragment {

    /**
     * Page number written into the music request URL. This class only ever sets it to 1, so each
     * music request asks for page 1.
     */
    public int musicPage=1;
    /**
     * Tab headers. The selected one is drawn black at 16sp and the other two grey at 14sp.
     */
    public TextView picTab,musicTab,videoTab;
    public LinearLayout picLayout,musicLayout,videoLayout;
    //album
    public LinearLayout albumContent,albumProgressLayout;
    public LinearLayoutManager albumLayoutManager;
    public RecyclerView albumRecycler;
    /**
     * Null until the first album response arrives, then replaced, not appended to, by each
     * response.
     */
    public ArrayList<ImageCategoryModel> albums;
    public AlbumCategoryAdapter albumAdapter;

    //music
    public int musicTotal=0,musicFirstVisible, musicVisibleCount, musicPastVisible;
    public boolean musicHasMore;
    public int musicLoadState;

    public SwipeRefreshLayout musicRefresh;
    public RecyclerView musicRecycler;
    /**
     * Starts as an empty list in onCreateView, then is swapped for the freshly parsed list on each
     * music response.
     */
    public ArrayList<MusicCategoryModel> musics;
    public MusicCategoryAdapter musicAdapter;

    public FrameLayout musicContent;
    public LinearLayout musicProgress,musicLoadMoreProgress;

    public GridLayoutManager musicLayoutManager;

    //video
    public int videoTotal=0,videoPage,videoFirstVisible, videoVisibleCount, videoPastVisible;
    public boolean videoHasMore;
    public int videoLoadState;

    public SwipeRefreshLayout videoRefresh;
    public RecyclerView videoRecycler;
    public ArrayList<VideoListModel> videos;
    public VideoListAdapter videoAdapter;

    public FrameLayout videoContent;
    public LinearLayout videoProgress,videoLoadMoreProgress;

    public GridLayoutManager videoLayoutManager;

    public MediasFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every view field, wires the three tab headers and both refresh handlers, then starts
     * only the album request. Music and video stay unloaded until their tab is tapped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_medias, container, false);
        picLayout=rootView.findViewById(R.id.lPic);
        videoLayout=rootView.findViewById(R.id.lVideo);
        musicLayout=rootView.findViewById(R.id.lMusic);

        picTab=rootView.findViewById(R.id.txtPic);
        musicTab=rootView.findViewById(R.id.txtMusic);
        videoTab=rootView.findViewById(R.id.txtVideo);
        // Choosing the pictures tab only changes visibility. No request is sent, because albums
        // were already requested when the view was created.
        picTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected style is black at 16sp; setTextSize(float) uses scaled-pixel units.
                picTab.setTextColor(Color.parseColor("#000000"));
                picTab.setTextSize(16);
                musicTab.setTextColor(Color.parseColor("#777777"));
                musicTab.setTextSize(14);
                videoTab.setTextColor(Color.parseColor("#777777"));
                videoTab.setTextSize(14);

                musicLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);

                picLayout.setVisibility(View.VISIBLE);
            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new video request goes out on every tap, even when videos are already shown.
                // The panel becomes visible at once and its progress spinner covers the content
                // until the answer arrives.
                loadVideos();

                videoTab.setTextColor(Color.parseColor("#000000"));
                videoTab.setTextSize(16);
                picTab.setTextColor(Color.parseColor("#777777"));
                picTab.setTextSize(14);
                musicTab.setTextColor(Color.parseColor("#777777"));
                musicTab.setTextSize(14);

                videoLayout.setVisibility(View.VISIBLE);

                picLayout.setVisibility(View.GONE);
                musicLayout.setVisibility(View.GONE);
            }
        });

        musicTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with video, each tap re-requests music. The URL uses the current musicPage.
                loadMusic();

                musicTab.setTextColor(Color.parseColor("#000000"));
                musicTab.setTextSize(16);
                picTab.setTextColor(Color.parseColor("#777777"));
                picTab.setTextSize(14);
                videoTab.setTextColor(Color.parseColor("#777777"));
                videoTab.setTextSize(14);

                videoLayout.setVisibility(View.GONE);
                musicLayout.setVisibility(View.VISIBLE);

                picLayout.setVisibility(View.GONE);
            }
        });

        //album
        albumContent = rootView.findViewById(R.id.layout_contentAlbum);
        albumProgressLayout = rootView.findViewById(R.id.layout_progressAlbum);

        albumRecycler = rootView.findViewById(R.id.rv_albume);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when items change.
        albumRecycler.setHasFixedSize(true);

        // Albums are laid out in a single vertical column, top to bottom and not reversed.
        albumLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        albumRecycler.setLayoutManager(albumLayoutManager);

        //music
        musicContent = rootView.findViewById(R.id.layout_plist_contentMusic);
        musicProgress = rootView.findViewById(R.id.layout_plist_progressMusic);
        musicLoadMoreProgress = rootView.findViewById(R.id.layout_loadmore_progressMusic);

        // Gives the field a non-null empty list before the first music response replaces it.
        musics = new ArrayList<>();
        musicRecycler = rootView.findViewById(R.id.rv_music_cat);
        musicRecycler.setHasFixedSize(true);

        // Two-column grid: items 0 and 1 share the first row, items 2 and 3 the second, and so on.
        musicLayoutManager = new GridLayoutManager(getActivity(), 2);
        musicRecycler.setLayoutManager(musicLayoutManager);

        musicRefresh = rootView.findViewById(R.id.swipe_refreshMusic);
        // The refresh spinner cycles through these three colours while it turns.
        musicRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        musicRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When a connection exists, the paging and scroll counters go back to their
                // first-page values before the reload. Otherwise NoConnection opens and no request
                // is sent.
                if(isNetworkAvailable()){
                    musicPage = 1;
                    musicTotal = 0;
                    musicHasMore = true;

                    musicLoadState = 1;
                    musicFirstVisible = 0;
                    musicVisibleCount = 0;
                    musicPastVisible = 0;

                    // Connectivity is tested a second time just before sending. Both failure
                    // branches open NoConnection.
                    if(isNetworkAvailable()){
                        musicPage=1;
                        loadMusic();
                    }else{
                        Intent intent=new Intent(getActivity(), NoConnection.class);
                        startActivity(intent);
                    }
                }else{
                    Intent intent=new Intent(getActivity(), NoConnection.class);
                    startActivity(intent);
                }
            }
        });

        //video
        videoContent = rootView.findViewById(R.id.layout_plist_contentVideo);
        videoProgress = rootView.findViewById(R.id.layout_plist_progressVideo);
        videoLoadMoreProgress = rootView.findViewById(R.id.layout_loadmore_progressVideo);

        videoRecycler = rootView.findViewById(R.id.rv_video_list);
        videoRecycler.setHasFixedSize(true);

        videoLayoutManager = new GridLayoutManager(getActivity(), 2);
        videoRecycler.setLayoutManager(videoLayoutManager);

        videoRefresh = rootView.findViewById(R.id.swipe_refresh);
        videoRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        videoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(isNetworkAvailable()){
                    // videoPage is reset here, but loadVideos builds its URL with page 1 fixed, so
                    // this value does not change the request.
                    videoPage = 1;
                    videoTotal = 0;
                    videoHasMore = true;

                    videoLoadState = 1;
                    videoFirstVisible = 0;
                    videoVisibleCount = 0;
                    videoPastVisible = 0;

                    if(isNetworkAvailable()){
                        videoPage=1;
                        loadVideos();
                    }else{
                        Intent intent=new Intent(getActivity(), NoConnection.class);
                        startActivity(intent);
                    }
                }else{
                    Intent intent=new Intent(getActivity(), NoConnection.class);
                    startActivity(intent);
                }
            }
        });

        //loaddate
        if(isNetworkAvailable()){
            musicPage=1;
            loadAlbums();
        }else{
            Intent intent=new Intent(getActivity(), NoConnection.class);
            startActivity(intent);
        }
        return rootView;
    }

    /**
     * Shows the progress panel until the first response arrives. On failure the panel gives way to
     * the content and NoConnection opens, as for music and video.
     */
    public final void loadAlbums(){
        // The progress panel is shown and the content hidden before sending. Both callbacks
        // perform the reverse swap, so neither outcome leaves the spinner up.
        albumProgressLayout.setVisibility(View.VISIBLE);
        albumContent.setVisibility(View.GONE);

        // The URL-only StringRequest constructor sends a GET. The query asks for 10 albums from
        // page 1 in ascending order, and parseAlbums expects the body to be a top-level JSON
        // array.
        Request<String> stringRequest = new StringRequest("https://media-portal.example/panel/api/joomla/image_albums?limit=10&page=1&sort=asc&count=0&PANA-KEY=YOUR_API_KEY", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A fragment that has left its activity drops the answer.
                if (getActivity() == null) return;
                // The list is rebuilt on every response, from the items read before any that is
                // malformed.
                albums = parseAlbums(response);

                // A new adapter, bound to the list just parsed, replaces any previous one instead
                // of the old adapter being updated.
                albumAdapter = new AlbumCategoryAdapter(albums, R.layout.row_home_news, getActivity());
                albumRecycler.setAdapter(albumAdapter);

                albumContent.setVisibility(View.VISIBLE);
                albumProgressLayout.setVisibility(View.GONE);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // Content is restored before leaving for NoConnection, so the screen behind it is
                // not stuck on the spinner.
                albumContent.setVisibility(View.VISIBLE);
                albumProgressLayout.setVisibility(View.GONE);
                Intent intent=new Intent(getActivity(), NoConnection.class);
                startActivity(intent);
            }

        });
        // Initial timeout 10000 ms, 3 retries, backoff multiplier 1. Volley adds timeout ×
        // multiplier after each failed attempt, so the attempts time out at 10, 20, 40 and 80
        // seconds. That is up to 150 s before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        // The request is handed to the queue held by AppController; the music and video loads use
        // that queue too.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Hides the content and shows the spinner for the whole request; its answer or failure restores
     * the content and stops the pull-to-refresh spinner.
     */
    public final void loadMusic(){
        musicContent.setVisibility(View.GONE);
        musicProgress.setVisibility(View.VISIBLE);
        // With musicPage = 1 the query reads page=1 with limit=30. sort=desc asks for newest
        // first, and count is sent with an empty value.
        String url="https://media-portal.example/panel/api/joomla/music_albums?limit=30&page="+musicPage+"&sort=desc&count=&PANA-KEY=YOUR_API_KEY";
        Request<String> stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                // The whole list is replaced, so earlier pages are not kept. A malformed element
                // cuts the list short, as parseMusics describes.
                musics = parseMusics(response);
                musicAdapter = new MusicCategoryAdapter(musics, R.layout.row_video_category, getActivity());
                musicRecycler.setAdapter(musicAdapter);

                musicContent.setVisibility(View.VISIBLE);
                musicProgress.setVisibility(View.GONE);
                // The load-more footer is hidden as well, so a successful answer clears every
                // music busy indicator.
                musicLoadMoreProgress.setVisibility(View.GONE);
                musicRefresh.setRefreshing(false);
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached only after all retries fail; it restores the content, stops any refresh
                // spinner and opens NoConnection, unless the fragment has left its activity.
                if (getActivity() == null) return;
                musicContent.setVisibility(View.VISIBLE);
                musicProgress.setVisibility(View.GONE);
                musicRefresh.setRefreshing(false);
                Intent intent=new Intent(getActivity(), NoConnection.class);
                startActivity(intent);
            }

        });
        // Same retry schedule as the album request: attempts time out at 10, 20, 40 and 80
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Follows the loadMusic flow, but the URL is fixed: 10 items for id=1, page 1, newest first,
     * whatever videoPage holds.
     */
    public final void loadVideos(){
        videoContent.setVisibility(View.GONE);
        videoProgress.setVisibility(View.VISIBLE);

        Request<String> stringRequest = new StringRequest("https://media-portal.example/panel/api/joomla/video_list?id=1&limit=10&page=1&sort=desc&count=0&PANA-KEY=YOUR_API_KEY", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                // The list is replaced wholesale; parseVideos returns only the elements before any
                // malformed one.
                videos = parseVideos(response);

                videoAdapter = new VideoListAdapter(videos, R.layout.row_video_category, getActivity());
                videoRecycler.setAdapter(videoAdapter);

                videoContent.setVisibility(View.VISIBLE);
                videoProgress.setVisibility(View.GONE);
                videoLoadMoreProgress.setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner, as a failure does too.
                videoRefresh.setRefreshing(false);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After the retries run out, content is restored and the refresh spinner stopped
                // before NoConnection opens.
                if (getActivity() == null) return;
                videoContent.setVisibility(View.VISIBLE);
                videoProgress.setVisibility(View.GONE);
                videoRefresh.setRefreshing(false);
                Intent intent=new Intent(getActivity(), NoConnection.class);
                startActivity(intent);

            }

        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds a fresh ConnectionDetector from the current context on every call. The boxed Boolean
     * result is unboxed by the if-conditions that call it.
     */
    public Boolean isNetworkAvailable() {
        ConnectionDetector conn = new ConnectionDetector(getContext());
        return conn.isConnected();
    }


    /**
     * Each array element must carry all seven keys: getString throws on any missing key. That
     * ends the parse with a toast, and the items read before it are returned.
     */
    public ArrayList<ImageCategoryModel> parseAlbums(String jsonLine){
        JSONArray jsonArray = null;
        String id, title, alias, description, component, parent_id, parent_title;

        ArrayList<ImageCategoryModel> items = new ArrayList<>();
        try {
            // Throws JSONException when the text is not a JSON array, for example a JSON object or
            // an HTML error page. The catch then yields an empty list.
            jsonArray = new JSONArray(jsonLine);
            for(int i=0;i<jsonArray.length();i++){
                // Throws when an element is not an object, which also ends the loop.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString turns non-string values into text, so a numeric id 5 becomes "5".
                id = jsonObject.getString("id");
                title = jsonObject.getString("title");
                alias = jsonObject.getString("alias");
                description = jsonObject.getString("description");
                component = jsonObject.getString("component");
                parent_id = jsonObject.getString("parent_id");
                parent_title = jsonObject.getString("parent_title");

                items.add(new ImageCategoryModel(id, title, alias, description, component, parent_id, parent_title));
            }
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
            // getActivity() is non-null here, because the only caller checks that the fragment is
            // attached first.
            Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return items;

    }

    /**
     * Same contract as parseAlbums: all eight keys are required per element, and any JSON failure
     * is shown and ends the list.
     */
    public ArrayList<MusicCategoryModel> parseMusics(String jsonLine){
        JSONArray jsonArray = null;
        String id, title, author, image, ordering, hits, last_hit, component;

        ArrayList<MusicCategoryModel> items = new ArrayList<MusicCategoryModel>();
        try {
            // A body that is not a JSON array gives an empty list plus a toast, and nothing from
            // it reaches the adapter.
            jsonArray = new JSONArray(jsonLine);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                id = jsonObject.getString("id");
                title = jsonObject.getString("title");
                author = jsonObject.getString("author");
                image = jsonObject.getString("image");
                ordering = jsonObject.getString("ordering");
                hits = jsonObject.getString("hits");
                last_hit = jsonObject.getString("last_hit");
                component = jsonObject.getString("component");

                // Elements are added in array order, so the grid shows them in the order the
                // server sent them.
                items.add(new MusicCategoryModel(id, title, author, image, ordering, hits, last_hit, component));
            }
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return items;

    }

    /**
     * Same contract as parseAlbums: all sixteen keys are required per element, and any JSON
     * failure is shown and ends the list.
     */
    public ArrayList<VideoListModel> parseVideos(String jsonLine){
        JSONArray jsonArray = null;
        String id, title, slug, description, type, video, hd, thirdparty, streamer, thumb, preview,
                category, featured, views, ordering, component;

        ArrayList<VideoListModel> items = new ArrayList<>();
        try {
            // As in parseAlbums, a non-array body yields an empty list after the toast.
            jsonArray = new JSONArray(jsonLine);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                id = jsonObject.getString("id");
                title = jsonObject.getString("title");
                slug = jsonObject.getString("slug");
                description = jsonObject.getString("description");
                type = jsonObject.getString("type");
                video = jsonObject.getString("video");
                hd = jsonObject.getString("hd");
                thirdparty = jsonObject.getString("thirdparty");
                streamer = jsonObject.getString("streamer");
                thumb = jsonObject.getString("thumb");
                preview = jsonObject.getString("preview");
                category = jsonObject.getString("category");
                featured = jsonObject.getString("featured");
                views = jsonObject.getString("views");
                ordering = jsonObject.getString("ordering");
                component = jsonObject.getString("component");

                // The sixteen strings go to VideoListModel in the same order they are read.
                items.add(new VideoListModel(id, title, slug, description, type, video, hd, thirdparty, streamer, thumb, preview, category, featured, views, ordering, component));
            }
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return items;

    }


}
