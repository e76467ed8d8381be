/*
 * Shows the profile screen: it binds ProfileViewModel to the activity_profile layout, which lists
 * playlists and songs, and turns the view model's events into picker launches, dialogs and
 * activity results. Each dialog is wrapped in a Maybe or Single, and its subscription is kept in
 * one CompositeDisposable that onDestroy disposes. Picker results come back through
 * onActivityResult, which selects the matching playlist item or the placeholder item. navigator is
 * lateinit and must be assigned before any observer or onActivityResult reads it.
 */
package com.welvovo.rallelor.presentation.activities

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil

import app.rallelor.player.R

import app.rallelor.databinding.ActivityProfileBinding
import app.domain.CrashReportingSubscriber
import app.model.Playlist
import app.player.view.PickerNavigator
import app.presentation.actions.ProfileLoadNamesAction
import app.di.activity.ProfileActivityBase
import app.di.activity.ProfileDeleteObserver
import app.di.activity.ProfileCredentialsObserver
import app.di.activity.ProfileDeleteConfirmFunction
import app.di.activity.ProfileEditObserver
import app.di.activity.ProfileCreateObserver
import app.player.view.dialog.SwitchUserDialogSource
import app.player.view.dialog.DeleteFilesDialogSource
import app.player.view.dialog.PlaylistCreateDialog
import app.player.view.dialog.PlaylistEditDialog
import app.player.view.dialog.UserEditDialog
import app.ui.ViewUtils

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import com.welvovo.rallelor.presentation.views.ScrollAwareFABBehavior
import com.welvovo.neumorphism.NeuBorderedRoundButton

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class ProfileActivity : ProfileActivityBase() {
    /**
     * Obtained lazily through the viewModels delegate, so it is scoped to this activity and kept
     * across configuration changes.
     */
    val viewModel by viewModels<ProfileViewModel>()

    /**
     * Not assigned in this class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: PickerNavigator

    /**
     * Holds every dialog subscription made in onCreate so that onDestroy can cut them all at once.
     */
    private val disposables = CompositeDisposable()

    // 3 and 7 are generated data binding variable ids
    private val playlistItems = OnItemBind<ProfileViewModel.ProfileItem> { itemBinding, _, item ->
        val itemViewModel = item as ProfileViewModel.ProfileItem
        // The cell layout is chosen by subtype: the placeholder gets the library cell and a
        // playlist gets the playlist cell. Both receive the view model as an extra so their cells
        // can call back into it.
        if (itemViewModel is ProfileViewModel.ProfileItem.PlaceholderItem) {
            itemBinding.set(3, R.layout.activity_profile_playlists_cell_library)
            itemBinding.bindExtra(7, viewModel)
        } else if (itemViewModel is ProfileViewModel.ProfileItem.PlaylistItem) {
            itemBinding.set(3, R.layout.activity_profile_playlists_cell)
            itemBinding.bindExtra(7, viewModel)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result that carries data is handled; a cancelled result or null data
            // leaves the selection unchanged.
            navigator.isResultOk(resultCode) && data != null -> {
                when (requestCode) {
                    // request code of the picker
                    1 -> {
                        // If the returned id matches no PlaylistItem, the find yields null and the
                        // chain falls through to the placeholder branch. For example, id 5 with no
                        // playlist 5 selects the placeholder.
                        navigator.getResultId(data)?.let { id: Long ->
                            viewModel.items.value?.find { it is ProfileViewModel.ProfileItem.PlaylistItem && it.playlist.id == id }?.let { viewModel.selectOne(it) }
                        } ?: run {
                            viewModel.items.value?.find { it is ProfileViewModel.ProfileItem.PlaceholderItem }?.let { viewModel.selectOne(it) }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opens the picker with no playlist id, while playlistIdEvent below passes the emitted id.
        ViewUtils.observeEvent(this, viewModel.addToLibraryEvent) {
            navigator.openFileDirPicker(this, null)
        }

        ViewUtils.observeValue(this, viewModel.playlistIdEvent) {
            navigator.openFileDirPicker(this, it)
        }

        ViewUtils.observeEvent(this, viewModel.proceedEvent) {
            disposables.add(Maybe.create(PlaylistCreateDialog(this)).subscribe(ProfileCreateObserver(this)))
        }

        ViewUtils.observeValue(this, viewModel.editUserEvent) {
            disposables.add(Maybe.create(UserEditDialog(it, this)).subscribe(ProfileCredentialsObserver(this)))
        }

        ViewUtils.observeValue(this, viewModel.editPlaylistEvent) {
            // Builds the entity from the edited title, falling back to the stored name when the
            // title is null. The edit observer also receives the original item.
            val entity = Playlist(
                it.playlist.id,
                it.title.get() ?: it.playlist.name,
                it.forUsers.get()
            )
            disposables.add(Maybe.create(PlaylistEditDialog(this, entity)).subscribe(ProfileEditObserver(this, it)))
        }

        ViewUtils.observeValue(this, viewModel.removeRequest) {
            val message = getString(R.string.profile_confirm_delete_playlist, it.title.get())
            // The Single is turned into an Observable for subscribeWith, which returns the
            // subscriber itself so it can be added to disposables.
            disposables.add(Single.create(SwitchUserDialogSource(this, message)).toObservable().subscribeWith(CrashReportingSubscriber(ProfileDeleteConfirmFunction(this, it))))
        }

        ViewUtils.observeEvent(this, viewModel.backEvent) {
            onBackPressedDispatcher.onBackPressed()
        }

        ViewUtils.observeEvent(this, viewModel.finishEvent) {
            // Finishes with no playlist id, while openPlaylistId below finishes with the chosen
            // id.
            navigator.finishWithResult(this, null)
        }

        ViewUtils.observeValue(this, viewModel.openPlaylistId) {
            navigator.finishWithResult(this, it)
        }

        ViewUtils.observeValue(this, viewModel.deleteSongsEvent) {
            disposables.add(Single.create(DeleteFilesDialogSource(this, it.first, it.second)).toObservable().subscribe(ProfileDeleteObserver(this)))
        }

        ViewUtils.observeEvent(this, viewModel.showAddButtonEvent) {
            // The select_button must have CoordinatorLayout params with a ScrollAwareFABBehavior;
            // otherwise these casts throw ClassCastException.
            val behavior = (findViewById<NeuBorderedRoundButton>(R.id.select_button).layoutParams as CoordinatorLayout.LayoutParams).behavior as ScrollAwareFABBehavior
            behavior.show(findViewById(R.id.select_button))
        }

        ViewUtils.observeEvent(this, viewModel.paywallEvent) {
            startActivity(Intent(this, SuscriptionActivity::class.java))
        }

        val binding = DataBindingUtil.setContentView<ActivityProfileBinding>(this, R.layout.activity_profile)
        binding.setViewModel(viewModel)
        binding.setPlaylists(playlistItems)
        // Song cells all use one fixed layout, while the playlist list picks a layout per item
        // through playlistItems.
        binding.setSongs(ItemBinding.of<ProfileViewModel.ProfileItemViewModel>(3, R.layout.activity_profile_songs_cell).bindExtra(7, viewModel))
        // Without a lifecycle owner, LiveData used in the layout bindings would not update the
        // views.
        binding.lifecycleOwner = this
        // Applies the bindings now rather than on the next frame.
        binding.executePendingBindings()
        ViewUtils.runIfNotSet(viewModel.isLoading, ProfileLoadNamesAction(viewModel))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any open dialog subscriptions, and anything added to the composite
        // afterwards is disposed at once.
        disposables.dispose()
    }

    companion object
}
