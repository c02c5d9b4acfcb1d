/*
 * Wraps MediaPlayer playback of a notification sound in a Completable. It sets the audio routing,
 * loads the source and prepares asynchronously, then completes once playback has started. A
 * prepare error reaches the subscriber as a NotificationSoundException carrying MediaPlayer's what
 * and extra codes.
 */
package app.notification

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import co.pushe.plus.notification.NotificationSoundException
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Plays a notification sound
 */
class SoundPlayerSubscriber(val source: SoundSource, val player: MediaPlayer) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // From Lollipop on, audio attributes mark the sound as a notification event, while older
        // versions can only set the stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val attrs = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .build()
            player.setAudioAttributes(attrs)
        } else {
            @Suppress("Deprecation")
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
        }

        player.setDataSource(source.source)
        player.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                // If the subscriber has already disposed, playback does not start and nothing is
                // emitted.
                if (!emitter.isDisposed) {
                    player.start()
                    emitter.onComplete()
                }
            }
        })
        player.setOnErrorListener(SoundErrorListener(emitter))
        // prepareAsync returns at once, and the result arrives later through the prepared listener
        // or the error listener set above.
        player.prepareAsync()
    }

    class SoundErrorListener(val emitter: CompletableEmitter) : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            emitter.onError(NotificationSoundException(
                "Preparing notification sound failed with error code $what:$extra", null))
            // Returning true marks the error as handled, so MediaPlayer does not also call an
            // OnCompletionListener.
            return true
        }
    }

}
