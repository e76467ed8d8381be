/*
 * Parses stored timestamp text into a Calendar with one shared formatter fixed to UTC and the US
 * locale, so the result does not depend on the device's zone or language.
 */
package app.player.core.data.playlist

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Converts between Calendar and the text that songs.updated_at holds. A null stays null.
 */
object TimestampConverter {
    @JvmField
    val DATE_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        // The trailing Z is only a quoted literal, so without this line the text would be read in
        // the device's local zone.
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun fromString(value: String?): Calendar? = value?.let {
        // The formatter keeps state while it works, so one thread at a time uses it (the DAO's
        // writes lock it too).
        Calendar.getInstance().apply { time = synchronized(DATE_FORMAT) { DATE_FORMAT.parse(it) }!! }
    }
}
