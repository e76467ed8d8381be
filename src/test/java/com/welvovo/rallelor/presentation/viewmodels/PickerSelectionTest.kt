/*
 * A Robolectric test of how FileDirPickerViewModel spreads check state upward, run under a plain
 * Application so no app component starts. The view model gets four mappers that all throw, so the
 * test passes only if checking songs runs no use case. The tree is built by hand: root holds sub
 * and song top, and sub holds two songs. Each tap inflates a song cell, binds the node and the
 * view model to it and clicks its root, so the change goes through the cell's click binding. The
 * test then reads the folders' checkState, selectedCount and totalDuration.
 */
package com.welvovo.rallelor.presentation.viewmodels

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.domain.usecases.Mapper
import app.model.CheckState
import app.rallelor.player.R
import com.welvovo.rallelor.poko.FolderMediaFile
import com.welvovo.rallelor.poko.SongMediaFile
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode.FolderNode
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode.SongNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * Checking songs in the file picker through the song cell's binding: the folders above follow
 * with their check state, selected count and total duration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerSelectionTest {
    /**
     * The cell layout is inflated from this context, so it gets an AppCompat theme first.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
    /**
     * One throwing mapper serves all four parameters. Generics are erased, so the unchecked casts
     * below succeed, and any call throws UnsupportedOperationException.
     */
    private val unused = object : Mapper<Any, Nothing> { override fun apply(data: Any) = throw UnsupportedOperationException() }
    @Suppress("UNCHECKED_CAST")
    private val viewModel = FileDirPickerViewModel(unused as Mapper<Pair<Long, List<SongMediaFile>>, io.reactivex.Completable>,
        unused as Mapper<List<SongMediaFile>, io.reactivex.Completable>, unused as Mapper<Unit, io.reactivex.Observable<List<FolderMediaFile>>>,
        unused as Mapper<FolderMediaFile, io.reactivex.Observable<List<com.welvovo.rallelor.poko.MediaFile>>>)

    /**
     * Both folders are given 2, matching the two child nodes each one gets in the test.
     */
    private fun folder(parent: FolderNode?, children: Int) =
        FolderNode(parent, FolderMediaFile("f", "/f", children, Calendar.getInstance()), CheckState.UNCHECKED)

    private fun song(parent: FolderNode, duration: Long) =
        SongNode(parent, SongMediaFile("s$duration", "/s$duration", "/s$duration", 1, duration, Calendar.getInstance()), CheckState.UNCHECKED)

    /**
     * Each tap inflates a new cell, so no binding state carries over between taps. The song goes
     * in as variable 3 and the view model as variable 7, and executePendingBindings applies them
     * before the click.
     */
    private fun tap(song: SongNode) {
        val cell = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
            R.layout.activity_file_dir_picker_cell_audio, null, false)
        cell.setVariable(3, song)
        cell.setVariable(7, viewModel)
        cell.executePendingBindings()
        cell.root.performClick()
    }

    @Test
    fun checkedSongsCountUpToTheirFolders() {
        val root = folder(null, 2)
        val sub = folder(root, 2)
        val top = song(root, 1000)
        // The durations differ, so names and paths differ too, and the sums show which songs
        // count: 1000 + 200 + 30 = 1230.
        val (first, second) = song(sub, 200) to song(sub, 30)

        tap(first)
        // With one of sub's two songs checked, sub is indeterminate, and root follows it.
        assertEquals(listOf(CheckState.INDETERMINATE, CheckState.INDETERMINATE), listOf(sub.checkState.get(), root.checkState.get()))
        tap(second)
        assertEquals(CheckState.CHECKED, sub.checkState.get())
        // root stays indeterminate while top is unchecked.
        assertEquals(CheckState.INDETERMINATE, root.checkState.get())
        tap(top)
        assertEquals(CheckState.CHECKED, root.checkState.get())
        // All three songs are checked: count 3 and duration 1000 + 200 + 30 = 1230.
        assertEquals(3 to 1230L, root.selectedCount.get() to root.totalDuration.get())

        tap(first)
        assertEquals(CheckState.INDETERMINATE, root.checkState.get())
        // Unchecking first drops 200: 1230 - 200 = 1030, with count 2.
        assertEquals(2 to 1030L, root.selectedCount.get() to root.totalDuration.get())
        // collectSongs gives the checked songs under root, compared as a set so their order does
        // not matter.
        assertEquals(setOf(second.song, top.song), viewModel.collectSongs(root).toSet())
    }
}
