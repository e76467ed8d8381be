package com.welvovo.rallelor.presentation.viewmodels

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import app.billing.InAppBillingModel
import app.data.local.SettingsPreferences
import app.domain.usecases.Mapper
import app.model.PlayerStatus
import app.player.view.TrueState
import app.presentation.actions.BaseMediaViewModel
import androidx.databinding.ObservableFloat
import io.reactivex.Flowable
import io.reactivex.Completable

/**
 * Adds equalizer, crossfade and theme state to the player controls shared through
 * BaseMediaViewModel.
 */
class SettingsViewModel(
    val billing: InAppBillingModel,
    loadStatus: Mapper<Unit, Flowable<PlayerStatus>>,
    val volume: Mapper<Float, Completable>,
    val play: Mapper<Unit, Completable>,
    val pause: Mapper<Unit, Completable>,
    val seek: Mapper<Float, Completable>,
    val next: Mapper<Unit, Completable>,
    val previous: Mapper<Unit, Completable>,
    val shuffle: Mapper<Boolean, Completable>,
    val repeat: Mapper<Boolean, Completable>,
    val toggleRepeat: Mapper<Unit, Completable>,
    val seekTo: Mapper<Long, Completable>,
    val equalizeBand: Mapper<Pair<Short, Float>, Completable>,
    val equalize: Mapper<Boolean, Completable>,
    val crossfade: Mapper<Boolean, Completable>,
    val preferences: SettingsPreferences
) : BaseMediaViewModel(loadStatus, volume, play, pause, seek, next, previous, shuffle, repeat, toggleRepeat, seekTo) {

    class SettingsItem(val band: PlayerStatus.EqualizerBand) : BaseObservable() {
        /**
         * Starts from the band's value when the item is built.
         */
        val value = ObservableFloat(band.value)
    }

    val loading = MutableLiveData<TrueState>()
    /**
     * Read once at construction, false when "light_theme" is absent; later preference changes are
     * not picked up.
     */
    val lightTheme = MutableLiveData(preferences.prefs.getBoolean("light_theme", false))
    val equalized = MutableLiveData<Boolean>()
    val crossfaded = MutableLiveData<Boolean>()
    val bands = MutableLiveData<List<SettingsItem>>()
    val saved = MutableLiveData<TrueState>()
    val reset = MutableLiveData<TrueState>()

    /**
     * Runs on the status stream's io thread, so the values are posted.
     */
    override fun onSongsLoaded(status: PlayerStatus) {
        crossfaded.postValue(status.crossfaded)
        equalized.postValue(status.equalized)
        // Items are rebuilt only when the band count changes. With 5 items and a 5-band status,
        // the old items and their values stay as they are.
        if ((bands.value?.size ?: 0) != status.bands.orEmpty().size) {
            bands.postValue(status.bands.orEmpty().map { SettingsItem(it) })
        }
    }

}
