/*
 * Runs the main screen: it binds a list of song-loading items and sends view-model signals to the
 * navigator's admin, user and tutorial pages and to an admin password prompt. It also passes error
 * events to an error handler. onStart refreshes the view model each time the screen becomes
 * visible. When the tutorial comes back with request code 3 and a result the navigator accepts, a
 * tap target is laid over the window and points at the admin entry button.
 */
package com.welvovo.rallelor.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import app.rallelor.databinding.ActivityMainBinding
import app.player.view.PickerNavigator
import app.presentation.actions.SongLoadingViewModel
import app.di.activity.MainActivityBase
import app.di.activity.MainTapTargetListener
import app.di.activity.AdminPasswordObserver
import app.di.activity.ViewErrorHandler
import app.rallelor.player.R
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel
import androidx.databinding.DataBindingUtil
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import io.reactivex.disposables.CompositeDisposable
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class MainActivity : MainActivityBase() {
    /**
     * Must be set before the first signal or activity result that uses it, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: PickerNavigator
    val viewModel: MainViewModel by viewModels()
    /**
     * Holds the subscriptions made on adminLoginSignal. onDestroy disposes it.
     */
    private val disposables = CompositeDisposable()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result the navigator does not accept ends here, before the request code is looked
        // at.
        if (!navigator.isResultOk(resultCode)) return
        when (requestCode) {
            3 -> {
                // Highlight the admin button once the tutorial has been completed
                val target: TapTarget = TapTarget.forView(findViewById(R.id.enter_admin), getString(R.string.tutorial_tap_admin), null)
                target.drawShadow(false)
                target.cancelable(true)
                target.outerCircleColor(R.color.accent)
                target.titleTextDimen(R.dimen.text_big)
                target.dimColor(-1)
                val listener = MainTapTargetListener(this)
                // The TapTargetView is added straight to the decor view with -1, that is
                // MATCH_PARENT, in both directions, so it spans the whole window, content area
                // included.
                val decorView = window.decorView as ViewGroup
                val params = ViewGroup.LayoutParams(-1, -1)
                val content = decorView.findViewById<ViewGroup>(android.R.id.content)
                decorView.addView(TapTargetView(this, decorView, content, target, listener), params)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.observeEvent(this, viewModel.adminAccessSignal) { navigator.pickAdminPage(this) }

        ViewUtils.observeEvent(this, viewModel.userSearchSignal) { navigator.pickUserPage(this) }

        ViewUtils.observeEvent(this, viewModel.tutorialSignal) { navigator.showTutorial(this) }

        // Each signal opens a new prompt and adds its subscription to disposables, so none of them
        // lives past onDestroy.
        ViewUtils.observeEvent(this, viewModel.adminLoginSignal) {
            navigator.passwordDialog.askPassword(this).subscribe(AdminPasswordObserver(this)).also { disposables.add(it) }
        }
        (DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)).apply {
            // This runs inside apply because ViewErrorHandler needs the binding's root view, which
            // exists only after setContentView.
            ViewUtils.observeValue(this@MainActivity, 
                this@MainActivity.viewModel.errorEvent,
                ViewErrorHandler(this@MainActivity, root)
            )
            mainViewModel = this@MainActivity.viewModel
            items = object : OnItemBind<SongLoadingViewModel.ListItem> {
                override fun onItemBind(
                    binder: ItemBinding<*>,
                    viewType: Int,
                    item: SongLoadingViewModel.ListItem
                ) {
                    // HeaderItem gets its layout with no extra. For any other item, the second
                    // argument is the adapter position in this library, so the item at position 0
                    // gets the header layout and the rest get the cell layout, each with the view
                    // model as extra 7.
                    when (item) {
                        is SongLoadingViewModel.ListItem.HeaderItem -> {
                            binder.variableId(3)
                            binder.layoutRes(R.layout.activity_main_next_songs_playlist_end)
                        }
                        else -> {
                            if (viewType == 0) {
                                binder.variableId(3)
                                binder.layoutRes(R.layout.activity_main_next_songs_header)
                            } else {
                                binder.variableId(3)
                                binder.layoutRes(R.layout.activity_main_next_songs_cell)
                            }
                            binder.bindExtra(7, this@MainActivity.viewModel)
                        }
                    }
                }
            }
            setLifecycleOwner(this@MainActivity)
            executePendingBindings()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable also disposes anything added to it afterwards, so a
        // prompt subscription that arrives late is cancelled at once.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    companion object
}
