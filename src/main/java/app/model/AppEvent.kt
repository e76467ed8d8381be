package app.model

import java.io.File

/**
 * An event with a title and an image.
 */
data class AppEvent(val title: String?, val image: File?) {
}
