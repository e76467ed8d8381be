/*
 * Browses a tree of folder and song nodes held by the view model and ends with a result when the
 * view model reports a save. onCreate first ties view-model events to back handling, the select
 * button and the navigator. It then binds the layout, giving the folder list and the breadcrumb
 * bar a layout per item type. It starts the folder load only once the storage read permission is
 * held. Back presses and close events step up to the parent folder, and the screen closes only
 * from a node that has no parent.
 */
package com.welvovo.rallelor.presentation.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.rallelor.databinding.ActivityFileDirPickerBinding
import app.player.view.PickerNavigator
import app.presentation.actions.FolderLoadAction
import app.di.activity.FileDirPickerActivityBase
import app.rallelor.player.R
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel
import com.welvovo.rallelor.presentation.views.ScrollAwareFABBehavior
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.welvovo.neumorphism.NeuBorderedRoundButton
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class FileDirPickerActivity : FileDirPickerActivityBase() {
    /**
     * The saved event uses this, so it must be set before that event fires, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: PickerNavigator
    private val viewModel: FileDirPickerViewModel by viewModels()

    /**
     * Read from the launching intent on first use. It is null when there is no playlist_id extra,
     * and -1 comes back only if the extra is present but not stored as a Long.
     */
    private val playlistId: Long? by lazy {
        if (intent.hasExtra("playlist_id"))
            intent.getLongExtra("playlist_id", -1)
        else null
    }

    /**
     * The elvis branch runs only when there is no current node or no parent, so while a parent
     * exists a back press never closes the screen, even if runIfNotSet does nothing.
     */
    override fun onBackPressed() {
        // Go up one folder while there is a parent, otherwise leave the screen
        viewModel.currentNode.value?.parent?.also { parent ->
            ViewUtils.runIfNotSet(viewModel.isLoading, FileDirPickerViewModel.BreadcrumbRefresher(viewModel, parent))
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A close event goes through the same back handling: up one folder if there is a parent,
        // otherwise the screen closes.
        ViewUtils.observeEvent(this, viewModel.closeEvent) { onBackPressed() }

        ViewUtils.observeEvent(this, viewModel.savedEvent) { navigator.finishWithResult(this, playlistId) }

        // The select button must sit in a CoordinatorLayout whose behaviour is a
        // ScrollAwareFABBehavior, or one of the casts throws.
        ViewUtils.observeEvent(this, viewModel.songCheckedEvent) {
            findViewById<NeuBorderedRoundButton>(R.id.select_button).apply {
                val behavior = (this.layoutParams as CoordinatorLayout.LayoutParams).behavior
                (behavior as ScrollAwareFABBehavior).show(this)
            }
        }

        (DataBindingUtil.setContentView<ActivityFileDirPickerBinding>(this, R.layout.activity_file_dir_picker)).apply {
            viewModel = this@FileDirPickerActivity.viewModel
            // Folders and songs share a variable id, and each also gets the view model as extra 7,
            // so a cell layout has both its item and the view model. The breadcrumb bar below
            // follows the same pattern.
            entriesObservable = object : OnItemBind<FileDirPickerViewModel.PickerNode> {

                override fun onItemBind(
                    binder: ItemBinding<*>,
                    viewType: Int,
                    item: FileDirPickerViewModel.PickerNode
                ) {
                    when (item) {
                        is FileDirPickerViewModel.PickerNode.FolderNode -> {
                            binder.variableId(3)
                            binder.layoutRes(R.layout.activity_file_dir_picker_cell_folder)
                            binder.bindExtra(7, this@FileDirPickerActivity.viewModel)
                        }

                        is FileDirPickerViewModel.PickerNode.SongNode -> {
                            binder.variableId(3)
                            binder.layoutRes(R.layout.activity_file_dir_picker_cell_audio)
                            binder.bindExtra(7, this@FileDirPickerActivity.viewModel)
                        }
                    }
                }
            }

            pendingObservable = object : OnItemBind<FileDirPickerViewModel.BreadcrumbItem> {
                override fun onItemBind(
                    binder: ItemBinding<*>,
                    viewType: Int,
                    item: FileDirPickerViewModel.BreadcrumbItem
                ) {
                    when (item) {
                        is FileDirPickerViewModel.BreadcrumbItem.RootBreadcrumb -> {
                            binder.variableId(3)
                            binder.layoutRes(R.layout.activity_file_dir_picker_cell_topbar_header)
                            binder.bindExtra(7, this@FileDirPickerActivity.viewModel)
                        }
                        is FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb -> {
                            binder.variableId(3)
                            binder.layoutRes(R.layout.activity_file_dir_picker_cell_topbar_folder)
                            binder.bindExtra(7, this@FileDirPickerActivity.viewModel)
                        }
                        is FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb -> {
                            binder.variableId(3)
                            binder.layoutRes(R.layout.activity_file_dir_picker_cell_topbar_current)
                            binder.bindExtra(7, this@FileDirPickerActivity.viewModel)
                        }
                    }
                }


            }
            // This is set after the variables so that LiveData read in the layout follows this
            // activity's lifecycle. executePendingBindings then applies the bindings at once
            // rather than on the next frame.
            setLifecycleOwner(this@FileDirPickerActivity)
            executePendingBindings()
        }

        // If the permission is held, the load starts now. If it is missing and no rationale is
        // due, request code 1 is raised and the load waits for onRequestPermissionsResult. If a
        // rationale is due, neither happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // playlistId reaches the view model before FolderLoadAction runs, in the same order as
            // in onRequestPermissionsResult.
            viewModel.playlistId = playlistId
            ViewUtils.runIfNotSet(viewModel.isLoading, FolderLoadAction(viewModel))
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                // An empty grantResults, as when the request is interrupted, counts as a refusal
                // and closes the screen.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    viewModel.playlistId = playlistId
                    ViewUtils.runIfNotSet(viewModel.isLoading, FolderLoadAction(viewModel))
                } else finish()
            }
        }
    }

    companion object
}
