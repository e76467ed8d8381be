/*
 * Holds tutorial pager state for the view: the pages, the current page index, step and completion
 * values, back and last-page visibility, and events for the two steps and the finish.
 */
package com.welvovo.rallelor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import app.domain.usecases.Mapper
import app.player.view.TrueState
import app.presentation.actions.BaseViewModel
import io.reactivex.Completable

class TutorialViewModel(
    val saveCredentials: Mapper<Pair<String, String>, Completable>,
    val playLibrary: Mapper<Unit, Completable>,
    val playPlaylist: Mapper<Long, Completable>
) : BaseViewModel() {

    enum class TutorialPage {
        PAGE_0, PAGE_1, PAGE_2, PAGE_3
    }

    /**
     * Has no value until a list is posted, and currentPage is likewise null until set.
     */
    @JvmField
    val pageList = MutableLiveData<List<TutorialPage>>()
    @JvmField
    val currentPage = MutableLiveData<Int>()
    val step = MutableLiveData<Int>()
    val completed = MutableLiveData<Boolean>()
    @JvmField
    val isLastPage = MutableLiveData<Boolean>()
    @JvmField
    val backVisible = MutableLiveData<Boolean>()
    @JvmField
    val firstStepEvent = MutableLiveData<TrueState>()
    @JvmField
    val secondStepEvent = MutableLiveData<TrueState>()
    @JvmField
    val finishEvent = MutableLiveData<TrueState>()

}
