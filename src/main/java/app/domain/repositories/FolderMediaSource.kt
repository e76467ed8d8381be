package app.domain.repositories

import com.welvovo.rallelor.poko.FolderMediaFile
import com.welvovo.rallelor.poko.MediaFile

import i.a.j_2
import i.a.n_2

import java.io.File

interface FolderMediaSource {
    fun listFolders(): j_2<List<FolderMediaFile>>
    fun listFolderMedia(folder: FolderMediaFile): j_2<List<MediaFile>>
    fun copyFile(file: File): n_2<File>
}
