/*
 * Runs the tutorial pager: the activity binds TutorialViewModel's pages into a view pager, turns
 * the view model's step into the shown page, and handles two one-shot events, one opening a
 * credentials dialog and one finishing through PickerNavigator. The dialog's subscription stays in
 * disposables until onDestroy.
 */
package com.welvovo.rallelor.presentation.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.di.activity.TutorialActivityBase
import app.di.activity.TutorialCredentialsObserver
import app.player.view.PickerNavigator
import app.player.view.dialog.UserEditDialog
import app.rallelor.databinding.ActivityTutorialBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel
import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel.TutorialPage
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import me.tatarka.bindingcollectionadapter2.OnItemBind

class TutorialActivity : TutorialActivityBase() {
    /**
     * Must be assigned before finishEvent fires, because its handler calls finishWithResult;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: PickerNavigator
    val viewModel: TutorialViewModel by viewModels()

    private val disposables = CompositeDisposable()

    // 3 and 7 are generated data binding variable ids
    private val pageItems = OnItemBind<TutorialPage> { itemBinding, _, page ->
        itemBinding.set(3, when (page) {
            // The when covers every TutorialPage, so a new page won't compile until it gets a
            // layout.
            TutorialPage.PAGE_0 -> R.layout.activity_tutorial_page0
            TutorialPage.PAGE_1 -> R.layout.activity_tutorial_page1
            TutorialPage.PAGE_2 -> R.layout.activity_tutorial_page2
            TutorialPage.PAGE_3 -> R.layout.activity_tutorial_page3
        }).bindExtra(7, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first step asks for the admin's user name and password and stores them.
        ViewUtils.observeEvent(this, viewModel.firstStepEvent) {
            disposables.add(Maybe.create(UserEditDialog("", this, true)).subscribe(TutorialCredentialsObserver(this)))
        }
        ViewUtils.observeEvent(this, viewModel.finishEvent) { navigator.finishWithResult(this, null) }

        val binding = DataBindingUtil.setContentView<ActivityTutorialBinding>(this, R.layout.activity_tutorial)
        binding.setViewModel(viewModel)
        binding.setPageItems(pageItems)
        binding.lifecycleOwner = this
        // Swiping is off, so pages change only through step.
        binding.pager.isUserInputEnabled = false
        // Each step moves to its page; the pager follows the current page.
        if (viewModel.step.value == null) viewModel.step.value = 0
        // Step is set only when null, so a view model that outlives a recreated activity keeps its
        // step.
        viewModel.step.observe(this) { viewModel.currentPage.value = it }
        viewModel.currentPage.observe(this) { page ->
            binding.pager.currentItem = page
            viewModel.backVisible.value = page > 0
            // With four pages, page 3 is last and page 0 hides the back control.
            viewModel.isLastPage.value = page == TutorialPage.values().size - 1
        }
        // LiveData delivers to the observers above only once the activity is started, so this list
        // is in place before the pager first moves.
        viewModel.pageList.value = TutorialPage.values().toList()
        binding.executePendingBindings()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
