/*
 * Launches the app's activities under Robolectric and follows user paths through them: the home
 * slider and news links, failed and dropped requests, the media tabs opening music, album and
 * video screens, the video player's landscape control bar, the gallery's pinch zoom, and playback
 * through MusicService bound to the music list. launch, waitFor, text, intent, holding, answering
 * and failing requests, and reading started intents all come from the statically imported Screens
 * helpers. pinch builds two-pointer touch events for TouchImageview. notificationIntent recovers
 * the intents that MusicService registered for its notification, so they can be passed to
 * onStartCommand.
 */
package ir.talneren;

import static ir.talneren.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrilor.xplayerservice.MusicService;

import ir.talneren.Activity.*;
import ir.talneren.View.TouchImageview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A2 to A6: home, media tabs, album and gallery, music list, video playback. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    @Test
    public void homeShowsSliderAndPictureNewsAndOpensNewsAndPayment() {
        MainActivity home = launch(MainActivity.class);
        // Content arrives asynchronously, so the first row is awaited before the slider's page
        // count is read.
        waitFor(() -> home.findViewById(R.id.txt_product_title) != null);
        assertTrue(((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);

        String title = text(home, R.id.txt_product_title);
        // The clicked row's intent carries its title as Title, and the details screen must show
        // that same title.
        home.findViewById(R.id.layout_news_row).performClick();
        Intent details = started();
        assertEquals(title, details.getStringExtra("Title"));
        NewsDetailsActivity shown = launch(details, NewsDetailsActivity.class);
        assertEquals(title, text(shown, R.id.tv_news_title));
        assertTrue(text(shown, R.id.tv_news_text).length() > 0);

        // More, news list and payment each start their own screen; started intents are read one
        // click at a time.
        home.findViewById(R.id.btn_more).performClick();
        assertEquals(NewsListActivity.class.getName(), startedClass());
        home.findViewById(R.id.layout_news_list).performClick();
        assertEquals(NewsListActivity.class.getName(), startedClass());
        home.findViewById(R.id.layout_payment).performClick();
        assertEquals(OnlinePaymentActivity.class.getName(), startedClass());
        home.findViewById(R.id.imgTele).performClick();
        assertEquals("http://telegram.me/example_channel", started().getDataString());
    }

    @Test
    public void failedOrMalformedAnswersAreShownAndALeftTabsAnswerIsDropped() {
        // While requests are held, each one is released below by name, either failed or answered.
        holdRequests();
        MainActivity home = launch(MainActivity.class);
        // A failed slider request opens NoConnection and finishes home.
        failRequest("slider_images");
        assertEquals(NoConnection.class.getName(), startedClass());
        assertTrue(home.isFinishing());

        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_media).performClick();
        main.findViewById(R.id.txtVideo).performClick();
        // The video tab is left before its request fails, so the failure is dropped and no screen
        // is started.
        main.findViewById(R.id.tab_home).performClick();
        failRequest("video_list");
        assertNull(started());

        // An album entry that lacks fields is reported, not handed on as a missing list.
        AlbumListActivity album = launch(AlbumListActivity.class, "catId", "1", "catName", "album");
        // The entry has only an id, so the adapter stays empty rather than being given a partial
        // list.
        answer("image_album_items", "[{\"id\":\"2\"}]");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertEquals(0, album.adapter.getItemCount());
    }

    @Test
    public void mediaTabsOpenTheTappedMusicAlbumAndVideo() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_media).performClick();
        // The media tab's content loads asynchronously and is awaited before the music sub-tab is
        // tapped.
        waitFor(() -> main.findViewById(R.id.tv_new_title) != null);
        main.findViewById(R.id.txtMusic).performClick();
        View music = main.findViewById(R.id.rv_music_cat);
        waitFor(() -> music.findViewById(R.id.tv_title) != null);
        music.findViewById(R.id.item_layout_container).performClick();
        assertEquals(MusicListActivity.class.getName(), startedClass());

        main.findViewById(R.id.txtVideo).performClick();
        View videos = main.findViewById(R.id.rv_video_list);
        waitFor(() -> videos.findViewById(R.id.tv_title) != null);

        // The name on the first video row must reach the player both as VideoName and as its shown
        // title.
        String name = ((TextView) videos.findViewById(R.id.tv_title)).getText().toString();
        videos.findViewById(R.id.item_layout_container).performClick();
        Intent play = started();
        assertEquals(WkVideoView.class.getName(), play.getComponent().getClassName());
        assertEquals(name, play.getStringExtra("VideoName"));

        WkVideoView player = launch(play, WkVideoView.class);
        assertEquals(name, text(player, R.id.titleVideo));
        player.findViewById(R.id.play_btn).performClick();
        // Play makes the first player item visible.
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_player_item_1).getVisibility());
    }

    @Test
    public void landscapeVideoKeepsItsControlBarOnScreen() {
        // Built through a controller rather than launch, so the configuration change can be
        // applied to the same screen.
        ActivityController<WkVideoView> screen = Robolectric.buildActivity(WkVideoView.class,
                intent(WkVideoView.class, "VideoUrl", "https://media-portal.example/media/clip.wav", "VideoName", "clip")).setup();
        WkVideoView player = screen.get();
        player.findViewById(R.id.play_btn).performClick();
        // The control bar is the player's second child; its third and fourth children are the page
        // and close buttons.
        ViewGroup bar = (ViewGroup) player.videoPlayer.getChildAt(1);
        View pageButton = bar.getChildAt(2), closeButton = bar.getChildAt(3);
        // The page button toggles orientation: landscape first, and portrait again on the second
        // click below.
        pageButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // Switching resources to landscape and applying the change lays the screen out again
        // before positions are measured.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        ShadowLooper.idleMainLooper();

        int[] at = new int[2];
        // Each button's top must be at or below the window's top, and its bottom within the decor
        // view's height.
        for (View button : new View[]{pageButton, closeButton}) {
            button.getLocationInWindow(at);
            assertTrue(at[1] >= 0 && at[1] + button.getHeight() <= player.getWindow().getDecorView().getHeight());
        }
        pageButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        // Close finishes the screen.
        closeButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void albumOpensGalleryAtTheTappedPictureWhichZoomsOnPinch() {
        AlbumListActivity album = launch(AlbumListActivity.class, "catId", "1", "catName", "album");
        waitFor(() -> album.findViewById(R.id.iv_thumb) != null);
        album.findViewById(R.id.item_layout_container).performClick();
        Intent gallery = started();
        // The first thumbnail opens the gallery at position 0.
        assertEquals(0, gallery.getIntExtra("position", -1));

        // Launched at 1 instead, which checks that the pager follows the extra.
        gallery.putExtra("position", 1);
        ImageViewActivity viewer = launch(gallery, ImageViewActivity.class);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        TouchImageview image = viewer.findViewById(R.id.gallery_detail_image);
        // The second pointer sits at (s, s) while the first stays at the origin, so spans of 300,
        // 600 and 1200 quadruple their distance; the scale must then exceed 1.5.
        pinch(image, 300, 600, 1200);
        assertTrue(image.scale > 1.5f);
    }

    private static void pinch(View view, float... spans) {
        // Two pointers with ids 0 and 1; pointer 0 stays at 0,0 throughout.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < spans.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            b.x = b.y = spans[i];
            // The first step puts pointer 1 down, with its index shifted into the action; later
            // steps move it.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (i == 0) {
                // A single-pointer ACTION_DOWN has to open the gesture before the second pointer
                // goes down.
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // Each step is 20 ms after the one before.
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void tappedTrackPlaysThroughTheBoundMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        // Binding to MusicService now yields this service's binder, so the list screen drives this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.binder);

        ActivityController<MusicListActivity> screen = Robolectric.buildActivity(MusicListActivity.class,
                intent(MusicListActivity.class, "catId", "1", "catName", "album")).setup();
        MusicListActivity list = screen.get();
        // Waits for both the binding and the track rows.
        waitFor(() -> list.musicService != null && list.findViewById(R.id.tv_music_title) != null);
        list.findViewById(R.id.layout_news_row).performClick();

        // Tapping the first row sets the service's URL to that track's play file and posts
        // notification 101.
        assertEquals(list.musicList.get(0).getPlayFile(), service.mediaUrl);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(101));

        // The notification's next and body intents reach this screen, the service's listener.
        service.onStartCommand(notificationIntent(app, "next"), 0, 2);
        // next moves the service to the second track.
        assertEquals(list.musicList.get(1).getPlayFile(), service.mediaUrl);
        service.onStartCommand(notificationIntent(app, "bodyclick"), 0, 3);
        assertEquals(MusicListActivity.class.getName(), startedClass());
        screen.destroy();
        // Destroying the screen clears the listener it set on the service.
        assertNull(service.actionListener);
    }

    @Test
    public void musicServiceReloadsAfterStopAndFollowsAudioFocus() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://media-portal.example/media/track.wav";
        // Gives the shadow player a 60000 ms source for that URL, so preparing it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        ShadowMediaPlayer player = shadowOf(service.mediaPlayer);
        // EMULATE has calls made in the wrong state follow the platform player's error behaviour
        // instead of failing at once.
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        service.setMediaUrl(url);
        service.loadAndPrepare();
        // Preparation completes on the main looper, and playback starts after it.
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());

        // A play tap after stop loads the source again.
        service.stop();
        // The same play action that a notification intent would carry.
        service.onStartCommand(new Intent(app, MusicService.class).setAction("com.example.xplayerservice.action.play"), 0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());

        // Ducking lowers the player alone, and the gain turns it up again.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // The stream volume stays the same; only the player's own left volume drops.
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(player.getLeftVolume() < 1f);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, player.getLeftVolume(), 0f);

        // After a lasting loss, playing again asks for focus again.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // Kept so that play after a lasting loss can be shown to make a new focus request.
        Object request = shadowOf(audio).getLastAudioFocusRequest();
        service.play();
        assertNotSame(request, shadowOf(audio).getLastAudioFocusRequest());

        // Destroyed, the service releases its player and its focus.
        controller.destroy();
        // Destroying the service releases the player, which leaves it in END, and abandons focus
        // with the service as the listener.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertSame(service, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    private static Intent notificationIntent(Application app, String action) {
        Intent intent = new Intent(app, MusicService.class).setAction("com.example.xplayerservice.action." + action);
        // FLAG_NO_CREATE returns only a pending intent that already exists for this action, and
        // the saved intent is what the notification would deliver.
        return shadowOf(PendingIntent.getService(app, 0, intent, PendingIntent.FLAG_NO_CREATE)).getSavedIntent();
    }
}
