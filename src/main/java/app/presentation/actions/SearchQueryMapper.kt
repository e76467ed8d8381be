/*
 * Runs searchMapper for the string value on the io scheduler and keeps at most its first three
 * emissions; a value that is not a String throws ClassCastException.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SearchQueryMapper(val viewModel: UserSearchViewModel) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return viewModel.searchMapper.apply(t as String)
            .subscribeOn(Schedulers.io())
            .take(3)
    }
}
