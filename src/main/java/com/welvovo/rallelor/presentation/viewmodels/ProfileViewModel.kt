package com.welvovo.rallelor.presentation.viewmodels

import io.reactivex.schedulers.Schedulers
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.billing.InAppBillingModel
import app.domain.usecases.Mapper
import app.model.CheckState
import app.model.Playlist
import app.playlist.model.PlaylistCreateParameters
import app.playlist.model.PlaylistUpdateParameters
import app.player.view.ProgressObserver
import app.player.view.TrueState
import app.player.view.ValueHolder
import app.presentation.actions.BaseViewModel
import app.ui.ViewUtils
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable

/**
 * Drives the profile screen: the playlist list, which entry is flagged, and the checkable songs of
 * that entry.
 */
class ProfileViewModel(
    val billing: InAppBillingModel,
    val loadPlaylists: Mapper<Unit, Observable<List<Playlist>>>,
    val createPlaylist: Mapper<PlaylistCreateParameters, Single<Playlist>>,
    val updatePlaylist: Mapper<PlaylistUpdateParameters, Completable>,
    val deletePlaylist: Mapper<Long, Completable>,
    val loadPlaylistSongs: Mapper<Long, Observable<List<SongMediaFile>>>,
    val loadAllSongs: Mapper<Unit, Observable<List<SongMediaFile>>>,
    val addSongs: Mapper<Pair<Long, List<String>>, Completable>,
    val removeSongs: Mapper<List<String>, Completable>,
    val loadProfileName: Mapper<Unit, Observable<String>>,
    val renamePlaylist: Mapper<Pair<String, String>, Completable>
) : BaseViewModel() {

    /**
     * flag marks the chosen entry; selectOne leaves at most one item flagged.
     */
    sealed class ProfileItem : BaseObservable() {

        val flag = ObservableBoolean()

        /**
         * Choosing this entry loads every song rather than one playlist's songs.
         */
        class PlaceholderItem : ProfileItem()

        class PlaylistItem(val playlist: Playlist) : ProfileItem() {

            // Starts from the playlist's values; later edits to title or forUsers are not written
            // back to playlist here.
            val title = ObservableField<String>(playlist.name)
            val forUsers = ObservableBoolean(playlist.forUsers)

            override fun toString() = playlist.toString()

        }
    }

    /**
     * Every song starts UNCHECKED, the same state deselectAll restores.
     */
    class SelectableSong(val song: SongMediaFile) : BaseObservable() {
        val check = ObservableField<CheckState>(CheckState.UNCHECKED)
    }

    val items = MutableLiveData<List<ProfileItem>>()
    val selectables = MutableLiveData<List<SelectableSong>>()

    val proceedEvent = MutableLiveData<TrueState>()
    val playlistIdEvent = MutableLiveData<ValueHolder<Long>>()
    val openEvent = MutableLiveData<TrueState>()
    val removeRequest = MutableLiveData<ValueHolder<ProfileItem.PlaylistItem>>()
    val renameRequest = MutableLiveData<ValueHolder<ProfileItem.PlaylistItem>>()
    val selectionChanged = MutableLiveData<ValueHolder<Pair<Boolean, Int>>>()
    val saveEvent = MutableLiveData<TrueState>()
    val deleteIdEvent = MutableLiveData<ValueHolder<Long>>()
    val finishEvent = MutableLiveData<TrueState>()
    val selectedCount = MutableLiveData(0)
    val allSelected = MutableLiveData(false)
    val nameText = MutableLiveData<String>()
    val messageEvent = MutableLiveData<ValueHolder<String>>()
    val doneEvent = MutableLiveData<TrueState>()
    val paywallEvent = MutableLiveData<TrueState>()

    // Without the purchase, three or more playlists lead to the paywall instead of proceeding
    fun proceed() {
        val billingResponse = billing.proPurchased.blockingFirst(false)
        // Placeholders are not counted and an unset list counts as 0. Two playlists plus a
        // placeholder count as 2, so proceed still fires.
        val itemsCount = items.value?.count { it is ProfileItem.PlaylistItem } ?: 0
        val isProReached = !billingResponse && itemsCount >= 3
        if (isProReached) {
            ViewUtils.postEmptyValue(paywallEvent)
        } else {
            ViewUtils.postEmptyValue(proceedEvent)
        }
    }

    /**
     * Null when items is unset or nothing is flagged.
     */
    fun getSelectedItem() =
        items.value?.find { it.flag.get() }

    fun selectOne(item: ProfileItem) {
        // Uses isLoading as its gate, the same flag handed to ProgressObserver below.
        ViewUtils.runIfNotSet(isLoading, LoadSelectionAction(this, item))
    }

    class LoadSelectionAction(val viewModel: ProfileViewModel, val item: ProfileItem) : () -> Unit {
        override fun invoke() = with(viewModel) {
            // Old checks and counters are reset before the new song list replaces selectables.
            deselectAll()
            // Items don't override equals, so only the instance passed in gets flagged.
            items.value?.forEach { it.flag.set(it == item) }
            when (item) {
                is ProfileItem.PlaylistItem
                    -> loadPlaylistSongs.apply(item.playlist.id)
                is ProfileItem.PlaceholderItem
                    -> loadAllSongs.apply(Unit)
            }
                .subscribeOn(Schedulers.io())
                .map { songs -> songs.map { SelectableSong(it) } }
                .subscribe(ProgressObserver(isLoading, errorEvent, onNext = { list: List<SelectableSong> -> selectables.postValue(list) }))
            ViewUtils.postEmptyValue(doneEvent)
        }
    }

    fun deselectAll() {
        selectables.value?.forEach { selectable ->
            selectable.check.set(CheckState.UNCHECKED)
        }
        // postValue delivers later on the main thread, so reading these right after can still
        // return the old numbers.
        allSelected.postValue(false)
        selectedCount.postValue(0)
    }
}
