package app.presentation.actions

import androidx.lifecycle.MutableLiveData
import app.domain.usecases.Mapper
import app.model.PlayerStatus
import app.player.view.TrueState
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Holds one use case per playback command, plus the drawer and main-screen events. source feeds
 * the status stream in SongLoadingViewModel.
 */
abstract class BaseMediaViewModel(source: Mapper<Unit, Flowable<PlayerStatus>>, val seekUseCase: Mapper<Float, Completable>,
                                  val playUseCase: Mapper<Unit, Completable>, val pauseUseCase: Mapper<Unit, Completable>,
                                  val volumeUseCase: Mapper<Float, Completable>, val nextUseCase: Mapper<Unit, Completable>, val previousUseCase: Mapper<Unit, Completable>, val shuffleUseCase: Mapper<Boolean, Completable>, val repeatUseCase: Mapper<Boolean, Completable>, val stopUseCase: Mapper<Unit, Completable>, val seekToUseCase: Mapper<Long, Completable>) : SongLoadingViewModel(source) {
    val openDrawer = MutableLiveData<TrueState>()
    val showMain = MutableLiveData<TrueState>()
    val closeDrawer = MutableLiveData<TrueState>()

    fun setVolume(v: Float) {
        // Volume changes go through runWithLoading, so they share isLoading with every other task
        // on this model.
        runWithLoading(volumeUseCase.apply(v))
    }
}
