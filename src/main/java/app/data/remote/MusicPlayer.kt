/*
 * Plays songs from the whole library or from one playlist through two MediaPlayer instances, each
 * bound to its own Equalizer, which swap roles as tracks change so the next song can fade in while
 * the last one fades out. playLibrary and playPlaylist rebuild the queues through resetQueues and
 * call advanceTrack. That call pops the next song, loads it into the idle player and swaps
 * players, equalizers and the visualizer. A 100 ms timer started in init reads the active player
 * into a PlayerStatus, pushes it to stateSubject for observeState, and starts the crossfade near a
 * track's end. The control methods return Completables whose actions run only on subscription and
 * change the same queues and flags the timer reads.
 */
package app.data.remote

import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.media.audiofx.Visualizer
import app.data.local.PlayerPreferences
import app.domain.CrashReportingSubscriber
import app.domain.repositories.PlayerControls
import app.domain.repositories.PlaylistRepository
import app.model.PlayerStatus
import app.model.Playlist
import app.observer.PlayerPreparedListener
import app.ui.ViewUtils
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import kotlin.math.max

class MusicPlayer(private val settings: PlayerPreferences, private val repository: PlaylistRepository) : PlayerControls{

    /**
     * Playlist being played; null while the whole library plays, so the published playlistName is
     * null.
     */
    private var currentSource: Playlist? = null
    private var currentSong: SongMediaFile? = null
    private var repeatOne: Boolean = false
    private var shuffled: Boolean = false
    /**
     * Last state published while playing. It is republished with isPlaying false whenever the
     * active player is not playing, so paused views keep their song and progress.
     */
    private var lastState: PlayerStatus? = null
    /**
     * True from the moment a crossfade swaps players until the outgoing player completes or a new
     * source is loaded.
     */
    private var fading = false

    /**
     * Holds only the newest state, so a new subscriber of observeState gets it at once.
     */
    private val stateSubject = ReplaySubject.createWithSize<PlayerStatus>(1)

    companion object {
        private const val NEXT_SONGS_LIMIT = 100
        private const val FADE_OUT_DURATION = 5000L
    }

    /**
     * Both players route completion into playNextOnCompletion, which tells the active player apart
     * from the other one at that moment.
     */
    private val playerA = MediaPlayer().apply {
        setOnCompletionListener(CompletionListenerAdapter { playNextOnCompletion(it) })
        setOnPreparedListener(PlayerPreparedListener)
    }
    /**
     * Each equalizer is bound to its player's audio session with priority 1000. The pair swaps
     * together with the players in advanceTrack.
     */
    private val equalizerA = Equalizer(1000, playerA.audioSessionId)
    private val playerB = MediaPlayer().apply {
        setOnCompletionListener(CompletionListenerAdapter { playNextOnCompletion(it) })
        setOnPreparedListener(PlayerPreparedListener)
    }
    private val equalizerB = Equalizer(1000, playerB.audioSessionId)
    /**
     * activePlayer is the one that state, seeking, pausing and fade-in act on; nextPlayer is
     * loaded with the upcoming song and then takes over.
     */
    private var activePlayer = playerA
    private var nextPlayer = playerB
    private var activeEqualizer = equalizerA
    private var nextEqualizer = equalizerB
    private val visualizerCapture = VisualizerCapture()

    /**
     * Captures the playing session's spectrum into visualizerCapture; it moves to the new session whenever
     * the players swap. It stays null where the system refuses a visualizer.
     */
    internal var visualizer: Visualizer? = null

    private fun attachVisualizer() {
        visualizer?.release()
        visualizer = runCatching {
            Visualizer(activePlayer.audioSessionId).apply {
                // The largest capture size, or 1024 where the range is not reported.
                captureSize = Visualizer.getCaptureSizeRange()?.get(1) ?: 1024
                setDataCaptureListener(visualizerCapture, Visualizer.getMaxCaptureRate(), false, true)
                enabled = true
            }
        }.getOrNull()
    }

    /**
     * Master volume; crossfade levels are fractions of it.
     */
    private var volume = 1f

    /**
     * playQueue holds upcoming songs in source order and shuffledPlayQueue holds them in shuffled
     * order. advanceTrack removes a played song from both so they stay in step; originalQueue and
     * shuffledOrder keep the full orders used to refill them.
     */
    private var playQueue: MutableList<SongMediaFile> = mutableListOf()
    private var shuffledPlayQueue: MutableList<SongMediaFile> = mutableListOf()
    private var originalQueue: MutableList<SongMediaFile> = mutableListOf()
    private var shuffledOrder: MutableList<SongMediaFile> = mutableListOf()

