/*
 * Abstract player view model that stores the playback use cases as public fields for callers. It
 * also exposes three LiveData signals for opening playlists, settings and events. The status
 * source goes to SongLoadingViewModel. Volume is the only use case run here, through
 * runWithLoading.
 */
package app.presentation.actions

import androidx.lifecycle.MutableLiveData
import app.domain.usecases.Mapper
import app.model.PlayerStatus
import app.player.view.TrueState
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Only source is consumed by the superclass, which subscribes to it in refresh; the other use
 * cases are just stored.
 */
abstract class BaseMediaViewModel(source: Mapper<Unit, Flowable<PlayerStatus>>, @JvmField val seekUseCase: Mapper<Float, Completable>,
                                                                    @JvmField val playUseCase: Mapper<Unit, Completable>, @JvmField val pauseUseCase: Mapper<Unit, Completable>,
                                  @JvmField val volumeUseCase: Mapper<Float, Completable>, @JvmField val nextUseCase: Mapper<Unit, Completable>, @JvmField val previousUseCase: Mapper<Unit, Completable>, @JvmField val shuffleUseCase: Mapper<Boolean, Completable>, @JvmField val repeatUseCase: Mapper<Boolean, Completable>, @JvmField val playLibraryUseCase: Mapper<Unit, Completable>, @JvmField val playPlaylistUseCase: Mapper<Long, Completable>) : SongLoadingViewModel(source) {
    @JvmField
    val openPlaylistsAction = MutableLiveData<TrueState>()
    @JvmField
    val openSettingsAction = MutableLiveData<TrueState>()
    @JvmField
    val openEventAction = MutableLiveData<TrueState>()

    /**
     * v is passed to the volume use case unchanged, with no range check here.
     */
    fun setVolume(v: Float) {
        runWithLoading(volumeUseCase.apply(v))
    }
}
