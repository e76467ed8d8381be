/*
 * Reads device storage for folder browsing and event images. createMediaFile turns a visible
 * directory into a FolderMediaFile and a visible mp3 into a SongMediaFile. listFolderMedia maps a
 * folder's children through it and sorts them by name. listFolders builds the ancestor chain of
 * external storage, and copyFile copies an image into the app's images folder while clearing older
 * entries there.
 */
package app.data.remote

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import app.error.FolderListingException
import app.domain.repositories.FolderMediaSource
import app.ui.ViewUtils
import com.welvovo.rallelor.poko.FolderMediaFile
import com.welvovo.rallelor.poko.MediaFile
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.Calendar

internal class MediaFileRepository(context: Context) : FolderMediaSource {

    private val imageDir = File(context.filesDir, "images")

    private val externalRoot = Environment.getExternalStorageDirectory()

    /**
     * Hidden entries, and anything that is neither a directory nor an mp3, give null, which
     * callers drop.
     */
    private fun createMediaFile(fileObj: File)

            : MediaFile? = if (fileObj.isHidden) null else when {

        // The item count includes only subfolders and mp3 files, and an unreadable folder counts
        // as 0.
        fileObj.isDirectory ->

            FolderMediaFile(

                fileObj.name,

                fileObj.absolutePath,

                fileObj.listFiles()?.filter { child -> child.isDirectory || ViewUtils.isMp3File(child) }?.size ?: 0,

                Calendar.getInstance().apply { timeInMillis = fileObj.lastModified() }

            )



        // The title is the name before its first dot, so a.b.mp3 becomes a, and a name without a
        // dot is kept whole.
        ViewUtils.isMp3File(fileObj) ->

            SongMediaFile(

                fileObj.name.run { indexOf(".").takeIf { it != -1 }?.let { substring(0, it) } ?: this },

                fileObj.absolutePath, fileObj.absolutePath, fileObj.length(),

                try {

                    MediaMetadataRetriever().let { mp3Meta ->

                        try {

                            mp3Meta.setDataSource(fileObj.absolutePath)

                            // A missing key or any thrown error leaves the duration null; release
                            // runs either way.
                            mp3Meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()

                        } finally {

                            mp3Meta.release()

                        }

                    }
                } catch (e: Exception) {

                    null

                },

                Calendar.getInstance().apply { timeInMillis = fileObj.lastModified() }

            )

        else -> null
    }

    override fun listFolderMedia(folder: FolderMediaFile)

            : Observable<List<MediaFile>> = Observable.fromCallable {

        // A missing or unreadable folder lists as empty. Other errors become
        // FolderListingException.
        File(folder.path).listFiles().orEmpty().mapNotNull(this::createMediaFile).sortedWith(MediaFileComparator())

    }.onErrorResumeNext(Observable.error(FolderListingException()))

    override fun listFolders()

            : Observable<List<FolderMediaFile>> = Observable.fromCallable {

        // The walk climbs from external storage to the filesystem root, and reversing the list
        // puts the topmost ancestor first and external storage last.
        var currentFolder = externalRoot

        mutableListOf<FolderMediaFile>().apply {

            try {

                while (true) {

                    // A hidden folder gives null, whose cast throws; the empty catch then ends the
                    // walk and keeps the folders already added.
                    add(createMediaFile(currentFolder) as FolderMediaFile)

                    val parent = currentFolder.parentFile

                    // The filesystem root has a null parent, which ends the loop.
                    if (parent == null || parent.absolutePath == currentFolder.absolutePath) break

                    currentFolder = parent

                }

            } catch (e: Exception) {
            }

        }.reversed()

    }.onErrorResumeNext(Observable.error(FolderListingException()))

    override fun copyFile(file: File): Single<File> = Single.fromCallable {

        imageDir.mkdirs()

        // The name is event- plus the time in milliseconds plus the source extension, so photo.png
        // at 1000 gives event-1000.png; a source without a dot gives a name ending in a bare dot.
        File(imageDir, "event-${System.currentTimeMillis()}.${file.name.substringAfterLast('.', "")}").apply {

            if (file.exists().not()) throw kotlin.io.NoSuchFileException(file = file, reason = "The source file doesn't exist.")

            if (exists()) {

                if (delete().not()) {

                    throw FileAlreadyExistsException(file, this, "Tried to overwrite the destination, but failed to delete it.")

                }

            }

            if (file.isDirectory) {

                if (mkdirs().not()) throw FileSystemException(file, this, "Failed to create target directory.")

            } else {

                parentFile?.mkdirs()

                file.inputStream().use { input ->

                    outputStream().use { output -> input.copyTo(output) }

                }

            }

            (imageDir.listFiles() ?: arrayOf()).forEach {

                // Every other entry in imageDir is deleted, so older event images are removed.
                if (it != this) it.delete()

            }

        }

    }

}
