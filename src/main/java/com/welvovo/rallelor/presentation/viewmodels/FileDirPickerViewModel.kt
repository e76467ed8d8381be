/*
 * Lets the user pick songs from a folder tree. Each folder or song becomes a PickerNode, and
 * loadChildren fetches a folder's contents through childrenSource on an io thread, building nodes
 * recursively. FolderNode.recalculate derives a folder's check state, song count and duration from
 * its children and pushes each change up the parent chain. A folder's children list is kept as the
 * nodes included in the selection, so collectSongs reads the chosen songs straight from it.
 * BreadcrumbRefresher rebuilds the breadcrumb path and reloads the list when a folder is selected.
 */
package com.welvovo.rallelor.presentation.viewmodels

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.domain.usecases.Mapper
import app.model.CheckState
import app.player.view.ProgressObserver
import app.player.view.TrueState
import app.presentation.actions.BaseViewModel
import app.presentation.actions.FileDirFirstItemMapper
import app.presentation.actions.FileDirListUpdateAction
import app.presentation.actions.MediaFileItemMapper
import com.welvovo.rallelor.poko.FolderMediaFile
import com.welvovo.rallelor.poko.MediaFile
import com.welvovo.rallelor.poko.SongMediaFile
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import androidx.databinding.BaseObservable
import app.ui.ViewUtils

