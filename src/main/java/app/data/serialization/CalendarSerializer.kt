/*
 * Writes a Calendar as a UTC timestamp string to whole seconds, and parses such strings back into
 * a new Calendar; both directions lock one shared formatter.
 */
package app.data.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object CalendarSerializer : KSerializer<Calendar> {
    /**
     * The quoted Z is plain text; the UTC zone setting is what makes times UTC.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Calendar", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Calendar) {
        // The formatter keeps state while it works, so one thread at a time uses it.
        encoder.encodeString(synchronized(dateFormat) { dateFormat.format(value.time) })
    }

    override fun deserialize(decoder: Decoder): Calendar {
        // parse throws ParseException when the start of the text doesn't match the pattern.
        val date = synchronized(dateFormat) { dateFormat.parse(decoder.decodeString()) }
        // The Calendar uses the default zone but keeps the parsed instant, with zero milliseconds.
        return Calendar.getInstance().apply {
            clear()
            time = date
        }
    }
}
