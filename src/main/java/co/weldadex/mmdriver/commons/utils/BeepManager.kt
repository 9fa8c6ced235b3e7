/*
 * Plays a short success or error sound on the music stream, but only when the beep preference is
 * on and the ringer is in normal mode. updatePrefs runs at construction and sets playBeep. Each
 * playBeepSound discards the previous MediaPlayer and prepares a new one from a raw resource. The
 * class listens to its own players: on completion it rewinds, and on error it either finishes the
 * activity or drops the player and rechecks preferences. Public methods are synchronized on the
 * instance, and close releases any player still held.
 */
package co.weldadex.mmdriver.commons.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.preference.PreferenceManager
import android.util.Log
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.enums.SoundType
import java.io.Closeable
import java.io.IOException

class BeepManager(private val activity: Activity) :
      MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {
    companion object {
        // This class does all the work for beep sound management.

        private const val LOG_TAG = "BeepManager"

        private const val BEEP_VOLUME = 1.0f
        private const val KEY_PLAY_BEEP = "preferences_play_beep"
        private val RESOURCE_FILE_SUCCESS = R.raw.beep
        private val RESOURCE_FILE_ERROR = R.raw.mistake

        /**
         * The preference is taken as true when unset; silent or vibrate ringer modes switch the
         * beep off whatever the preference says.
         */
        private fun shouldBeep(prefs: SharedPreferences, activity: Context): Boolean {
            var shouldPlayBeep = prefs.getBoolean(KEY_PLAY_BEEP, true)
            if (shouldPlayBeep) {
                // See if sound settings overrides this.
                val audioService = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                    shouldPlayBeep = false
                }
            }
            return shouldPlayBeep
        }
    }

    /**
     * Cached result of shouldBeep; it changes only when updatePrefs runs.
     */
    private var playBeep: Boolean = false
    private var mediaPlayer: MediaPlayer? = null

    init {
        this.updatePrefs()
    }

    @Synchronized
    fun updatePrefs() {
        val defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
        playBeep = shouldBeep(defaultSharedPrefs, activity)
        if (playBeep && mediaPlayer == null) {
            // Volume keys control the music stream the beep plays on.
            activity.volumeControlStream = AudioManager.STREAM_MUSIC
        }
    }

    @Synchronized
    fun playBeepSound(soundType: SoundType) {
        if (playBeep) {
            // Discards the previous player even if it is still playing, so at most one player is
            // held at a time.
            releaseMediaPlayer()
            // buildMediaPlayer returns null on IOException, and the safe call below then plays
            // nothing.
            mediaPlayer = buildMediaPlayer(activity, getSoundRawFile(soundType))
            mediaPlayer?.start()
        }
    }

    private fun getSoundRawFile(soundType: SoundType): Int {
        return when (soundType) {
            SoundType.SUCCESS -> RESOURCE_FILE_SUCCESS
            SoundType.ERROR -> RESOURCE_FILE_ERROR
        }
    }

    private fun buildMediaPlayer(activity: Context, resRawFile: Int): MediaPlayer? {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        try {
            // use closes the resource descriptor once setDataSource has taken it; prepare below
            // blocks until the clip is ready.
            activity.resources.openRawResourceFd(resRawFile).use { afd ->
                mediaPlayer.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.length
                )
            }
            mediaPlayer.setVolume(
                BEEP_VOLUME,
                BEEP_VOLUME
            )
            mediaPlayer.prepare()
            return mediaPlayer
        } catch (ioe: IOException) {
            Log.i(LOG_TAG, "IOException: $ioe")
            // Releases the native player on failure so nothing is left held.
            mediaPlayer.release()
            return null
        }
    }

    private fun releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // When the beep has finished playing, rewind to queue up another
        // one.
        mediaPlayer.seekTo(0)
    }

    @Synchronized
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // The media_server process has died.
            activity.finish()
        } else {
            releaseMediaPlayer()
            updatePrefs()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true
    }

    @Synchronized
    override fun close() {
        releaseMediaPlayer()
    }
}
