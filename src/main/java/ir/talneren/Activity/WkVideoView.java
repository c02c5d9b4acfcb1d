/*
 * Plays media named in the launching intent with a SuperVideoPlayer. Tapping the play button hides
 * it, reveals the player and starts loading. The player's callback closes the activity, switches
 * between a landscape EXPAND page and a portrait SHRINK page, or resets the screen when playback
 * ends. Orientation is only requested here; onConfigurationChanged then resizes the player to the
 * full screen in landscape, or to the screen width and 200dp tall in portrait, setting or clearing
 * the fullscreen window flag to match.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;

import ir.talneren.R;

public class WkVideoView extends AppCompatActivity implements View.OnClickListener {
    public TextView titleView;
    public SuperVideoPlayer videoPlayer;
    public View playButton;
    /**
     * This field is created with the activity, so it can call finish() and reach videoPlayer;
     * onCreate assigns videoPlayer before passing this callback to the player.
     */
    public final SuperVideoPlayer.VideoPlayCallbackImpl videoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            finish();
        }

        @Override
        public void onSwitchPageType() {
            // The toggle reads the requested orientation, not the current one. Until landscape has
            // been requested the check fails, so the first switch always goes to landscape and
            // EXPAND.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            // Closes the player and restores the play button and portrait, so the next onClick
            // starts playback again from the start.
            videoPlayer.close();
            playButton.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            exitFullscreen();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wkvideo_view);
        Intent intent = getIntent();
        if (intent.hasExtra("VideoUrl")) {
            titleView = (TextView) findViewById(R.id.titleVideo);
            // Appending "" turns a missing VideoName extra into the text "null" rather than
            // passing null to setText.
            titleView.setText(intent.getStringExtra("VideoName") + "");
        }
        videoPlayer = this.findViewById(R.id.video_player_item_1);

        playButton = this.findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);

        videoPlayer.setVideoPlayCallback(videoPlayCallback);
    }

    /*将界面切换为竖屏*/
    public final void exitFullscreen() {
        // Does nothing when portrait is already requested, so the page type is left as it is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public void onClick(View v) {
        playButton.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setAutoHideController(false);

        /*get videoUrl from last intent*/
        Intent intent = getIntent();
        if (intent.hasExtra("VideoUrl")) {
            String videoUrl = intent.getStringExtra("VideoUrl");
            // With both extras present, loadAndPlay is called twice, video first and then sound.
            videoPlayer.loadAndPlay(Uri.parse(videoUrl), 0);
        }
        /*Play audio*/
        if (intent.hasExtra("SoundUrl")) {
            String soundUrl = intent.getStringExtra("SoundUrl");
            videoPlayer.loadAndPlay(Uri.parse(soundUrl), 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With no player found there is nothing to resize.
        if (videoPlayer == null) {
            return;
        }
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            // The fullscreen flag is set first, then the player takes the screen's full width and
            // height in pixels from DensityUtil.
            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.getHeightInPx(this);
            videoPlayer.getLayoutParams().height = (int) height;
            videoPlayer.getLayoutParams().width = (int) width;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears the fullscreen bit in the window attributes, plus the no-limits flag, so the
            // window leaves fullscreen before the player is resized.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(this);
            // The portrait height is 200dp in pixels, from DensityUtil.dip2px.
            float height = DensityUtil.dip2px(this, 200.0F);

            videoPlayer.getLayoutParams().height = (int) height;
            videoPlayer.getLayoutParams().width = (int) width;
        }
    }
}
