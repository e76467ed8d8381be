// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served): asks the system for an image
// with an ACTION_GET_CONTENT intent that another app answers, copies the chosen image into the
// cache folder and hands that file to the callback. Only the members the app calls.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

enum class MediaSource { DOCUMENTS }

class MediaFile(val uri: Uri, val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
    open fun onCanceled(source: MediaSource) {}
    open fun onImagePickerError(error: Throwable, source: MediaSource) {}
}

class EasyImage private constructor(private val context: Context, private val allowMultiple: Boolean, private val chooserTitle: String) {

    /**
     * Offers only content pickers, without the camera option that EasyImage's chooser adds.
     */
    fun openChooser(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), REQUEST_CODE)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callback: DefaultCallback) {
        if (requestCode != REQUEST_CODE) return
        // Only the single data URI is read, so a multiple selection yields one file, unlike
        // EasyImage, which also reads the clip data.
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback.onCanceled(MediaSource.DOCUMENTS)
            return
        }
        try {
            val file = File(context.cacheDir, "picked-${System.currentTimeMillis()}")
            activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            callback.onMediaFilesPicked(arrayOf(MediaFile(uri, file)), MediaSource.DOCUMENTS)
        } catch (error: Exception) {
            callback.onImagePickerError(error, MediaSource.DOCUMENTS)
        }
    }

    class Builder(private val context: Context) {
        private var allowMultiple = false
        private var chooserTitle = ""

        fun allowMultiple(allow: Boolean) = apply { allowMultiple = allow }
        fun setChooserTitle(title: String) = apply { chooserTitle = title }
        fun build() = EasyImage(context, allowMultiple, chooserTitle)
    }

    companion object {
        const val REQUEST_CODE = 34961
    }
}
