package app.model

import java.io.File

/**
 * An event with a title and an image.
 */
data class AppEvent(@JvmField val title: String?, @JvmField val image: File?) {
}
