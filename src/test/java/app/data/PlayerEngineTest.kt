/*
 * Drives MusicPlayer through its Completable commands and reads the results from observeState. The
 * library of songs a, b and c is added before the player is built. Playback runs on the main
 * looper, so status() idles it while waiting for a matching state, and elapse() advances its clock
 * to move the playing position. Every test starts with playLibrary and waits for song a before
 * acting.
 */
package app.data

import android.app.Application
import android.content.Context
import android.media.audiofx.Equalizer
import android.os.Looper
import androidx.room.Room
import app.data.local.PlayerPreferences
import app.data.remote.MusicPlayer
import app.data.remote.PlaybackRepository
import app.data.serialization.SerializersHolder
import app.model.PlayerStatus
import com.welvovo.rallelor.data.db.AppDatabase
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVisualizer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The playback engine (MusicPlayer) over the library in PlaybackRepository. MediaPlayer is the
 * host's shadow: each song's media info is registered here, and the main looper's clock moves the
 * playing position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerEngineTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = PlayerPreferences(context.getSharedPreferences(context.packageName + "_preferences", 0))
    private lateinit var database: AppDatabase
    private lateinit var player: MusicPlayer
    private val songs = listOf("a", "b", "c").map { name ->
        File(context.filesDir, "$name.mp3").path.let { SongMediaFile(name, it, it, 10, 8000, Calendar.getInstance()) }
    }

    @Before
    fun setUp() {
        database = Room.databaseBuilder(context, AppDatabase::class.java, "rallelor").build()
        val repository = PlaybackRepository(prefs, SerializersHolder(), database.getPlaylistDao())
        // The songs are in the library before MusicPlayer is built, so playLibrary finds them.
        repository.addSongs(songs).subscribeOn(Schedulers.io()).blockingAwait()
        // MediaInfo(8000, 0) gives each path an 8000 ms duration and no preparation delay; the
        // timing tests count against this length.
        songs.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(8000, 0)) }
        player = MusicPlayer(prefs, repository)
        // The host's equalizer answers a band level only once one has been set.
        (0 until Equalizer(0, 0).numberOfBands).forEach { player.setEqualizer(it.toShort(), 0.5f).blockingAwait() }
    }

    @After
    fun tearDown() = database.close()

    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()

    /** Waits for a playing state that passes check, letting the main looper prepare players meanwhile. */
    private fun status(check: (PlayerStatus) -> Boolean): PlayerStatus {
        // Runs up to 25 rounds, each idling the main looper and then waiting up to 200 ms, so a
        // state that never comes fails after about five seconds. A timeout becomes an empty
        // completion, so blockingGet returns null and the next round starts.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only playing states count, so a state that passes check while not playing is
            // skipped.
            player.observeState().filter { it.isPlaying && check(it) }.firstElement()
                .timeout(200, TimeUnit.MILLISECONDS).onErrorComplete().blockingGet()?.let { return it }
        }
        throw AssertionError("no such state")
    }

    private fun elapse(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun libraryPlaysInOrderAndAUserPickGoesNext() {
        player.playLibrary().run()
        // Worked case: starting from the library, the queue after a is b, then c.
        assertEquals(listOf("b", "c"), status { it.song?.name == "a" }.nextSongs!!.map { it.name })

        player.playSong(songs[2]).run()
        val picked = status { it.nextSongs!!.size == 3 }.nextSongs!!
        // Picking c puts it at the front of the queue, flagged as user selected, without removing
        // the c already queued.
        assertEquals(listOf("c", "b", "c"), picked.map { it.name })
        assertTrue(picked[0].userSelected)

        player.next().run()
        status { it.song?.name == "c" }
        player.next().run()
        status { it.song?.name == "b" }
        // The pick c played between a and b, yet previous from b returns to a.
        player.previous().run()
        status { it.song?.name == "a" }

        // a pick is not kept in the history, so previous from it goes back to the song before it
        player.next().run()
        status { it.song?.name == "c" }
        player.playSong(songs[1]).run()
        player.next().run()
        status { it.song?.userSelected == true }
        player.previous().run()
        status { it.song?.name == "c" }
    }

    @Test
    fun repeatKeepsTheSongAndShuffleKeepsEverySong() {
        player.playLibrary().run()
        status { it.song?.name == "a" }
        player.setRepeat(true).run()
        player.next().run()
        // With repeat on, next plays a again instead of moving to b.
        assertEquals("a", status { it.repeat }.song!!.name)

        player.setRepeat(false).run()
        player.setShuffle(true).run()
        // Shuffle changes only the order: the sorted playlist is still a, b, c.
        assertEquals(listOf("a", "b", "c"), (status { it.shuffle }.playlistSongs!!.map { it.name }).sorted())
    }

    @Test
    fun theStatusCarriesTheSpectrumOfThePlayingSession() {
        player.playLibrary().run()
        status { it.song?.name == "a" }
        // a spectrum that is loud in its lower half and silent above
        shadowOf(player.visualizer).setSource(object : ShadowVisualizer.VisualizerSource {
            override fun getFft(fft: ByteArray): Int {
                // Bytes 0 and 1 stay zero, bytes from index 2 up to a twelfth of the array are set
                // to 60, and the rest stay zero.
                fft.fill(0)
                (2 until fft.size / 12).forEach { fft[it] = 60 }
                return 0
            }
        })
        shadowOf(player.visualizer).triggerDataCapture()
        val bars = status { !it.frequencies.isNullOrEmpty() }.frequencies!!
        assertEquals(32, bars.size)
        // The capture reaches the status as 32 bars: the lowest is near full and the highest is
        // silent.
        assertTrue(bars.first() > 0.9 && bars.last() == 0.0)
    }

    @Test
    fun controlsAndSettingsReachThePlayer() {
        player.playLibrary().run()
        status { it.song?.name == "a" }
        player.setEqualizerEnabled(true).run()
        player.setCrossfade(true).run()
        player.setVolume(0.4f).run()
        player.seek(0.5f).run()
        // Waits until the equalizer, crossfade and volume settings all show in the same playing
        // state.
        val state = status { it.equalized && it.crossfaded && it.volume == 0.4f }
        // Seeking to 0.5 puts progress at least halfway, and the crossfade setting is also written
        // to the preferences.
        assertTrue(state.progress!! >= 0.5f && prefs.isCrossfadeEnabled)
    }

    @Test
    fun withoutCrossfadeTheNextSongStartsWhenTheCurrentOneEnds() {
        player.playLibrary().run()
        status { it.song?.name == "a" }
        elapse(7000)
        // At 7000 of 8000 ms, a is still playing.
        assertEquals("a", status { it.currentTimeMs!! >= 7000 }.song!!.name)
        elapse(1000)
        // The last 1000 ms reach the end of a, and b starts.
        status { it.song?.name == "b" }
    }

    @Test
    fun withCrossfadeTheNextSongStartsFiveSecondsBeforeTheEnd() {
        prefs.isCrossfadeEnabled = true
        player.playLibrary().run()
        status { it.song?.name == "a" }
        // Worked case: five seconds before the end of an 8000 ms song is 3000 ms. That point falls
        // between the 2000 ms checked here and the 4000 ms reached next.
        elapse(2000)
        assertEquals("a", status { it.currentTimeMs!! >= 2000 }.song!!.name)
        elapse(2000)
        // 4 s of the 8 s song remain: the next song already plays
        assertTrue(status { it.song?.name == "b" }.crossfaded)
    }
}
