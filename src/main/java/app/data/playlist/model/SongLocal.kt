package app.data.playlist.model

import com.welvovo.rallelor.poko.SongMediaFile
import java.util.Calendar

data class SongLocal(
    val path: String?,
    val name: String?,
    val fileSize: Long,
    val duration: Long?,
    val updateDate: Calendar?
) {
    /**
     * path fills both path and uri, so a null path leaves both null.
     */
    fun toSongMediaFile(): SongMediaFile {
        return SongMediaFile(
            name = name,
            path = path,
            uri = path, // local songs use their path as URI
            fileSize = fileSize,
            duration = duration,
            updateDate = updateDate
        )
    }
    companion object
}
