/*
 * Writes test data straight into the app's storage and readies playback. Songs and playlists go
 * through a Room database and repository that are opened for each call, and the admin's
 * credentials go into the default shared preferences.
 */
package com.welvovo.rallelor.presentation.activities

import android.content.Context
import android.media.audiofx.Equalizer
import android.util.Base64
import app.di.DaggerApplicationComponent
import com.welvovo.rallelor.AndroidApplication
import androidx.room.Room
import app.data.local.PlayerPreferences
import app.data.remote.PlaybackRepository
import app.data.serialization.SerializersHolder
import com.welvovo.rallelor.data.db.AppDatabase
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.schedulers.Schedulers
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.security.MessageDigest
import java.util.Calendar

/**
 * Puts songs of 8 s into the app's library and tells the host's MediaPlayer about their files. The
 * host's equalizer answers a band level only once one has been set, so each band of the app's
 * player gets one.
 */
fun seedLibrary(context: Context, vararg names: String): List<SongMediaFile> {
    val songs = names.map { name ->
        File(context.filesDir, "$name.mp3").path.let { SongMediaFile(name, it, it, 10, 8000, Calendar.getInstance()) }
    }
    onLibrary(context) { it.addSongs(songs).subscribeOn(Schedulers.io()).blockingAwait() }
    // MediaInfo(8000, 0) gives a duration of 8000 ms and a preparation delay of zero.
    songs.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(8000, 0)) }
    val player = ((context as AndroidApplication).generatedComponent() as DaggerApplicationComponent).getPlayer()
    (0 until Equalizer(0, 0).numberOfBands).forEach { player.setEqualizer(it.toShort(), 0.5f).blockingAwait() }
    return songs
}

/** Runs [action] on the app's library through a repository of its own. */
fun <T> onLibrary(context: Context, action: (PlaybackRepository) -> T): T {
    // The database is named "rallelor". It is closed once action has returned, and the result of
    // action is passed on.
    val database = Room.databaseBuilder(context, AppDatabase::class.java, "rallelor").build()
    val prefs = PlayerPreferences(context.getSharedPreferences(context.packageName + "_preferences", 0))
    return action(PlaybackRepository(prefs, SerializersHolder(), database.getPlaylistDao())).also { database.close() }
}

/** A playlist holding [songs]; its id. */
fun seedPlaylist(context: Context, name: String, songs: List<SongMediaFile>, forUsers: Boolean = true): Long = onLibrary(context) { repository ->
    val playlist = repository.createPlaylist(name, forUsers).subscribeOn(Schedulers.io()).blockingGet()
    repository.replaceSongs(playlist.id, songs).subscribeOn(Schedulers.io()).blockingAwait()
    playlist.id
}

/** The admin's credentials as the tutorial stores them: the name, and the password's SHA-256 in Base64. */
fun storeAdmin(context: Context, password: String = "secret") {
    context.getSharedPreferences(context.packageName + "_preferences", 0).edit()
        .putString("user_name", "admin").putString("admin_pass", sha256(password)).commit()
}

/**
 * Hashes the Kotlin string's UTF-8 bytes with SHA-256 and encodes the digest in Base64 without
 * line breaks; storeAdmin's default password is stored as sha256("secret").
 */
fun sha256(text: String): String =
    Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()), Base64.NO_WRAP)
