package com.welvovo.rallelor.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import app.rallelor.databinding.MainBaseBinding
import app.player.view.PickerNavigator
import app.presentation.actions.SongLoadingViewModel
import app.di.activity.MainActivityBase
import app.di.activity.MainDrawerListener
import app.di.activity.MainVisibilityObserver
import app.di.activity.ViewErrorHandler
import app.rallelor.player.R
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel
import g.k.f_2
import kotlinx.android.synthetic.main.activity_main.*
import m.b.a.d
import m.b.a.e

class MainActivity : MainActivityBase() {
    lateinit var navigator: PickerNavigator
    private val viewModel: MainViewModel by viewModels()
    /**
     * Holds the subscriptions made on playSignal. onDestroy calls f() on it.
     */
    private val disposables = i.a.t.a()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK is dropped for every request code.
        if (!navigator.isResultOk(resultCode)) return
        when (requestCode) {
            3 -> {
                // Highlight the admin button once the tutorial has been completed
                val target: b.c.a.c = b.c.a.f_2(enter_admin, getString(R.string.tutorial_tap_admin), null)
                target.h = false
                target.i = true
                target.e = R.color.accent
                target.g_3 = R.dimen.text_big
                target.f = -1
                val listener = MainDrawerListener(this)
                val decorView = window.decorView as ViewGroup
                // -1 is MATCH_PARENT, so the tutorial overlay spans the whole decor view, above
                // the content view.
                val params = ViewGroup.LayoutParams(-1, -1)
                val content = decorView.findViewById<ViewGroup>(android.R.id.content)
                decorView.addView(b.c.a.d(this, decorView, content, target, listener), params)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.observeEvent(this, viewModel.pauseSignal) { navigator.pickAdminPage(this) }

        ViewUtils.observeEvent(this, viewModel.stopSignal) { navigator.pickUserPage(this) }

        ViewUtils.observeEvent(this, viewModel.errorSignal) { navigator.showTutorial(this) }

        ViewUtils.observeEvent(this, viewModel.playSignal) {
            // Added to disposables so onDestroy can reach it.
            navigator.player.playSong(this).subscribe(MainVisibilityObserver(this)).also { disposables.c(it) }
        }
        (f_2.d(this, R.layout.activity_main) as MainBaseBinding).apply {
            ViewUtils.observeValue(this@MainActivity, 
                this@MainActivity.viewModel.errorEvent,
                ViewErrorHandler(this@MainActivity, q)
            )
            mainViewModel = this@MainActivity.viewModel
            items = object : e<SongLoadingViewModel.ListItem> {
                override fun a(
                    binder: d,
                    viewType: Int,
                    item: SongLoadingViewModel.ListItem
                ) {
                    when (item) {
                        is SongLoadingViewModel.ListItem.HeaderItem -> {
                            // Header items only get a layout. No view model is bound to them.
                            binder.b = 3
                            binder.c = R.layout.activity_main_next_songs_playlist_end
                        }
                        else -> {
                            // For other items the view type picks the layout. 0 gives the header
                            // layout, and anything else gives the cell layout.
                            if (viewType == 0) {
                                binder.b = 3
                                binder.c = R.layout.activity_main_next_songs_header
                            } else {
                                binder.b = 3
                                binder.c = R.layout.activity_main_next_songs_cell
                            }
                            binder.a(7, this@MainActivity.viewModel)
                        }
                    }
                }
            }
            D(this@MainActivity)
            p()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.f()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so it runs again each time the activity comes back into view.
        viewModel.start()
    }

    companion object
}
