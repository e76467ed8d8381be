/*
 * Orders media files by name using compareValues, which places null names first.
 */
package app.data.remote

import com.welvovo.rallelor.poko.MediaFile
import java.util.Comparator

class MediaFileComparator<T : MediaFile> : Comparator<T> {
    override fun compare(c1: T, c2: T) = compareValues(c1.name, c2.name)
}
