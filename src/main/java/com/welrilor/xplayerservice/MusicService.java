/*
 * Android service that plays one streamed track with MediaPlayer, keeps audio focus and can show a
 * custom ongoing notification. Clients bind through LocalBinder, set the URL and listeners, then
 * call loadAndPrepare; onPrepared starts playback, and trackProgress reports percent progress
 * about once a second through a Handler. Notification buttons send intents back to this service,
 * and onStartCommand turns them into playback changes or NotificationActions callbacks. The
 * prepared, notificationShown and resumeOnGain flags carry state between these paths.
 */
package com.welrilor.xplayerservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class MusicService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {


    /**
     * Decides whether regaining focus restarts a paused player; the two loss cases of
     * onAudioFocusChange set it.
     */
    public boolean resumeOnGain = true;
    /**
     * Playback changes redraw the notification only when this and notificationShown are both true;
     * showNotification sets notificationShown.
     */
    public boolean notificationEnabled = false;
    public boolean notificationShown = false;
    /**
     * 0 means no background image is applied to the notification.
     */
    public int backgroundResId = 0;
    /**
     * 0 falls back to R.drawable.ic_launcher as the notification's small icon.
     */
    public int iconResId = 0;
    /**
     * When false, the next and previous buttons are hidden and get no click intents.
     */
    public boolean showSkipButtons = true;
    /**
     * Set by onPrepared; cleared by resetPlayer and stop, after which the source is loaded again.
     */
    public boolean prepared = false;
    /**
     * Last value computed by trackProgress, as position over duration times 100.
     */
    public int progressPercent = 0;
    public String mediaUrl;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public Bitmap albumArt;
    public String trackName;
    public String artistName;
    public RemoteViews notificationViews;
    /**
     * Called by each progress tick with (true, percent), and with (true, 0) when loadAndPrepare
     * starts a new load.
     */
    public ProgressListener progressListener;
    /**
     * Receives the notification's next, previous and body clicks, plus the play state after a play
     * action; it is assigned directly, as there is no setter.
     */
    public NotificationActions actionListener;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Created by the first trackProgress call; until then loadAndPrepare and resetPlayer rely on
     * their catch blocks.
     */
    public Handler handler;

    public interface ProgressListener {
        public void onProgress(boolean playing, int progress);
    }


    /**
     * Computes the percent, e.g. 45,000 ms of a 180,000 ms track gives 25. It then posts a tick
     * 1000 ms later that, while the player is still playing, calls trackProgress again before
     * reporting the new value. The chain ends at the first tick that finds playback stopped.
     */
    public final int trackProgress() {
        // One handler, one pending tick: a new start replaces the tick chain already running.
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacksAndMessages(null);
        progressPercent = 0;
        // If the player throws here, progressPercent stays 0 and no tick is posted.
        try {
            progressPercent = (int) (((float) mediaPlayer.getCurrentPosition()) / ((float) mediaPlayer.getDuration()) * 100.0f);
            Runnable mUpdateTimeTask = new Runnable() {
                public void run() {
                    if (mediaPlayer.isPlaying()) {
                        trackProgress();
                        if (progressListener != null) {
                            progressListener.onProgress(true, progressPercent);
                        }
                    }
                }
            };
            handler.postDelayed(mUpdateTimeTask, 1000);

        } catch (Exception e) {

        }
        return progressPercent;
    }

    /**
     * The partial wake lock keeps the CPU running during playback with the screen off; the
     * listeners route prepare, completion and error events to this service.
     */
    public final void configurePlayer() {
        // PARTIAL_WAKE_LOCK needs the WAKE_LOCK permission.
        // STREAM_MUSIC is the stream onCreate requests focus for.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Listeners
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);


    }

    public boolean isPlaying() {
        if (mediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Focus is kept; the redraw switches the notification's button to the play icon.
     */
    public void pause() {
        mediaPlayer.pause();
        if (notificationEnabled && notificationShown) {
            showNotification();
        }
    }

    /**
     * Pauses when playing, otherwise requests focus and starts; a start error resets the player.
     * The redraw then shows the new state.
     */
    public void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.start();
            try {
                trackProgress();
            } catch (Exception e) {
                mediaPlayer.reset();
            }
        }
        if (notificationEnabled && notificationShown) {
            showNotification();
        }
    }

    /**
     * Clears pending ticks and reports 0 progress, resets the player, sets mediaUrl as the source
     * and begins asynchronous preparation, after which onPrepared starts playback. A null or
     * unparsable mediaUrl is only logged.
     */
    public void loadAndPrepare() {
        try {
            // With handler still null this throws before the listener call, so no 0 is reported.
            handler.removeCallbacksAndMessages(null);
            if (progressListener != null) {
                progressListener.onProgress(true, 0);
            }
        } catch (Exception e) {
        }
        resetPlayer();
        try {
            Uri source = Uri.parse(mediaUrl);
            mediaPlayer.setDataSource(getApplicationContext(), source);
        } catch (final Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        }
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the player to idle, so a data source must be set again before it can play; onError
     * and onDestroy also use it.
     */
    public void resetPlayer() {
        mediaPlayer.reset();
        prepared = false;
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    /**
     * Integer division runs first: for a 185,999 ms track each percent is 1,859 ms, so 50 seeks to
     * 92,950 ms.
     */
    public void seekToPercent(int percent) {
        int positionMillis = (mediaPlayer.getDuration() / 100) * percent;
        mediaPlayer.seekTo(positionMillis);
    }

    public void setProgressListener(ProgressListener l) {
        progressListener = l;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }


    // Notifications
    public void showNotification() {
        // Rebuilds the whole notification from the current fields and player state on each call,
        // then posts it under id 101, replacing any earlier one.
        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        // build the actions
        Intent bodyclick = new Intent(this, MusicService.class);
        // Each button intent returns to this service with its own action for onStartCommand to
        // handle; because the actions differ, the PendingIntents stay distinct even though they
        // share request code 0.
        bodyclick.setAction("com.example.xplayerservice.action.bodyclick");
        bodyclick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pbodyclick = PendingIntent.getService(this, 0, bodyclick, 0);

        Intent play = new Intent(this, MusicService.class);
        play.setAction("com.example.xplayerservice.action.play");
        PendingIntent pplay = PendingIntent.getService(this, 0, play, 0);

        Intent stopforeground = new Intent(this, MusicService.class);
        stopforeground.setAction("com.example.xplayerservice.action.stopforeground");
        PendingIntent pstopforeground = PendingIntent.getService(this, 0, stopforeground, 0);

        Intent next = new Intent(this, MusicService.class);
        next.setAction("com.example.xplayerservice.action.next");
        PendingIntent pnext = PendingIntent.getService(this, 0, next, 0);

        Intent prev = new Intent(this, MusicService.class);
        prev.setAction("com.example.xplayerservice.action.prev");
        PendingIntent pprev = PendingIntent.getService(this, 0, prev, 0);

        // Build the notification, setting the standard content

        if (showSkipButtons) {
            notificationViews.setOnClickPendingIntent(R.id.notification_button_next, pnext);
            notificationViews.setOnClickPendingIntent(R.id.notification_button_prev, pprev);
        } else {
            // Hidden buttons get no click intents, so they can't be triggered.
            notificationViews.setViewVisibility(R.id.notification_button_next, View.INVISIBLE);
            notificationViews.setViewVisibility(R.id.notification_button_prev, View.INVISIBLE);
        }

        notificationViews.setImageViewResource(R.id.notification_button_play, android.R.drawable.ic_media_pause);
        notificationViews.setOnClickPendingIntent(R.id.notification_button_play, pplay);
        notificationViews.setOnClickPendingIntent(R.id.notification_button_close, pstopforeground);
        notificationViews.setOnClickPendingIntent(R.id.container_note, pbodyclick);
        notificationViews.setTextViewText(R.id.notification_track_name, trackName);
        notificationViews.setTextViewText(R.id.notification_artist_name, artistName);
        notificationViews.setImageViewBitmap(R.id.notification_album_art, albumArt);
        if (backgroundResId != 0) {
            notificationViews.setImageViewResource(R.id.notificationbg, backgroundResId);
        }
        // Shows the pause icon while playing and the play icon otherwise, overriding the icon set
        // above.
        if (isPlaying()) {
            notificationViews.setImageViewResource(R.id.notification_button_play, android.R.drawable.ic_media_pause);
        } else {
            notificationViews.setImageViewResource(R.id.notification_button_play, android.R.drawable.ic_media_play);
        }
        int iconRes;
        if (iconResId != 0) {
            iconRes = iconResId;
        } else {
            iconRes = R.drawable.ic_launcher;
        }

        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(iconRes);
        notificationBuilder.setContent(notificationViews);
        notificationBuilder.setCustomBigContentView(notificationViews);
        notificationBuilder.setCustomHeadsUpContentView(notificationViews);
        Notification notification = notificationBuilder.build();
        // An ongoing notification can't be swiped away; only the close button's stopforeground
        // action and onTaskRemoved cancel id 101.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(101, notification);
        notificationShown = true;
    }

    /**
     * Same start path as togglePlayback's start branch, for a player that is already prepared.
     */
    public void play() {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mediaPlayer.start();
        try {
            trackProgress();
        } catch (Exception e) {
            mediaPlayer.reset();
        }
        if (notificationEnabled && notificationShown) {
            showNotification();
        }
    }

    /**
     * Returned by every onBind; getService hands the bound client this instance, which it then
     * calls directly.
     */
    public final IBinder binder = new LocalBinder();


    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("Service Connected!");
        return binder;
    }


    /**
     * Returning false means onRebind is not called when a client binds again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("Service Disconnected");
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Requested again by each start of playback, as a lasting loss gives it up.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Created once per service instance and used until onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        configurePlayer();
    }

    @Override
    public void onDestroy() {
        // Drops pending progress ticks, frees the player and its wake lock, and gives up focus.
        resetPlayer();
        mediaPlayer.release();
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }

    /**
     * Returning true marks the error as handled, so onCompletion is not called; resetPlayer clears
     * prepared, so the next play action calls loadAndPrepare.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        resetPlayer();
        return true;
    }

    /**
     * Responds to focus changes from the system. Regaining focus restores full volume, and a
     * lasting or short loss pauses playback. A duckable loss lowers the volume to 20 percent.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback at full volume
                mediaPlayer.setVolume(1.0f, 1.0f);
                // A paused player restarts only while resumeOnGain is true.
                if (mediaPlayer.isPlaying()) {
                } else if (resumeOnGain) {
                    mediaPlayer.start();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: pause playback and give up focus
                mediaPlayer.pause();
                audioManager.abandonAudioFocus(this);
                if (isPlaying()) {
                    resumeOnGain = true;

                } else {
                    resumeOnGain = false;
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time: remember whether to resume, then pause playback
                if (isPlaying()) {
                    // Recorded before pausing, so a later gain resumes only a track that was
                    // playing.
                    resumeOnGain = true;
                } else {
                    resumeOnGain = false;
                }
                mediaPlayer.pause();
                break;

            // Lowers this player only; the system's music volume stays as the user set it.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                mediaPlayer.setVolume(0.2f, 0.2f);
                break;
        }

    }

    public interface NotificationActions {
        public void onNext();

        public void onPrevious();

        public void onPlayPause(boolean isPlaying);

        public void onBodyClick();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        if (intent == null || intent.getAction() == null) {
            // Every path returns START_STICKY, so the system restarts the service after killing
            // it.
            return Service.START_STICKY;
        }
        if (intent.getAction().equals("com.example.xplayerservice.action.play") == true) {
            // Toggles first. If the source was never prepared, loading starts and onPrepared
            // begins playback; otherwise the listener is told the new state.
            togglePlayback();
            if (prepared) {
                if (actionListener != null) {
                    if (isPlaying()) {
                        actionListener.onPlayPause(true);
                    } else {
                        actionListener.onPlayPause(false);
                    }
                }
            } else {
                loadAndPrepare();
            }
        } else if (intent.getAction().equals("com.example.xplayerservice.action.stopforeground") == true) {
            // Pauses and redraws, then removes the notification with the same id 101 that
            // showNotification posts.
            pause();
            NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(101);

        } else if (intent.getAction().equals("com.example.xplayerservice.action.bodyclick") == true) {
            if (actionListener != null) {
                actionListener.onBodyClick();
            }
        } else if (intent.getAction().equals("com.example.xplayerservice.action.next") == true) {
            if (actionListener != null) {
                actionListener.onNext();
            }
        } else if (intent.getAction().equals("com.example.xplayerservice.action.prev") == true) {
            if (actionListener != null) {
                actionListener.onPrevious();
            }
        } else if (intent.getAction().equals("END") == true) {
            // This action pauses without touching the notification's visibility.
            pause();
        }
        return Service.START_STICKY;

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Starts playback as soon as preparation finishes, requesting focus first, and redraws the
     * notification if one is shown.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mp.start();
        try {
            trackProgress();
        } catch (Exception e) {
            mp.reset();
        }
        if (notificationEnabled && notificationShown) {
            showNotification();
        }
        // Set last, after playback and the redraw, so later play actions from the notification
        // toggle this prepared source.
        prepared = true;
    }

    /**
     * Removes the notification when the app's task is removed, without stopping the player.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(101);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * A stopped player must be prepared again, so clearing prepared makes the next play action
     * reload the source.
     */
    public void stop() {
        mediaPlayer.stop();
        prepared = false;
        if (notificationEnabled && notificationShown) {
            showNotification();
        }
    }
}
