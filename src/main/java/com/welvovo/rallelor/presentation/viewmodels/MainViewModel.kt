package com.welvovo.rallelor.presentation.viewmodels

import app.domain.usecases.Mapper
import app.model.AppEvent
import app.model.PlayerStatus
import app.player.view.ProgressObserver
import app.player.view.TrueState
import app.presentation.actions.SelectionForwarder
import app.presentation.actions.SongLoadingViewModel
import app.presentation.actions.ToggleSourceMapper
import g.o.q_2
import i.a.d
import i.a.j_2
import i.a.n_2

class MainViewModel(
        val loadSource: Mapper<Unit, j_2<AppEvent>>,
        val checkSource: Mapper<Unit, n_2<Boolean>>,
        source: Mapper<Unit, d<PlayerStatus>>
) : SongLoadingViewModel(source) {
    val playSignal = q_2<TrueState>()
    val pauseSignal = q_2<TrueState>()
    val stopSignal = q_2<TrueState>()
    val errorSignal = q_2<TrueState>()
    val currentItem = q_2<AppEvent>()

    /**
     * The base refresh runs first. Check results are then mapped and forwarded while isLoading
     * tracks progress and failures go to errorEvent.
     */
    override fun refresh() {
        super.refresh()
        b.d.a.c.a.w(isLoading) {
            val checks = checkSource.apply(Unit).f(i.a.y.a.b)
            val mapper = ToggleSourceMapper(this)
            val observer = ProgressObserver(isLoading, errorEvent, itemAction = SelectionForwarder(this))
            try {
                val innerObserver = i.a.w.e.d.b_2(observer, mapper)
                observer.c(innerObserver)
                checks.a(innerObserver)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                i.a.s.a.a.d0(e)
                i.a.s.a.a.P(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        }
    }
}
