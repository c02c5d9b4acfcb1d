package ir.talneren.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welrilor.xplayerservice.MusicService;

import ir.talneren.App.AppController;
import ir.talneren.Model.MusicListModel;
import ir.talneren.R;

import app.adapter.MusicListAdapter;
import app.core.util.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks of the music album in the "catId" extra, titled with "catName". A tapped track plays
 * through the bound MusicService, which shows its notification controls; while bound, this screen
 * answers their next, previous and body taps.
 */
public class MusicListActivity extends AppCompatActivity implements MusicListAdapter.MusicClickListener, MusicService.NotificationActions {
    public RecyclerView recyclerView;
    public MusicListAdapter adapter;
    public ArrayList<MusicListModel> musicList;
    public LinearLayout progressLayout;
    public FrameLayout contentLayout;
    public String catId;
    public String catName;
    public MusicService musicService;
    public int currentTrack;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.LocalBinder) service).getService();
            musicService.actionListener = MusicListActivity.this;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    public final void loadMusic() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        String url = "https://media-portal.example/panel/api/joomla/music_album_items?id=" + catId + "&limit=30&page=1&sort=desc&count=0&PANA-KEY=YOUR_API_KEY";
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showMusic(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
                startActivity(myIntent);
                finish();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public void showMusic(String response) {
        musicList = parseMusic(response);
        adapter = new MusicListAdapter(musicList, R.layout.row_music_list, this, this);
        recyclerView.setAdapter(adapter);
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    public ArrayList<MusicListModel> parseMusic(String json) {
        ArrayList<MusicListModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new MusicListModel(o.getString("id"), o.getString("title"), o.getString("play_file"),
                        o.getString("duration"), o.getString("download_source"), o.getString("ordering"),
                        o.getString("hits"), o.getString("last_hit"), o.getString("download_hits"),
                        o.getString("download_last_hit"), o.getString("component")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onMusicSelected(String musicUrl, String title) {
        if (musicService == null) {
            return;
        }
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).getPlayFile().equals(musicUrl)) {
                currentTrack = i;
            }
        }
        musicService.notificationEnabled = true;
        musicService.trackName = title;
        musicService.artistName = catName;
        musicService.setMediaUrl(musicUrl);
        musicService.loadAndPrepare();
        musicService.showNotification();
    }

    /** Plays the album's track at index the way a tapped row does; there is none past either end. */
    public void playTrack(int index) {
        if (musicList != null && index >= 0 && index < musicList.size()) {
            onMusicSelected(musicList.get(index).getPlayFile(), musicList.get(index).getTitle());
        }
    }

    @Override
    public void onNext() {
        playTrack(currentTrack + 1);
    }

    @Override
    public void onPrevious() {
        playTrack(currentTrack - 1);
    }

    @Override
    public void onPlayPause(boolean isPlaying) {
    }

    @Override
    public void onBodyClick() {
        startActivity(new Intent(this, MusicListActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    public void onCloseActivity(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        contentLayout = (FrameLayout) findViewById(R.id.layout_plist_content);
        progressLayout = (LinearLayout) findViewById(R.id.layout_plist_progress);
        catId = getIntent().getStringExtra("catId");
        catName = getIntent().getStringExtra("catName");
        ((TextView) findViewById(R.id.txtTitlePage)).setText(catName);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // Started as well as bound, so playback and the notification's controls outlive this screen.
        Intent service = new Intent(this, MusicService.class);
        startService(service);
        bindService(service, connection, Context.BIND_AUTO_CREATE);

        if (new ConnectionDetector(getApplicationContext()).isConnected()) {
            loadMusic();
        } else {
            Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
            startActivity(myIntent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (musicService != null) {
            musicService.actionListener = null;
        }
        unbindService(connection);
        super.onDestroy();
    }
}
