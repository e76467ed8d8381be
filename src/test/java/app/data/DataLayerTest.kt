/*
 * Runs the use-case mappers against real PlaybackRepository, AdminCredentials, AppEventStore and
 * MediaFileRepository objects and checks what they store and return. The mappers are untyped, so
 * small extension helpers cast their results to Completable, Observable or Single, subscribe on an
 * io thread and block for the outcome. Each test gets a new Room database and repository from
 * setUp, closed in tearDown, while all tests share the app's default preferences file.
 */
package app.data

import android.app.Application
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.data.local.PlayerPreferences
import app.data.local.Sha256Hasher
import app.player.core.data.playlist.TimestampConverter
import app.data.remote.AdminCredentials
import app.data.remote.AppEventStore
import app.data.remote.MediaFileRepository
import app.data.remote.PlaybackRepository
import app.data.serialization.SerializersHolder
import app.domain.usecases.FolderListMapper
import app.domain.usecases.AllPlaylistsMapper
import app.domain.usecases.FolderFileMapper
import app.domain.usecases.DeleteSongsMapper
import app.domain.usecases.AddSongsMapper
import app.domain.usecases.DeletePlaylistMapper
import app.domain.usecases.PlaylistSongsMapper
import app.domain.usecases.ReplaceSongsMapper
import app.domain.usecases.AddSongsToPlaylistMapper
import app.domain.usecases.CreatePlaylistMapper
import app.domain.usecases.SaveEventMapper
import app.domain.usecases.AllSongsMapper
import app.domain.usecases.LoadEventMapper
import app.domain.usecases.SearchSongsMapper
import app.domain.usecases.UpdatePlaylistMapper
import app.error.FolderListingException
import app.error.WrongPasswordException
import app.model.AppEvent
import app.model.Playlist
import app.playlist.model.PlaylistCreateParameters
import app.playlist.model.PlaylistUpdateParameters
import app.repo.mapper.UpdateCredentialsMapper
import app.repo.mapper.HasCredentialsMapper
import app.repo.mapper.CheckPasswordMapper
import com.welvovo.rallelor.data.db.AppDatabase
import com.welvovo.rallelor.poko.FolderMediaFile
import com.welvovo.rallelor.poko.MediaFile
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The data layer as DaggerApplicationComponent wires it: use cases over PlaybackRepository (Room database
 * "rallelor"), AdminCredentials, AppEventStore and MediaFileRepository, on the app's preferences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The package name plus "_preferences", opened with mode 0 (private), is the default shared
     * preferences file.
     */
    private val prefs = PlayerPreferences(context.getSharedPreferences(context.packageName + "_preferences", 0))
    private lateinit var database: AppDatabase
    private lateinit var repository: PlaybackRepository

    @Before
    fun setUp() {
        // Uses the app's database name and its 1-to-2 migration. The exact-list assertions below
        // rely on each test starting with empty tables.
        database = Room.databaseBuilder(context, AppDatabase::class.java, "rallelor")
            .addMigrations(AppDatabase.MIGRATION_1_2).build()
        repository = PlaybackRepository(prefs, SerializersHolder(), database.getPlaylistDao())
    }

    @After
    fun tearDown() = database.close()

    /**
     * Room refuses queries on the main thread, so every helper subscribes on an io thread.
     * blockingAwait rethrows any error, which fails the test.
     */
    private fun Any?.done() = (this as Completable).subscribeOn(Schedulers.io()).blockingAwait()
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.first() = (this as Observable<T>).subscribeOn(Schedulers.io()).blockingFirst()
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.single() = (this as Single<T>).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Each name maps to one file path under filesDir, so song("b").path names the same song across
     * calls.
     */
    private fun song(name: String) = File(context.filesDir, "$name.mp3").path.let {
        SongMediaFile(name, it, it, 10, 1000, Calendar.getInstance())
    }

    private fun createPlaylist(name: String, forUsers: Boolean) =
        CreatePlaylistMapper(repository).apply(PlaylistCreateParameters(name, forUsers)).single<Playlist>()

    private fun playlists() = AllPlaylistsMapper(repository).apply(Unit).first<List<Playlist>>()

    /**
     * Names are sorted so that the checks ignore the order the database returns.
     */
    private fun songsOf(id: Long) = PlaylistSongsMapper(repository).apply(id).first<List<SongMediaFile>>().map { it.name }.sorted()

    private fun library() = AllSongsMapper(repository).apply(Unit).first<List<SongMediaFile>>().map { it.name }.sorted()

    @Test
    fun playlistIsCreatedUpdatedAndDeleted() {
        val created = createPlaylist("party", true)
        // The created playlist comes back with its generated id and the name and forUsers flag it
        // was made with.
        assertEquals(listOf(Playlist(created.id, "party", true)), playlists())

        UpdatePlaylistMapper(repository).apply(PlaylistUpdateParameters(created.id, "quiet", false)).done()
        assertEquals(listOf(Playlist(created.id, "quiet", false)), playlists())

        DeletePlaylistMapper(repository).apply(created.id).done()
        assertEquals(emptyList<Playlist>(), playlists())
    }

    @Test
    fun songsGoIntoTheLibraryAndPlaylistsAndOutAgain() {
        val playlist = createPlaylist("mix", true)
        AddSongsMapper(repository).apply(listOf(song("a"))).done()
        // Replacing a playlist's songs also puts them in the library, so after this step the
        // library holds a, b and c.
        ReplaceSongsMapper(repository).apply(playlist.id to listOf(song("b"), song("c"))).done()
        assertEquals(listOf("a", "b", "c"), library())
        assertEquals(listOf("b", "c"), songsOf(playlist.id))

        // removing from the playlist keeps the song in the library
        AddSongsToPlaylistMapper(repository).apply(playlist.id to listOf(song("b").path)).done()
        assertEquals(listOf("c"), songsOf(playlist.id))
        assertEquals(listOf("a", "b", "c"), library())

        // deleting from the library takes the song out of its playlists too
        DeleteSongsMapper(repository).apply(listOf(song("c").path)).done()
        assertEquals(listOf("a", "b"), library())
        // Deleting c by path leaves the playlist empty, because b had already left it.
        assertEquals(emptyList<String>(), songsOf(playlist.id))
    }

    @Test
    fun searchLeavesOutSongsOnlyInAdminPlaylists() {
        val users = createPlaylist("users", true)
        val admin = createPlaylist("admin", false)
        ReplaceSongsMapper(repository).apply(users.id to listOf(song("rock one"), song("shared rock"))).done()
        ReplaceSongsMapper(repository).apply(admin.id to listOf(song("rock secret"), song("shared rock"))).done()
        AddSongsMapper(repository).apply(listOf(song("loose rock"), song("jazz"))).done()

        val search = SearchSongsMapper(repository)
        // Worked case: rock secret is only in the playlist whose forUsers flag is false, so it is
        // left out. shared rock is also in a user playlist and stays. loose rock is only in the
        // library and stays. jazz does not contain "rock".
        assertEquals(listOf("loose rock", "rock one", "shared rock"),
            search.apply("rock").first<List<SongMediaFile>>().map { it.name }.sorted())
        // An empty query matches every name but still leaves out rock secret.
        assertEquals(listOf("jazz", "loose rock", "rock one", "shared rock"),
            search.apply("").first<List<SongMediaFile>>().map { it.name }.sorted())
    }

    @Test
    fun unknownPlaylistIsAnError() {
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing. Id 99 was never created.
        val error = repository.getPlaylist(99).subscribeOn(Schedulers.io()).materialize().blockingFirst().error
        assertTrue(error is androidx.room.EmptyResultSetException)
    }

    @Test
    fun adminPasswordIsStoredHashedAndChecked() {
        val credentials = AdminCredentials(Sha256Hasher(), prefs)
        // Nothing has been saved yet, so there are no credentials.
        assertFalse(HasCredentialsMapper(credentials).apply(Unit).single<Boolean>())

        app.repo.mapper.SaveCredentialsMapper(credentials).apply("admin" to "secret").done()
        // The name is stored as typed under user_name, while admin_pass holds the hash of the
        // password rather than the password itself.
        assertEquals("admin", prefs.prefs.getString("user_name", null))
        assertEquals(Sha256Hasher().hash("secret"), prefs.prefs.getString("admin_pass", null))
        assertTrue(HasCredentialsMapper(credentials).apply(Unit).single<Boolean>())

        // done() throws on a rejected password, so getting past this line is the check that
        // "secret" is accepted.
        CheckPasswordMapper(credentials).apply("secret").done()
        // Completable.blockingGet returns the error instead of throwing it, so the wrong guess can
        // be inspected.
        val wrong = (CheckPasswordMapper(credentials).apply("guess") as Completable).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(wrong is WrongPasswordException)
    }

    @Test
    fun blankPasswordRenamesTheAdminOnly() {
        val credentials = AdminCredentials(Sha256Hasher(), prefs)
        app.repo.mapper.SaveCredentialsMapper(credentials).apply("admin" to "secret").done()
        // A blank password (a single space) changes only the name; the old password still checks
        // two lines below.
        UpdateCredentialsMapper(credentials).apply("boss" to " ").done()
        assertEquals("boss", prefs.prefs.getString("user_name", null))
        CheckPasswordMapper(credentials).apply("secret").done()
    }

    @Test
    fun eventIsStoredWithACopyOfItsImage() {
        val images = MediaFileRepository(context)
        val events = AppEventStore(prefs)
        // With no event saved, the load completes without emitting anything.
        assertEquals(0L, LoadEventMapper(events).apply(Unit).subscribeOn(Schedulers.io()).count().blockingGet())

        // The picked image lives in the cache directory; the stored event must point to its own
        // copy.
        val picked = File(context.cacheDir, "photo.jpg").apply { writeText("jpeg") }
        SaveEventMapper(images, events).apply(AppEvent("Wedding", picked)).done()

        val stored = LoadEventMapper(events).apply(Unit).first<AppEvent>()
        assertEquals("Wedding", stored.title)
        // The copy sits in filesDir/images with the same content, so the event no longer depends
        // on the cache file.
        assertEquals(File(context.filesDir, "images"), stored.image!!.parentFile)
        assertEquals("jpeg", stored.image!!.readText())
    }

    @Test
    fun foldersAndMp3FilesAreListed() {
        val root = Environment.getExternalStorageDirectory()
        val folders = FolderListMapper(MediaFileRepository(context)).apply(Unit).first<List<FolderMediaFile>>()
        // The folder list ends with the storage root, and the entry before it is the root's
        // parent.
        assertEquals(root.path, folders.last().path)
        assertEquals(root.parentFile!!.path, folders[folders.size - 2].path)

        val music = File(root, "Music").apply { mkdirs() }
        File(music, "Album").mkdirs()
        File(music, ".hidden").mkdirs()
        // The folder holds a plain subfolder, a hidden one, an MP3 with an upper-case extension
        // and an extra dot in its name, and a text file.
        val track = File(music, "Song.title.MP3").apply { writeText("mp3") }
        File(music, "notes.txt").writeText("text")
        // Registers a duration of 61000 ms for the track with the shadow metadata retriever; the
        // listing reads this value back.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(track.absolutePath),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "61000")

        val items = FolderFileMapper(MediaFileRepository(context))
            .apply(FolderMediaFile("Music", music.path, 0, Calendar.getInstance())).first<List<MediaFile>>()
        // Worked case: .hidden and notes.txt are left out, and the upper-case .MP3 is kept.
        // Song.title.MP3 is named Song, cut at its first dot.
        assertEquals(listOf("Album", "Song"), items.map { it.name })
        assertEquals(61000L, (items[1] as SongMediaFile).duration)

        val missing = (FolderFileMapper(MediaFileRepository(context))
            .apply(FolderMediaFile("x", File(root, "gone").path, 0, Calendar.getInstance())) as Observable<*>)
        // A folder that does not exist lists as empty instead of failing.
        assertEquals(emptyList<MediaFile>(), missing.blockingFirst())
    }

    @Test
    fun storedDatesReadBackRightWhileOtherThreadsReadThemToo() {
        // Room reads songs on io threads, and each row's date goes through the one shared formatter.
        val text = "2026-12-15T06:17:40.123Z"
        // The expected value comes from one parse on the test thread, before the pool starts.
        val expected = TimestampConverter.fromString(text)!!.timeInMillis
        val pool = Executors.newFixedThreadPool(8)
        // Eight tasks each parse the same text 2000 times. all stops at the first mismatch and
        // returns false for that task.
        val reads = (1..8).map { pool.submit(Callable { (1..2000).all { TimestampConverter.fromString(text)!!.timeInMillis == expected } }) }
        // get waits for each task and rethrows any parse exception, wrapped in an
        // ExecutionException.
        assertTrue(reads.all { it.get() })
        pool.shutdown()
    }
}
