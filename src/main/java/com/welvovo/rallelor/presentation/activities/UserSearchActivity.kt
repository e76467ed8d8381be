/*
 * Shows the user search screen: typed text goes into the view model's query relay,
 * SearchQueryMapper turns each query into a search, SongSearchResultMapper maps its results, and
 * UserSearchSelectConsumer receives them on the main thread. Picking a song finishes the activity.
 * The clear signal drops focus and hides the keyboard. The subscription is kept in the view model,
 * so onCreate must dispose the old one before storing the new one.
 */
package com.welvovo.rallelor.presentation.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.di.activity.UserSearchActivityBase
import app.presentation.actions.SearchQueryMapper
import app.presentation.actions.SongSearchResultMapper
import app.presentation.actions.UserSearchSelectConsumer
import app.rallelor.databinding.ActivityUserSearchBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import me.tatarka.bindingcollectionadapter2.ItemBinding

class UserSearchActivity : UserSearchActivityBase() {
    /**
     * Comes from viewModels(), so the same instance, with its relay and disposable, outlives a
     * rebuilt activity.
     */
    val viewModel: UserSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The picked song is queued: back to the main screen.
        ViewUtils.observeEvent(this, viewModel.songPicked) { finish() }

        val binding = DataBindingUtil.setContentView<ActivityUserSearchBinding>(this, R.layout.activity_user_search)
        binding.setViewModel(viewModel)
        // 3 and 7 are generated data binding variable ids
        binding.setSearchResults(ItemBinding.of<UserSearchViewModel.SearchItem>(3, R.layout.activity_user_search_cell).bindExtra(7, viewModel))
        // Setting the lifecycle owner lets the layout's LiveData expressions refresh the views.
        // executePendingBindings then fills the views at once instead of on the next frame.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        ViewUtils.observeEvent(this, viewModel.clearSignal) {
            binding.searchEditText.clearFocus()
            getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            // A null Editable becomes an empty query, so the relay is never given null.
            override fun afterTextChanged(s: Editable?) = viewModel.queryRelay.onNext(s?.toString() ?: "")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Each query replaces the results of the one before it.
        viewModel.disposable.dispose()
        // switchMap drops the search for the previous query as soon as a new query arrives, so an
        // older search stops feeding results once a newer one starts.
        viewModel.disposable = viewModel.queryRelay
            .switchMap(SearchQueryMapper(viewModel) as Function<String, ObservableSource<Any>>)
            .map(SongSearchResultMapper(viewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserSearchSelectConsumer(viewModel))
    }
}
