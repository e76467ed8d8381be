/*
 * Inflates layouts through DataBindingUtil and through the dialog helper in ViewUtils, sets
 * binding variables, and checks the text and size the views end up with.
 */
package app.rallelor.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.presentation.actions.SongLoadingViewModel
import app.rallelor.player.R
import app.ui.ViewUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The layouts reach their binding classes through the app's mapper, and the bindings fill the
 * views from their variables.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    /**
     * Applies the AppCompat theme to the application context that the layouts are inflated from.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat) }

    @Test
    fun playlistEndRowNamesThePlaylistOrTheLibrary() {
        val binding = DataBindingUtil.inflate<ActivityMainNextSongsPlaylistEndBindingImpl>(LayoutInflater.from(context),
            R.layout.activity_main_next_songs_playlist_end, null, false)
        binding.setVariable(3, SongLoadingViewModel.ListItem.HeaderItem(null))
        binding.executePendingBindings()
        // A header with a null name reads Library; a header with a name shows that name.
        assertEquals("After these: Library", (binding.root as TextView).text.toString())

        binding.setVariable(3, SongLoadingViewModel.ListItem.HeaderItem("Party"))
        binding.executePendingBindings()
        assertEquals("After these: Party", (binding.root as TextView).text.toString())
    }

    @Test
    fun dialogBindingsTakeMostOfTheScreenWidth() {
        val binding = ViewUtils.inflateDialogBinding<DialogConfirmDeleteFilesBinding>(context, R.layout.dialog_confirm_delete_files)
        // The helper returns the generated Impl class for the layout.
        assertTrue(binding is DialogConfirmDeleteFilesBindingImpl)
        // The minimum width is the display width times 0.6, truncated; for example, a
        // 1000-pixel-wide display gives 600.
        assertEquals((context.resources.displayMetrics.widthPixels * 0.6).toInt(), binding.root.minimumWidth)
    }
}
