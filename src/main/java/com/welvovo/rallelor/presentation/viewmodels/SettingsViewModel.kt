/*
 * Holds settings-screen state on top of BaseMediaViewModel, which receives the player mappers and
 * the status stream. Each PlayerStatus passed to onSongsLoaded updates the crossfade and equalizer
 * flags. When the band count changes, it also rebuilds the equalizer items. The theme flag is read
 * from SettingsPreferences once, at construction.
 */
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

class SettingsViewModel(
    @JvmField
    val billing: InAppBillingModel,
    loadStatus: Mapper<Unit, Flowable<PlayerStatus>>,
    val seek: Mapper<Float, Completable>,
    val play: Mapper<Unit, Completable>,
    val pause: Mapper<Unit, Completable>,
    val volume: Mapper<Float, Completable>,
    val next: Mapper<Unit, Completable>,
    val previous: Mapper<Unit, Completable>,
    val shuffle: Mapper<Boolean, Completable>,
    val repeat: Mapper<Boolean, Completable>,
    val playLibrary: Mapper<Unit, Completable>,
    val playPlaylist: Mapper<Long, Completable>,
    val equalizeBand: Mapper<Pair<Short, Float>, Completable>,
    @JvmField
    val equalizerUseCase: Mapper<Boolean, Completable>,
    @JvmField
    val crossfadeUseCase: Mapper<Boolean, Completable>,
    @JvmField
    val preferences: SettingsPreferences
) : BaseMediaViewModel(loadStatus, seek, play, pause, volume, next, previous, shuffle, repeat, playLibrary, playPlaylist) {

    /**
     * Wraps one equalizer band; value copies band.value at construction, and onSongsLoaded never
     * updates it.
     */
    class SettingsItem(val band: PlayerStatus.EqualizerBand) : BaseObservable() {
        val value = ObservableFloat(band.value)
    }

    @JvmField
    val closeEvent = MutableLiveData<TrueState>()
    val navigateToProfile = MutableLiveData<TrueState>()
    val navigateToConfigureEvent = MutableLiveData<TrueState>()
    @JvmField
    val lightTheme = MutableLiveData(preferences.prefs.getBoolean("light_theme", false))
    @JvmField
    val equalizerEnabled = MutableLiveData<Boolean>()
    @JvmField
    val crossfadeEnabled = MutableLiveData<Boolean>()
    val bands = MutableLiveData<List<SettingsItem>>()
    @JvmField
    val themeChangedEvent = MutableLiveData<TrueState>()
    @JvmField
    val switchOneBlockedEvent = MutableLiveData<TrueState>()

    /**
     * Runs on the status stream's io thread, so the values are posted.
     */
    override fun onSongsLoaded(status: PlayerStatus) {
        crossfadeEnabled.postValue(status.crossfaded)
        equalizerEnabled.postValue(status.equalized)
        // Rebuilds only when the count differs, and a null band list counts as empty. With no list
        // yet and five status bands, five new items are posted. With five items against five
        // bands, the old items and their values are kept.
        if ((bands.value?.size ?: 0) != status.bands.orEmpty().size) {
            bands.postValue(status.bands.orEmpty().map { SettingsItem(it) })
        }
    }

}