    /**
     * Songs played from the queues, newest first and capped at 50; previous reads it.
     */
    private val playedHistory: MutableList<SongMediaFile> = mutableListOf()

    /**
     * When the active player completes without crossfade, the stop and advance runs on the
     * computation scheduler, is retried up to three times and is then dropped on error. With
     * crossfade on, advancing is left to the timer. When the other player completes while fading,
     * the outgoing song has ended, so the fade is over and both players return to the master
     * volume.
     */
    private fun playNextOnCompletion(mp: MediaPlayer?) {
        if (mp === activePlayer) {
            if (!settings.isCrossfadeEnabled) {
                Completable.fromAction(StopAndAdvanceAction(this))
                    .subscribeOn(Schedulers.computation())
                    .retry(3)
                    .onErrorComplete()
                    .subscribe()
            }
        } else if (fading) {
            fading = false
            activePlayer.setVolume(volume, volume)
            nextPlayer.setVolume(volume, volume)
        }
    }

    init {
        // Restores what the repository recorded as playing: a stored playlist id if there is one,
        // otherwise the library flag. A pair with no library flag and no id starts nothing.
        repository.getPlayingPlaylistId()
                .map(PlaylistIdPairMapper)
                .switchIfEmpty(repository.isPlayingLibrary().map(LibraryFlagPairMapper))
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { (library, playlistId) ->
                    if (library)
                        playLibrary()
                    else if (playlistId != null) {
                        playPlaylist(playlistId)
                    } else
                        Completable.complete()
                }
                .toObservable<Any>()
                .subscribe(CrashReportingSubscriber<Any>())

        // Ticks every 100 ms. Ticks that arrive while the io worker is still busy are dropped,
        // since observeOn buffers only one.
        Flowable.interval(100, 100, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureDrop()
                .observeOn(Schedulers.io(), true, 1)
                .subscribe(CrashReportingSubscriber<Long>({
                    try {
                        publishPlaybackState()
                    } catch (ignored: Exception) {
                        // A failed state read is skipped until the next tick
                    }
                }, logEnabled = false))
    }

    private fun publishPlaybackState() {
        if (!activePlayer.isPlaying) {
            // Before anything has played, lastState is null and nothing is published.
            lastState?.run {
                stateSubject.onNext(
                    PlayerStatus(
                        false,
                        volume,
                        playlistName,
                        song,
                        nextSongs,
                        playlistSongs,
                        progress,
                        currentTimeMs,
                        shuffle,
                        repeat,
                        crossfaded,
                        equalized,
                        bands,
                        frequencies
                    )
                )
            }
        } else {
            val crossFade = settings.isCrossfadeEnabled
            // MediaPlayer reports a negative duration when it is unknown; that leaves durationMs
            // and progress null.
            val durationMs = activePlayer.duration.takeIf { it >= 0 }?.toLong()
            val progressMs = activePlayer.currentPosition.toLong()
            // Upcoming songs come from the queue that matches the shuffle mode, copied and then
            // cut to the first 100; for example, 250 queued songs give 100 nextSongs.
            val queue = if (shuffled) ArrayList(shuffledPlayQueue) else ArrayList(playQueue)
            val nextSongs = queue.take(NEXT_SONGS_LIMIT)
            val playlistName = currentSource?.name
            val playingSong = currentSong
            val playlistSongs = if (shuffled) shuffledOrder else originalQueue
            val progress = durationMs?.let { progressMs / it.toFloat() }

            // Equalizer Status
            val equalizer = activeEqualizer.enabled
            val levelRange = activeEqualizer.bandLevelRange
            val minLevel = levelRange[0].toFloat()
            val maxLevel = levelRange[1].toFloat()
            val equalizerBands = (0 until activeEqualizer.numberOfBands).map { band ->
                val bandShortIndex = band.toShort()
                // Band level normalized to 0..1 against the device range; for example, a range of
                // -1500..1500 and a level of 0 give 0.5.
                val level = (activeEqualizer.getBandLevel(bandShortIndex) - minLevel) / (maxLevel - minLevel)
                val bandFreqRange = activeEqualizer.getBandFreqRange(bandShortIndex)
                val range = Pair(bandFreqRange[0], bandFreqRange[1])
                PlayerStatus.EqualizerBand(
                    id = bandShortIndex,
                    freqs = range,
                    value = level
                )
            }
            val visualizerBands = visualizerCapture.levels

            val newState = PlayerStatus(
                isPlaying = true,
                volume = volume,
                playlistName = playlistName,
                song = playingSong,
                nextSongs = nextSongs,
                playlistSongs = playlistSongs,
                progress = progress,
                currentTimeMs = progressMs,
                shuffle = shuffled,
                repeat = repeatOne,
                crossfaded = crossFade,
                equalized = equalizer,
                bands = equalizerBands,
                frequencies = visualizerBands
            )
            stateSubject.onNext(newState)
            lastState = newState

            if (crossFade) {
                // Starts the crossfade once less than 5 s remain, for example at 196000 of 200000
                // ms. advanceTrack swaps players without stopping the old one, and fading stays
                // false if no song could be loaded.
                if (durationMs != null && durationMs > 0 && durationMs - progressMs < FADE_OUT_DURATION && !fading)
                    fading = advanceTrack()
                // After the swap, activePlayer holds the incoming song. Its volume rises with its
                // own progress while the outgoing one falls; at 2500 ms, for example, both play at
                // half the master volume. Past 5 s the levels stay as last set until the outgoing
                // player completes.
                if (fading && progressMs < FADE_OUT_DURATION) {
                    val faded = (progressMs / FADE_OUT_DURATION.toFloat()).coerceIn(0f, 1f).coerceAtLeast(0f)
                    activePlayer.setVolume(faded * volume, faded * volume)
                    nextPlayer.setVolume((1f - faded) * volume, (1f - faded) * volume)
                }
            }
        }
    }

    /**
     * Stops the current song and advances; next and completion without crossfade both use it.
     */
    class StopAndAdvanceAction(private val musicPlayer: MusicPlayer) : Action {
        override fun run() {
            musicPlayer.activePlayer.stop()
            musicPlayer.advanceTrack()
        }
    }

    /**
     * Moves to the next song, loads it into the idle player and swaps roles. Returns true if a
     * song was loaded and false when the queue had nothing to pop.
     */
    internal fun advanceTrack(): Boolean {
        // With repeat on and a current song, the queues are left alone and the same song is loaded
        // again.
        if (!repeatOne || currentSong == null) {
            (if (shuffled) {
                shuffledPlayQueue
                    .removeFirstOrNull()?.apply { playQueue.remove(this) }
            } else {
                playQueue
                    .removeFirstOrNull()?.apply { shuffledPlayQueue.remove(this) }
            }).also { song: SongMediaFile? ->
                if (song != null && !song.userSelected) {
                    playedHistory.add(0, song)
                    while (playedHistory.count() > 50) playedHistory.removeAt(playedHistory.lastIndex)
                }
                currentSong = song
            }

            // An emptied queue is refilled from the full order, so playback loops; shuffle mode
            // reuses the order drawn in resetQueues.
            if (shuffled) {
                if (shuffledPlayQueue.isEmpty())
                    shuffledPlayQueue = ArrayList(shuffledOrder)
            } else if (playQueue.isEmpty()) {
                playQueue = ArrayList(originalQueue)
            }
        }
        currentSong?.let {
            // stop and reset clear the earlier source so setDataSource is accepted; prepareAsync
            // returns before the file is ready.
            nextPlayer.apply {
                stop()
                reset()
                setDataSource(it.path)
                prepareAsync()
            }

            // Without crossfade the current song stops here; with it, the old player keeps playing
            // and fades out under the timer.
            if (!settings.isCrossfadeEnabled) activePlayer.stop()
            val temp = nextPlayer
            nextPlayer = activePlayer
            activePlayer = temp

            val tempE = nextEqualizer
            nextEqualizer = activeEqualizer
            activeEqualizer = tempE
            // The visualizer follows the new active session.
            attachVisualizer()
            return true
        }
        return false
    }

    override fun observeState(): Flowable<PlayerStatus> {
        // Drops states while the subscriber lags, and skips consecutive states that compare equal.
        return stateSubject.toFlowable(BackpressureStrategy.DROP)
        .distinctUntilChanged()
    }

    override fun pause(): Completable {
        return Completable.fromAction {
            if (activePlayer.isPlaying) activePlayer.pause()
        }
    }

    override fun playLibrary(): Completable {
        // Each song list the repository emits rebuilds the queues, stops both players and restarts
        // playback through advanceTrack.
        return repository.setPlayingLibrary(true, null)
            .andThen(repository.getAllSongs())
            .map { songs ->
                currentSource = null
                resetQueues(songs)
                fading = false
                activePlayer.stop()
                nextPlayer.stop()
                advanceTrack()
            }
            .ignoreElements()
    }

    override fun playPlaylist(playlistId: Long): Completable {
        return repository.setPlayingLibrary(false, playlistId)
            .andThen(Observable.combineLatest(
                repository.getPlaylist(playlistId),
                repository.getPlaylistSongs(playlistId),
                BiFunction<Playlist, List<SongMediaFile>, Pair<Playlist, List<SongMediaFile>>> { playlist, songs ->
                    playlist to songs
                }))
            .map { pair ->
                val source = pair.first
                currentSource = source
                resetQueues(pair.second)
                fading = false
                activePlayer.stop()
                nextPlayer.stop()
                advanceTrack()
            }
            .ignoreElements()
    }

    override fun resume(): Completable {
        return Completable.fromAction {
            if (!activePlayer.isPlaying) activePlayer.start()
        }
    }

    override fun setVolume(value: Float): Completable {
        // Both players, including one that is fading, are set to the new level, and later fade
        // ticks scale from it.
        return Completable.fromAction {
            volume = value
            playerA.setVolume(value, value)
            playerB.setVolume(value, value)
        }
    }

    override fun previous(): Completable {
        return Completable.fromAction {
            activePlayer.stop()
            // The first entry is the current song, unless the user picked it (picks are not
            // recorded), and the next is the one before it. It goes back to the head of both
            // queues and is then loaded. With no such entry, playback only stops.
            if (currentSong?.userSelected == false) playedHistory.removeFirstOrNull()
            playedHistory.removeFirstOrNull()?.also {
                shuffledPlayQueue.add(0, it)
                playQueue.add(0, it)
                advanceTrack()
            }
        }
    }

    override fun next(): Completable {
        return Completable.fromAction(StopAndAdvanceAction(this))
    }

    override fun setRepeat(value: Boolean): Completable {
        // Read by advanceTrack on the next change; the current song is not touched.
        return Completable.fromAction {
            repeatOne = value
        }
    }

    override fun seek(value: Float): Completable {
        // value is a fraction of the duration; for example, 0.25 of 200000 ms seeks to 50000.
        // Nothing happens while the duration is unknown.
        return Completable.fromAction {
            activePlayer.duration.takeIf { it >= 0 }?.let {
                activePlayer.seekTo((it * value).toInt())
            }
        }
    }

    override fun playSong(song: SongMediaFile): Completable {
        // Queues a copy of the song to play soon, flagged userSelected so the history skips it.
        return Completable.fromAction {
            // Picks go after earlier picks: with [pickA, s1, s2] the index is 1. With no unpicked
            // entry the index is -1, which is clamped to 0 so the pick goes to the head.
            val index = playQueue.indexOfFirst { !it.userSelected }
            val selected = SongMediaFile(
                song.name,
                song.id,
                song.path,
                song.fileSize,
                song.duration,
                song.updateDate,
                true
            )
            playQueue.add(max(index, 0), selected)
            shuffledPlayQueue.add(max(index, 0), selected)
        }
    }

    override fun setCrossfade(value: Boolean): Completable {
        // Stored in preferences; the timer and completion handling read it each time they run.
        return Completable.fromAction {
            settings.isCrossfadeEnabled = value
        }
    }

    override fun setEqualizerEnabled(value: Boolean): Completable {
        // Both equalizers get the same setting so it survives the player swap.
        return Completable.fromAction {
            equalizerA.setEnabled(value)
            equalizerB.setEnabled(value)
        }
    }

    override fun setEqualizer(id: Short, value: Float): Completable {
        return Completable.fromAction {
            ViewUtils.setBandLevelFraction(equalizerA, id, value)
            ViewUtils.setBandLevelFraction(equalizerB, id, value)
        }
    }

    override fun setShuffle(value: Boolean): Completable {
        // Only chooses which queue advanceTrack pops and the state shows, since both queues
        // already hold the same songs.
        return Completable.fromAction {
            shuffled = value
        }
    }

    /**
     * Both queues start as full copies. The shuffle is drawn once here and reused whenever the
     * shuffled queue is refilled.
     */
    private fun resetQueues(songs: List<SongMediaFile>) {
        originalQueue = ArrayList(songs)
        shuffledOrder = ArrayList(songs.toMutableList().apply {
            shuffle()
        })
        playQueue = ArrayList(originalQueue)
        shuffledPlayQueue = ArrayList(shuffledOrder)
    }
}
