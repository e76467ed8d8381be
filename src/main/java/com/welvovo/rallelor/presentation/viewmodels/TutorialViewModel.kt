package com.welvovo.rallelor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import app.domain.usecases.Mapper
import app.player.view.TrueState
import app.presentation.actions.BaseViewModel
import io.reactivex.Completable

class TutorialViewModel(
    val pageCompleted: Mapper<Pair<String, String>, Completable>,
    val finish: Mapper<Unit, Completable>,
    val delay: Mapper<Long, Completable>
) : BaseViewModel() {

    /**
     * Four fixed pages, in declaration order.
     */
    enum class TutorialPage {
        PAGE_0, PAGE_1, PAGE_2, PAGE_3
    }

    val pageList = MutableLiveData<List<TutorialPage>>()
    /**
     * index and both enabled flags hold null until something posts them.
     */
    val currentPage = MutableLiveData<Int>()
    val step = MutableLiveData<Int>()
    val completed = MutableLiveData<Boolean>()
    val isLastPage = MutableLiveData<Boolean>()
    val backVisible = MutableLiveData<Boolean>()
    val firstStepEvent = MutableLiveData<TrueState>()
    val secondStepEvent = MutableLiveData<TrueState>()
    val finishEvent = MutableLiveData<TrueState>()

}
