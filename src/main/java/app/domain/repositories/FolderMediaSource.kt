/*
 * Contract for browsing media folders and their files as streams, and for copying a single file.
 */
package app.domain.repositories

import com.welvovo.rallelor.poko.FolderMediaFile
import com.welvovo.rallelor.poko.MediaFile

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

interface FolderMediaSource {
    fun listFolders(): Observable<List<FolderMediaFile>>
    fun listFolderMedia(folder: FolderMediaFile): Observable<List<MediaFile>>
    fun copyFile(file: File): Single<File>
}
