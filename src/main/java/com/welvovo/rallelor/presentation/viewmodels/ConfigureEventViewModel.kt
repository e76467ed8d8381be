/*
 * Backs a form that builds an AppEvent: nameText and selectedFile are the inputs and isValid is
 * the output. updateValidity has to be called after either input changes, because nothing here
 * observes them.
 */
package com.welvovo.rallelor.presentation.viewmodels

import app.domain.usecases.Mapper
import app.model.AppEvent
import app.player.view.TrueState
import app.player.view.ValueHolder
import app.presentation.actions.BaseViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File

class ConfigureEventViewModel(
        val eventSource: Mapper<Unit, Observable<AppEvent>>,
        val resultSink: Mapper<AppEvent, Completable>
) : BaseViewModel() {
    val storedTitle = MutableLiveData<ValueHolder<String>>()
    @JvmField
    val closeEvent = MutableLiveData<TrueState>()
    @JvmField
    val pickImageEvent = MutableLiveData<TrueState>()

    // Input
    val nameText = MutableLiveData<String>()
    @JvmField
    val selectedFile = MutableLiveData<File>()

    // Output
    @JvmField
    val isValid = MutableLiveData<Boolean>()

    fun updateValidity() {
        // A form is valid only when a file is chosen and the name has a non-whitespace character.
        // A null name counts as blank, so the name "  " with a file gives false.
        isValid.setValue(selectedFile.value != null && !nameText.value.isNullOrBlank())
    }
}