class FileDirPickerViewModel(
        val replacePlaylistSongs: Mapper<Pair<Long, List<SongMediaFile>>, Completable>,
        val addToLibrary: Mapper<List<SongMediaFile>, Completable>,
        val foldersSource: Mapper<Unit, Observable<List<FolderMediaFile>>>,
        val childrenSource: Mapper<FolderMediaFile, Observable<List<MediaFile>>>
) : BaseViewModel() {
    @JvmField
    var playlistId: Long? = null
    @JvmField
    val rootNodes = MutableLiveData<List<PickerNode>>()
    @JvmField
    val breadcrumbs = MutableLiveData<List<BreadcrumbItem>>()
    @JvmField
    val selectedNode = MutableLiveData<PickerNode.FolderNode>()
    @JvmField
    val currentNode = MutableLiveData<PickerNode.FolderNode>()
    @JvmField
    val closeEvent = MutableLiveData<TrueState>()
    val savedEvent = MutableLiveData<TrueState>()
    @JvmField
    val songCheckedEvent = MutableLiveData<TrueState>()

    companion object {
        // MediaFile can have only these two direct subtypes, because a when used as an expression
        // without else must be exhaustive. The new node is linked to parent but is not added to
        // parent.children here.
        @JvmStatic
        fun createNode(
                model: FileDirPickerViewModel,
                file: MediaFile,
                parent: FileDirPickerViewModel.PickerNode.FolderNode,
                checkState: CheckState
        ): PickerNode =
                when (file) {
                    is SongMediaFile -> PickerNode.SongNode(parent, file, checkState)
                    is FolderMediaFile -> PickerNode.FolderNode(parent, file, checkState)
                }
    }

    /**
     * checkState and selectedCount are data binding observables, so bound views update when
     * recalculate sets them.
     */
    sealed class PickerNode(initialCheckState: CheckState) : BaseObservable() {
        @JvmField
        val checkState = ObservableField<CheckState>(initialCheckState)
        @JvmField
        val selectedCount = ObservableInt()

        abstract fun getFile(): MediaFile

        class SongNode(@JvmField val parent: FolderNode, @JvmField val song: SongMediaFile, initialCheckState: CheckState) : PickerNode(initialCheckState) {
            override fun getFile() = song
        }

        /**
         * parent is null for a top node. children is filled by loadChildren, and each child's
         * recalculate trims it.
         */
        class FolderNode(@JvmField val parent: FolderNode?, @JvmField val folder: FolderMediaFile, initialCheckState: CheckState) : PickerNode(initialCheckState) {
            @JvmField
            val loading = ObservableBoolean()
            @JvmField
            val totalDuration = ObservableLong()
            @JvmField
            val children = ArrayList<PickerNode>()

            override fun getFile() = folder

            fun recalculate() {
                // Recomputes this folder's state from its children and propagates it to the parent.
                val newCheckState = when {
                            // Worked cases, with folder.childrenCount 3: three children all
                            // CHECKED give CHECKED, two children give INDETERMINATE, and no
                            // children give UNCHECKED.
                            children.size == folder.childrenCount -> when {
                                            // If all child items are listed, we determine the state by the child states.
                                            children.isNotEmpty() && children.all { it.checkState.get() == CheckState.CHECKED } -> CheckState.CHECKED
                                            // This branch is reached only when childrenCount is
                                            // also 0, so a folder with nothing to list counts as
                                            // fully checked.
                                            children.isEmpty() -> CheckState.CHECKED
                                            else -> CheckState.INDETERMINATE
                                        }
                            // Here there are fewer children than childrenCount and none of them
                            // are included, so nothing in this folder is selected.
                            children.isEmpty() -> CheckState.UNCHECKED
                            else -> CheckState.INDETERMINATE
                        }
                if (newCheckState != checkState.get()) {
                    checkState.set(newCheckState)
                }
                // Update the list of nodes that are included in the selection.
                parent?.children?.remove(this)
                // Together with the remove just before it, this keeps the folder in its parent's
                // list at most once and moves it to the end. An UNCHECKED folder drops out of the
                // selection.
                if (checkState.get() != CheckState.UNCHECKED) {
                    parent?.children?.add(this)
                }
                // Update the number of selected songs.
                children.fold(0) { acc, node ->
                    acc + when (node) {
                        is SongNode -> 1
                        is FolderNode -> node.selectedCount.get()
                    }
                }.let {
                    // The fold above counts a song as one and adds a subfolder's own
                    // selectedCount, so two songs plus a subfolder showing 4 give 6.
                    if (it != selectedCount.get()) {
                        selectedCount.set(it)
                    }
                }
                // Update the total duration of the selected songs.
                children.fold(0L) { acc, node ->
                    acc + when (node) {
                        is SongNode -> node.song.duration ?: 0L
                        is FolderNode -> node.totalDuration.get()
                    }
                }.let {
                    // Songs with a null duration add 0, and subfolders add their totalDuration, so
                    // the sum covers every nested song. After this, recalculate runs on the
                    // parent, repeating up to the top node.
                    if (it != totalDuration.get()) {
                        totalDuration.set(it)
                    }
                }
                // Now inform parent about changes on this folder.
                parent?.recalculate()
            }
        }
    }

    sealed class BreadcrumbItem : BaseObservable() {
        class RootBreadcrumb : BreadcrumbItem()
        class FolderBreadcrumb(@JvmField val folder: PickerNode.FolderNode) : BreadcrumbItem()
        class CurrentBreadcrumb(@JvmField val folder: PickerNode.FolderNode) : BreadcrumbItem()
    }

    fun selectFolder(folder: PickerNode.FolderNode) {
        // The refresh is handed to ViewUtils.runIfNotSet together with isLoading, the same flag
        // given to the load's ProgressObserver.
        ViewUtils.runIfNotSet(isLoading, BreadcrumbRefresher(this, folder))
    }

    /**
     * selectFolder runs this refresher, which publishes the node as currentNode, rebuilds the
     * breadcrumbs and then loads that folder's contents.
     */
    class BreadcrumbRefresher(val owner: FileDirPickerViewModel, val parentGroup: PickerNode.FolderNode) : () -> Unit {
        override fun invoke() = with(owner) {
            val folder = parentGroup
            currentNode.setValue(folder)
            val breadcrumbs = arrayListOf<BreadcrumbItem>()
            currentNode.value?.let { currentFolder ->
                breadcrumbs.add(0, BreadcrumbItem.CurrentBreadcrumb(currentFolder))
                var parentFolder = currentFolder.parent
                // Example: for a path R > A > B with B selected, the list becomes RootBreadcrumb,
                // FolderBreadcrumb(A), CurrentBreadcrumb(B). The top node R has no parent, so the
                // loop skips it and RootBreadcrumb stands for it. Selecting R itself gives
                // RootBreadcrumb, CurrentBreadcrumb(R).
                while (parentFolder != null && parentFolder.parent != null) {
                    breadcrumbs.add(0, BreadcrumbItem.FolderBreadcrumb(parentFolder))
                    parentFolder = parentFolder.parent
                }
                breadcrumbs.add(0, BreadcrumbItem.RootBreadcrumb())
            }
            this.breadcrumbs.setValue(breadcrumbs)

            // Contents are fetched on an io thread, mapped by MediaFileItemMapper and delivered to
            // FileDirListUpdateAction through a ProgressObserver tied to isLoading and errorEvent.
            childrenSource
                    .apply(folder.folder)
                    .subscribeOn(Schedulers.io())
                    .map(MediaFileItemMapper(this@BreadcrumbRefresher))
                    .subscribe(ProgressObserver(isLoading, errorEvent, onNext = FileDirListUpdateAction(this@BreadcrumbRefresher)))
        }
    }

    fun expandFolder(node: PickerNode.FolderNode, onComplete: () -> Unit) {
        node.children.clear()
        // Children were just cleared, so recalculate on an UNCHECKED folder sees none and removes
        // the folder from its parent's selection. A folder with childrenCount 0 becomes CHECKED
        // again by the rule in recalculate.
        if (node.checkState.get() == CheckState.UNCHECKED) {
            node.recalculate()
            onComplete()
        } else {
            ViewUtils.runIfNotSet(isLoading) {
                // The load starts at depth 0 for this node. Its result is observed on the main
                // thread, and onComplete is passed to the ProgressObserver instead of being called
                // here.
                loadChildren(node, 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProgressObserver(isLoading, errorEvent, onComplete = onComplete))
            }
        }
    }

    /**
     * A tap on a folder's check box: the folder flips between checked and unchecked, and a checked
     * folder loads all its songs.
     */
    fun onCheckClick(node: PickerNode.FolderNode, onComplete: () -> Unit) {
        // CHECKED and INDETERMINATE both turn into UNCHECKED. Only UNCHECKED turns into CHECKED,
        // which makes expandFolder reload the whole folder.
        node.checkState.set(if (node.checkState.get() == CheckState.UNCHECKED) CheckState.CHECKED else CheckState.UNCHECKED)
        expandFolder(node, onComplete)
    }

    /**
     * Checks the whole folder and loads all its songs.
     */
    fun loadFolder(node: PickerNode.FolderNode, onComplete: () -> Unit) {
        node.checkState.set(CheckState.CHECKED)
        expandFolder(node, onComplete)
    }

    fun collectSongs(folder: PickerNode.FolderNode): List<SongMediaFile> {
        val songs = ArrayList<SongMediaFile>()
        // This walks the tree depth-first in list order. Only included nodes sit in children, so
        // the result follows the current selection.
        folder.children.forEach { child ->
            when (child) {
                is PickerNode.SongNode -> songs.add(child.song)
                is PickerNode.FolderNode -> collectSongs(child).let { songs.addAll(it) }
            }
        }
        return songs
    }

    @Suppress("UNCHECKED_CAST")
    fun loadChildren(parent: PickerNode.FolderNode, depth: Int): Observable<List<PickerNode>> {
        // depth counts levels below the folder passed in at 0. A nested folder whose own load
        // would start at depth 10 gets an empty stream, so the mapper emits nothing for it and it
        // is left out of its parent's loaded list.
        return if (depth > 9) {
            Observable.empty()
        } else {
            val mapper = io.reactivex.functions.Function<Any, Observable<PickerNode>> { item ->
                val childNode = createNode(this, item as MediaFile, parent, CheckState.CHECKED) // Check all by default
                when (childNode) {
                    is PickerNode.FolderNode -> loadChildren(childNode, depth + 1).map(FileDirFirstItemMapper(childNode)) as Observable<PickerNode>
                    is PickerNode.SongNode -> Observable.just<PickerNode>(childNode)
                }
            }
            // Up to 5 folders are loaded at the same time.
            childrenSource.apply(parent.folder).subscribeOn(Schedulers.io())
                    .flatMapIterable(ListCaster)
                    .flatMap(mapper, 5)
                    .toList(16)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { loaded ->
                        parent.children.clear()
                        // On the main thread the loaded nodes replace the children, and
                        // recalculate pushes the new state, count and duration up to the top node.
                        // Nested folders have already run this step, because their streams
                        // complete first.
                        parent.children.addAll(loaded)
                        parent.recalculate()
                        loaded as List<PickerNode>
                    }
                    .toObservable()
        }
    }
}
