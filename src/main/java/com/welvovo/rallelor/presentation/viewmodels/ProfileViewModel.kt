/*
 * Backs a profile screen that lists playlists plus a placeholder entry, and shows checkable songs
 * for whichever entry is chosen. selectOne passes a LoadSelectionAction and isLoading to
 * ViewUtils.runIfNotSet. The action clears song checks through refresh, flags the chosen item,
 * loads its songs on the io scheduler and posts them to selectables. save reads billing once and
 * counts playlist items to pick paywallEvent or proceedEvent.
 */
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
 * Each collaborator is a Mapper whose apply returns an Rx type; this class itself calls only
 * loadPlaylistSongs, loadAllSongs and billing.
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
    val updateCredentials: Mapper<Pair<String, String>, Completable>
) : BaseViewModel() {

    sealed class ProfileItem : BaseObservable() {

        /**
         * Marks the selected entry; LoadSelectionAction sets it on the chosen item and clears it
         * on all others, and currentItem reads it.
         */
        @JvmField
        val flag = ObservableBoolean()

        /**
         * Selecting this entry loads every song through loadAllSongs instead of one playlist's
         * songs.
         */
        class PlaceholderItem : ProfileItem()

        class PlaylistItem(@JvmField val playlist: Playlist) : ProfileItem() {

            @JvmField
            val title = ObservableField<String>(playlist.name)
            @JvmField
            val forUsers = ObservableBoolean(playlist.forUsers)

            override fun toString() = playlist.toString()

        }
    }

    /**
     * Wraps one song for the selectable list; each wrapper starts UNCHECKED.
     */
    class ProfileItemViewModel(@JvmField val song: SongMediaFile) : BaseObservable() {
        @JvmField
        val checkState = ObservableField<CheckState>(CheckState.UNCHECKED)
    }

    @JvmField
    val items = MutableLiveData<List<ProfileItem>>()
    @JvmField
    val selectables = MutableLiveData<List<ProfileItemViewModel>>()

    val proceedEvent = MutableLiveData<TrueState>()
    @JvmField
    val playlistIdEvent = MutableLiveData<ValueHolder<Long>>()
    @JvmField
    val addToLibraryEvent = MutableLiveData<TrueState>()
    @JvmField
    val removeRequest = MutableLiveData<ValueHolder<ProfileItem.PlaylistItem>>()
    @JvmField
    val editPlaylistEvent = MutableLiveData<ValueHolder<ProfileItem.PlaylistItem>>()
    @JvmField
    val deleteSongsEvent = MutableLiveData<ValueHolder<Pair<Boolean, Int>>>()
    @JvmField
    val backEvent = MutableLiveData<TrueState>()
    val openPlaylistId = MutableLiveData<ValueHolder<Long>>()
    @JvmField
    val finishEvent = MutableLiveData<TrueState>()
    @JvmField
    val checkedCount = MutableLiveData(0)
    @JvmField
    val editMode = MutableLiveData(false)
    val allSelected = MutableLiveData(false)
    @JvmField
    val nameText = MutableLiveData<String>()
    @JvmField
    val editUserEvent = MutableLiveData<ValueHolder<String>>()
    val showAddButtonEvent = MutableLiveData<TrueState>()
    val paywallEvent = MutableLiveData<TrueState>()

    // Without the purchase, three or more playlists lead to the paywall instead of proceeding
    fun save() {
        // blockingFirst blocks the calling thread until proPurchased emits, and yields false if
        // the stream completes without emitting.
        val billingResponse = billing.proPurchased.blockingFirst(false)
        // Only PlaylistItem entries count, so the placeholder is excluded, and a null list counts
        // as 0. For example, without the purchase, three playlists give 3 and open the paywall,
        // while two proceed.
        val itemsCount = items.value?.count { it is ProfileItem.PlaylistItem } ?: 0
        val isProReached = !billingResponse && itemsCount >= 3
        if (isProReached) {
            ViewUtils.postEmptyValue(paywallEvent)
        } else {
            ViewUtils.postEmptyValue(proceedEvent)
        }
    }

    /**
     * Returns the first flagged item, or null when none is flagged or items has no value.
     */
    fun currentItem() =
        items.value?.find { it.flag.get() }

    fun selectOne(item: ProfileItem) {
        ViewUtils.runIfNotSet(isLoading, LoadSelectionAction(this, item))
    }

    class LoadSelectionAction(val viewModel: ProfileViewModel, val item: ProfileItem) : () -> Unit {
        override fun invoke() = with(viewModel) {
            refresh()
            // Compared with ==, and ProfileItem overrides no equals, so only the same instance is
            // flagged.
            items.value?.forEach { it.flag.set(it == item) }
            when (item) {
                is ProfileItem.PlaylistItem
                    -> loadPlaylistSongs.apply(item.playlist.id)
                is ProfileItem.PlaceholderItem
                    -> loadAllSongs.apply(Unit)
            }
                .subscribeOn(Schedulers.io())
                .map { songs -> songs.map { ProfileItemViewModel(it) } }
                .subscribe(ProgressObserver(isLoading, errorEvent, onNext = { list: List<ProfileItemViewModel> -> selectables.postValue(list) }))
            // Posted right after subscribing, without waiting for the songs to arrive from the io
            // thread.
            ViewUtils.postEmptyValue(showAddButtonEvent)
        }
    }

    fun refresh() {
        // Checks are cleared at once on the current song wrappers, while the three flags below are
        // posted and reach observers later, on the main thread.
        selectables.value?.forEach { selectable ->
            selectable.checkState.set(CheckState.UNCHECKED)
        }
        allSelected.postValue(false)
        checkedCount.postValue(0)
        editMode.postValue(false)
    }
}
