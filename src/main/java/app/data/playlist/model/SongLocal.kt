package app.data.playlist.model

import com.welvovo.rallelor.poko.SongMediaFile
import java.util.Calendar

data class SongLocal(
    @JvmField val path: String?,
    @JvmField val name: String?,
    @JvmField val fileSize: Long,
    @JvmField val duration: Long?,
    @JvmField val updateDate: Calendar?
) {
    /**
     * path fills both path and id: local songs are known by their path.
     */
    fun toSongMediaFile(): SongMediaFile {
        return SongMediaFile(
            name = name!!,
            path = path!!,
            id = path, // local songs use their path as id
            fileSize = fileSize,
            duration = duration,
            updateDate = updateDate!!
        )
    }
    companion object
}
