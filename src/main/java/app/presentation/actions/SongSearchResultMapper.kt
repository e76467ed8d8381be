/*
 * Wraps each found song in a SearchItem marked selected when it equals selectedSong, which is read
 * once; with s2 selected, [s1, s2] gives [false, true], and with no selection none are marked.
 */
package app.presentation.actions

import com.welvovo.rallelor.poko.SongMediaFile
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel
import io.reactivex.functions.Function

class SongSearchResultMapper(val viewModel: UserSearchViewModel) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val list = t as List<SongMediaFile>
        val selected = viewModel.selectedSong.value
        return list.map { file -> UserSearchViewModel.SearchItem(file, selected == file) }
    }
}
