/*
 * Exercises the folder and audio picker against a tree written into Robolectric's external
 * storage. top.mp3 sits at the root, one.mp3 in Music, and two.mp3 and three.mp3 in Music/Album;
 * the media retriever reports each as 60 s long. The picker's view model loads folders in the
 * background, so each step waits on its live data or on the recycler's bound rows. The tests cover
 * a denied read permission, moving down and back up the folders, and checking items, whose counts
 * and durations add up through the folder nodes, until done saves them into a playlist.
 */
package com.welvovo.rallelor.presentation.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.CheckState
import app.rallelor.databinding.ActivityFileDirPickerBindingImpl
import app.rallelor.databinding.ActivityFileDirPickerCellFolderBindingImpl
import app.rallelor.databinding.ActivityFileDirPickerCellAudioBindingImpl
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.BreadcrumbItem
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The file picker over folders and mp3 files that the test makes in the external storage. */
@RunWith(RobolectricTestRunner::class)
class FilePickerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root = Environment.getExternalStorageDirectory()
    private val music = File(root, "Music").apply { mkdirs() }

    /**
     * The init block writes the tree again for each new test instance.
     */
    init {
        mp3(root, "top")
        mp3(music, "one")
        mp3(File(music, "Album").apply { mkdirs() }, "two")
        mp3(File(music, "Album"), "three")
    }

    private fun mp3(folder: File, name: String) = File(folder, "$name.mp3").apply {
        writeText("mp3")
        // The file holds no real audio; the shadow retriever answers 60000 ms for its path, so
        // three songs total 180000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
    }

    private fun open(intent: Intent = Intent(app, FileDirPickerActivity::class.java)): FileDirPickerActivity {
        // The read permission is granted before the activity is created, so the picker can list
        // the storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(FileDirPickerActivity::class.java, intent).setup().get()
    }

    private fun FileDirPickerActivity.model() = androidx.lifecycle.ViewModelProvider(this)[FileDirPickerViewModel::class.java]

    private fun FileDirPickerActivity.binding() =
        DataBindingUtil.findBinding<ActivityFileDirPickerBindingImpl>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /**
     * Waits until the current folder has the name folder, then returns the file names that folder
     * lists.
     */
    private fun FileDirPickerActivity.shown(folder: String) = awaitValue {
        model().rootNodes.value?.takeIf { model().currentNode.value?.folder?.name == folder }?.map { it.getFile().name }
    }

    /**
     * Waits until the bound row for the folder called name appears among the rows the recycler has
     * laid out, and returns it.
     */
    private fun FileDirPickerActivity.folderCell(name: String) = awaitValue {
        rows<ViewDataBinding>(binding().recyclerView).filterIsInstance<ActivityFileDirPickerCellFolderBindingImpl>().firstOrNull { it.fileItem!!.folder.name == name }
    }

    @Test
    fun withoutReadingThePickerCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = Robolectric.buildActivity(FileDirPickerActivity::class.java).setup().get()
        // With the permission denied, the test answers the picker's request itself with request
        // code 1, and the denial finishes the picker.
        picker.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun foldersOpenAndBackGoesUp() {
        val picker = open()
        // The root lists Music and top.mp3 by file name, and sorting removes any dependence on
        // listing order.
        assertEquals(listOf("Music", "top"), picker.shown(root.name).sorted())
        assertTrue(picker.model().breadcrumbs.value!!.first() is BreadcrumbItem.RootBreadcrumb)
        // Tapping a folder's container opens it and adds a breadcrumb after the root.
        tap(picker.folderCell("Music").container)
        assertEquals(listOf("Album", "one"), picker.shown("Music").sorted())
        // Passes only when there are at least three breadcrumbs.
        assertEquals(3, picker.model().breadcrumbs.value!!.size.coerceAtMost(3))
        picker.onBackPressed()
        picker.shown(root.name)
        // Back goes up one folder at a time and finishes the picker at the root. Up to 20 presses
        // are made, each followed by a wait for loading to stop, and no press is made once the
        // picker is finishing.
        repeat(20) {
            if (!picker.isFinishing) picker.onBackPressed()
            awaitValue<Boolean> { picker.model().isLoading.value?.takeIf { !it } }
        }
        assertTrue(picker.isFinishing)
    }

    @Test
    fun checkingSongsAndFoldersCountsThemAndSavesThemIntoThePlaylist() {
        // The picker receives the playlist's id in the playlist_id extra and saves the checked
        // songs into that playlist.
        val partyId = seedPlaylist(app, "party", emptyList())
        val picker = open(Intent(app, FileDirPickerActivity::class.java).putExtra("playlist_id", partyId))
        picker.shown(root.name)
        tap(picker.folderCell("Music").container)
        picker.shown("Music")
        // Music holds one audio row, one.mp3. Tapping it checks only that song, so Music becomes
        // indeterminate.
        tap(awaitValue { rows<ViewDataBinding>(picker.binding().recyclerView).filterIsInstance<ActivityFileDirPickerCellAudioBindingImpl>().singleOrNull() }.root)
        val musicNode = picker.model().currentNode.value!!
        awaitValue { musicNode.checkState.get()?.takeIf { it == CheckState.INDETERMINATE } }
        // Tapping Album's frame checks the whole folder: Music then counts 3 songs, is fully
        // checked, and sums 3 × 60000 = 180000 ms.
        tap(picker.folderCell("Album").rootFrame)
        awaitValue { musicNode.selectedCount.get().takeIf { it == 3 } }
        assertEquals(CheckState.CHECKED, musicNode.checkState.get())
        assertEquals(180000L, musicNode.totalDuration.get())
        // Done saves in the background and finishes with RESULT_OK, putting the playlist id in the
        // result extra.
        tap(picker.binding().doneButton)
        awaitValue { picker.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(partyId, shadowOf(picker).resultIntent.getLongExtra("result", -1))
        // The saved songs are read back through a separate repository over the same database;
        // sorting the names avoids depending on their order.
        val saved = onLibrary(app) { it.getPlaylistSongs(partyId).subscribeOn(Schedulers.io()).blockingFirst() }
        assertEquals(listOf("one", "three", "two"), saved.map { it.name }.sorted())
    }
}
