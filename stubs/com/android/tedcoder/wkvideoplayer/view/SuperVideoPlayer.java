// Stands in for com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer (wkvideoplayer, not
// served): the framework's VideoView with a MediaController bar; reports close, full-screen toggle
// and the end of playback to its VideoPlayCallbackImpl.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

public class SuperVideoPlayer extends RelativeLayout {
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private final VideoView videoView;
    private final MediaController controller;
    private VideoPlayCallbackImpl callback;

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            controller.seekBar.setMax(Math.max(videoView.getDuration(), 0));
            controller.seekBar.setProgress(videoView.getCurrentPosition());
            postDelayed(this, 500);
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);
        controller = new MediaController(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, barParams);

        videoView.setOnCompletionListener(player -> {
            controller.setPlaying(false);
            if (callback != null) callback.onPlayFinish();
        });
        controller.playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) videoView.pause(); else videoView.start();
            controller.setPlaying(videoView.isPlaying());
        });
        controller.pageButton.setOnClickListener(v -> {
            if (callback != null) callback.onSwitchPageType();
        });
        controller.closeButton.setOnClickListener(v -> {
            if (callback != null) callback.onCloseVideo();
        });
        controller.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) videoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    public void setPageType(MediaController.PageType pageType) {
        controller.setPageType(pageType);
    }

    /** The app turns auto-hide off: the control bar always shows. */
    public void setAutoHideController(boolean autoHide) {
    }

    public void loadAndPlay(Uri uri, int seekTime) {
        videoView.setVideoURI(uri);
        if (seekTime > 0) videoView.seekTo(seekTime);
        videoView.start();
        controller.setPlaying(true);
        removeCallbacks(updateProgress);
        post(updateProgress);
    }

    public void close() {
        videoView.stopPlayback();
        controller.setPlaying(false);
        removeCallbacks(updateProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updateProgress);
        super.onDetachedFromWindow();
    }
}
