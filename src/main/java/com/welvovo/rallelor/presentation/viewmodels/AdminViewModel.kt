package com.welvovo.rallelor.presentation.viewmodels

import app.domain.usecases.Mapper
import app.model.PlayerStatus
import app.player.view.TrueState
import app.presentation.actions.BaseMediaViewModel
import g.o.q_2
import i.a.a
import i.a.d

/**
 * Every relay goes straight to the base class. They are also kept as public properties, so callers
 * can reach each relay directly as well as through the base.
 */
class AdminViewModel(
        playerStatus: Mapper<Unit, d<PlayerStatus>>,
        val volumeRelay: Mapper<Float, a>,
        val seekRelay: Mapper<Unit, a>,
        val pathRelay: Mapper<Unit, a>,
        val speedRelay: Mapper<Float, a>,
        val titleRelay: Mapper<Unit, a>,
        val fileRelay: Mapper<Unit, a>,
        val enabledRelay: Mapper<Boolean, a>,
        val visibleRelay: Mapper<Boolean, a>,
        val folderRelay: Mapper<Unit, a>,
        val durationRelay: Mapper<Long, a>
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
    val messages = q_2<TrueState>()
}
