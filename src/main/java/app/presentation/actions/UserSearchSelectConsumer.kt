/*
 * Sets the search results with setValue on the main thread, then sets selectedSong to the first
 * result whose selection flag is on, or to null if none is.
 */
package app.presentation.actions

import androidx.lifecycle.MutableLiveData
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel
import io.reactivex.functions.Consumer

class UserSearchSelectConsumer(val viewModel: UserSearchViewModel) : Consumer<Any> {

    override fun accept(t: Any) {
        val results = t as List<UserSearchViewModel.SearchItem>
        (viewModel.results as MutableLiveData<List<UserSearchViewModel.SearchItem>>).value = results
        // Together with SongSearchResultMapper this keeps an earlier selection: if s2 was selected
        // and the new results contain s2, s2 stays selected; otherwise the selection becomes null.
        viewModel.selectedSong.value = results.firstOrNull { item -> item.selection.get() }?.song
    }
}
