package com.welvovo.rallelor.presentation.viewmodels

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.domain.usecases.Mapper
import app.main.core.model.CheckState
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
import i.a.w.c.g_2

class FileDirPickerViewModel(
        val songsByFolder: Mapper<Pair<Long, List<SongMediaFile>>, Completable>,
        val songsSink: Mapper<List<SongMediaFile>, Completable>,
        val foldersSource: Mapper<Unit, Observable<List<FolderMediaFile>>>,
        val childrenSource: Mapper<FolderMediaFile, Observable<List<MediaFile>>>
) : BaseViewModel() {
    var folderId: Long? = null
    val rootNodes = MutableLiveData<List<PickerNode>>()
    val breadcrumbs = MutableLiveData<List<BreadcrumbItem>>()
    val selectedNode = MutableLiveData<PickerNode.FolderNode>()
    val currentNode = MutableLiveData<PickerNode.FolderNode>()
    val loadingState = MutableLiveData<TrueState>()
    val emptyState = MutableLiveData<TrueState>()
    val errorState = MutableLiveData<TrueState>()

    companion object {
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

    sealed class PickerNode(initialCheckState: CheckState) : g.k.a() {
        val checkState = ObservableField<CheckState>(initialCheckState)
        val selectedCount = ObservableInt()

        abstract fun getFile(): MediaFile

        class SongNode(val parent: FolderNode, val song: SongMediaFile, initialCheckState: CheckState) : PickerNode(initialCheckState) {
            override fun getFile() = song
        }

        class FolderNode(val parent: FolderNode?, val folder: FolderMediaFile, initialCheckState: CheckState) : PickerNode(initialCheckState) {
            val childNodes = ObservableBoolean()
            val totalDuration = ObservableLong()
            val children = ArrayList<PickerNode>()

            override fun getFile() = folder

            /**
             * Folder children hold only selected nodes, so Completable full count means everything is
             * selected. With three items: three selected means CHECKED, two means INDETERMINATE,
             * none means UNCHECKED.
             */
            fun recalculate() {
                // Recomputes this folder's state from its children and propagates it to the parent.
                val newCheckState = when {
                            children.size == folder.childrenCount -> when {
                                            // If all child items are listed, we determine the state by the child states.
                                            children.isNotEmpty() && children.all { it.checkState.f == CheckState.CHECKED } -> CheckState.CHECKED
                                            // A folder with no items at all counts as fully
                                            // selected.
                                            children.isEmpty() -> CheckState.CHECKED
                                            else -> CheckState.INDETERMINATE
                                        }
                            children.isEmpty() -> CheckState.UNCHECKED
                            else -> CheckState.INDETERMINATE
                        }
                // The state is written and triggered only on Completable real change, so an unchanged
                // recompute sends nothing.
                if (newCheckState != checkState.f) {
                    checkState.f = newCheckState
                    checkState.f()
                }
                // Update the list of nodes that are included in the selection.
                parent?.children?.remove(this)
                if (checkState.f != CheckState.UNCHECKED) {
                    parent?.children?.add(this)
                }
                // Update the number of selected songs.
                children.fold(0) { acc, node ->
                    acc + when (node) {
                        is SongNode -> 1
                        is FolderNode -> node.selectedCount.f
                    }
                }.let {
                    if (it != selectedCount.f) {
                        selectedCount.f = it
                        selectedCount.f()
                    }
                }
                // Update the total duration of the selected songs.
                children.fold(0L) { acc, node ->
                    acc + when (node) {
                        is SongNode -> node.song.duration ?: 0L
                        is FolderNode -> node.totalDuration.f
                    }
                }.let {
                    if (it != totalDuration.f) {
                        totalDuration.f = it
                        totalDuration.f()
                    }
                }
                // Now inform parent about changes on this folder.
                parent?.recalculate()
            }
        }
    }

    sealed class BreadcrumbItem : g.k.a() {
        class RootBreadcrumb : BreadcrumbItem()
        class FolderBreadcrumb(val folder: PickerNode.FolderNode) : BreadcrumbItem()
        class CurrentBreadcrumb(val folder: PickerNode.FolderNode) : BreadcrumbItem()
    }

    fun selectFolder(folder: PickerNode.FolderNode) {
        b.d.a.c.a.w(isLoading) {
            currentNode.i(folder)
            val breadcrumbs = arrayListOf<BreadcrumbItem>()
            currentNode.d()?.let { currentFolder ->
                breadcrumbs.add(0, BreadcrumbItem.CurrentBreadcrumb(currentFolder))
                var parentFolder = currentFolder.parent
                // The loop stops before the folder with no parent, which the RootBreadcrumb stands
                // for. For Root > A > B it gives Root, A, then B as current.
                while (parentFolder != null && parentFolder.parent != null) {
                    breadcrumbs.add(0, BreadcrumbItem.FolderBreadcrumb(parentFolder))
                    parentFolder = parentFolder.parent
                }
                breadcrumbs.add(0, BreadcrumbItem.RootBreadcrumb())
            }
            this.breadcrumbs.j(breadcrumbs)

            childrenSource
                    .apply(folder.folder)
                    .k(Schedulers.io())
                    .h(MediaFileItemMapper(this))
                    .d(ProgressObserver(isLoading, errorEvent, onNext = FileDirListUpdateAction(this)))
        }
    }

    fun expandFolder(node: PickerNode.FolderNode, onComplete: () -> Unit) {
        // An unchecked folder loads nothing. With its children cleared, recalculate leaves it
        // unchecked unless it has no items, and onComplete runs at once.
        node.children.clear()
        if (node.checkState.f == CheckState.UNCHECKED) {
            node.recalculate()
            onComplete()
        } else {
            b.d.a.c.a.w(isLoading) {
                loadChildren(node, 0)
                        .i(AndroidSchedulers.mainThread())
                        .d(ProgressObserver(isLoading, errorEvent, onComplete = onComplete))
            }
        }
    }

    /**
     * This walks only the selected nodes, in depth-first order, including songs inside nested
     * selected folders.
     */
    fun collectSongs(folder: PickerNode.FolderNode): List<SongMediaFile> {
        val songs = ArrayList<SongMediaFile>()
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
        // Loading stops past depth 9, so at most ten levels below the starting folder are read.
        return if (depth > 9) {
            i.a.w.e.e.c.e as Observable<List<PickerNode>>
        } else {
            val files = i.a.w.e.e.f_2<List<MediaFile>, Any>(
                    childrenSource.apply(parent.folder).k(Schedulers.io()),
                    ListCaster
            )
            val mapper = i.a.v.f_2<Any, Observable<PickerNode>> { item ->
                val childNode = createNode(this, item as MediaFile, parent, CheckState.CHECKED) // Check all by default
                when (childNode) {
                    is PickerNode.FolderNode -> loadChildren(childNode, depth + 1).h(FileDirFirstItemMapper(childNode))
                    is PickerNode.SongNode -> i.a.w.e.e.k_2<PickerNode>(childNode)
                }
            }
            // Up to 5 folders are loaded at the same time.
            val bufferSize = i.a.d.e_3
            i.a.w.b.b_2.a(5, "maxConcurrency")
            i.a.w.b.b_2.a(bufferSize, "bufferSize")
            val nodes: Observable<PickerNode> = if ((files as Any) is g_2<*>) {
                val value = (files as g_2<*>).call()
                if (value == null) i.a.w.e.e.c.e as Observable<PickerNode> else i.a.w.e.e.p_2(value, mapper)
            } else {
                i.a.w.e.e.e(files, mapper, false, 5, bufferSize)
            }
            i.a.w.b.b_2.a(16, "capacityHint")
            val list = i.a.w.e.e.s<PickerNode, MutableList<PickerNode>>(nodes, 16)
            val mainThread = AndroidSchedulers.mainThread()
            i.a.w.e.f.e(list, mainThread)
                    .d(i.a.v.f_2<MutableList<PickerNode>, List<PickerNode>> { loaded ->
                        parent.children.clear()
                        parent.children.addAll(loaded)
                        parent.recalculate()
                        loaded
                    })
                    .g()
        }
    }
}
