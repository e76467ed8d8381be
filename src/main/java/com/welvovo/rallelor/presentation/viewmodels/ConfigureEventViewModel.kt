package com.welvovo.rallelor.presentation.viewmodels

import app.domain.usecases.Mapper
import app.model.AppEvent
import app.player.view.TrueState
import app.player.view.ValueHolder
import app.presentation.actions.BaseViewModel
import g.o.q_2
import i.a.a
import i.a.j_2
import java.io.File

class ConfigureEventViewModel(
        val eventSource: Mapper<Unit, j_2<AppEvent>>,
        val resultSink: Mapper<AppEvent, a>
) : BaseViewModel() {
    val errorMessages = q_2<ValueHolder<String>>()
    val startDate = q_2<TrueState>()
    val endDate = q_2<TrueState>()

    // Input
    val nameText = q_2<String>()
    val selectedFile = q_2<File>()

    // Output
    val isValid = q_2<Boolean>()

    /**
     * True only when a file is chosen and the name has a non-blank character. Nothing in this
     * class calls it, so call it after changing either input.
     */
    fun updateValidity() {
        isValid.j(selectedFile.d() != null && !nameText.d().isNullOrBlank())
    }
}
