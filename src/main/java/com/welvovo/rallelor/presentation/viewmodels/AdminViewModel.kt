/*
 * Passes a player status stream and ten relay mappers (volume, seek, path, speed, title, file,
 * enabled, visible, folder, duration) to BaseMediaViewModel unchanged and in declaration order. It
 * adds one LiveData of its own, ejectAction.
 */
package com.welvovo.rallelor.presentation.viewmodels

import app.domain.usecases.Mapper
import app.model.PlayerStatus
import app.player.view.TrueState
import app.presentation.actions.BaseMediaViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Flowable

class AdminViewModel(
        playerStatus: Mapper<Unit, Flowable<PlayerStatus>>,
        val volumeRelay: Mapper<Float, Completable>,
        val seekRelay: Mapper<Unit, Completable>,
        val pathRelay: Mapper<Unit, Completable>,
        val speedRelay: Mapper<Float, Completable>,
        val titleRelay: Mapper<Unit, Completable>,
        val fileRelay: Mapper<Unit, Completable>,
        val enabledRelay: Mapper<Boolean, Completable>,
        val visibleRelay: Mapper<Boolean, Completable>,
        val folderRelay: Mapper<Unit, Completable>,
        val durationRelay: Mapper<Long, Completable>
) : BaseMediaViewModel(
    playerStatus,
    volumeRelay,
    seekRelay,
    pathRelay,
    speedRelay,
    titleRelay,
    fileRelay,
    enabledRelay,
    visibleRelay,
    folderRelay,
    durationRelay
) {
    @JvmField
    val ejectAction = MutableLiveData<TrueState>()
}
