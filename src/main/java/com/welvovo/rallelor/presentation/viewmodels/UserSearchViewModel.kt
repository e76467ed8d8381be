/*
 * Holds song-search state. Queries enter through queryRelay, each found song is wrapped in a
 * SearchItem with its own selection flag, and selectedSong and songPicked carry the chosen song to
 * the view.
 */
package com.welvovo.rallelor.presentation.viewmodels

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.domain.usecases.Mapper
import app.player.view.TrueState
import app.presentation.actions.BaseViewModel
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.internal.disposables.EmptyDisposable

class UserSearchViewModel(
    val searchMapper: Mapper<String, Observable<List<SongMediaFile>>>,
    val addSongMapper: Mapper<SongMediaFile, Completable>
) : BaseViewModel() {

    class SearchItem(@JvmField val song: SongMediaFile, selected: Boolean) : BaseObservable() {
        @JvmField
        val selection = ObservableBoolean(selected)
        override fun toString() = "Item(song=$song, selected=${selection.get()})"
    }

    @JvmField
    val results = MutableLiveData<List<SearchItem>>()

    val songPicked = MutableLiveData<TrueState>()
    @JvmField
    val clearSignal = MutableLiveData<TrueState>()
    @JvmField
    val selectedSong = MutableLiveData<SongMediaFile>()
    /**
     * A PublishSubject delivers only to current subscribers, so queries pushed before anything
     * subscribes are dropped.
     */
    val queryRelay = PublishSubject.create<String>()

    /**
     * Defaults to EmptyDisposable so onCleared can always call dispose.
     */
    var disposable: Disposable = EmptyDisposable.INSTANCE

    override fun onCleared() {
        disposable.dispose()
    }

}
