/*
 * Stores a single AppEvent in player preferences as one JSON string: saveEvent encodes its title
 * and image path, and observeEvent decodes them back.
 */
package app.data.remote

import app.data.local.PlayerPreferences
import app.domain.repositories.EventRepository
import app.model.AppEvent
import com.welvovo.rallelor.data.local.poko.AppEventLocal
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class AppEventStore(private val eventPrefs: PlayerPreferences) :

    EventRepository {

    /**
     * When nothing is stored, the Maybe completes empty, so the Observable finishes without
     * emitting any event.
     */
    override fun observeEvent(): Observable<AppEvent> = Maybe.fromCallable {

        eventPrefs.prefs.getString("app_event", null)

            ?.let { Json.decodeFromString<AppEventLocal?>(it) }

            ?.let { AppEvent(it.title, File(it.image)) }

    }.cast(AppEvent::class.java).toObservable()


    /**
     * Overwrites the single stored event. The image is kept as an absolute path so observeEvent
     * can rebuild the File.
     */
    override fun saveEvent(event: AppEvent) : Completable = Completable.fromAction {

        // A null title or image throws inside fromAction, so the Completable fails before anything
        // is written.
        eventPrefs.prefs.edit().putString("app_event",

            Json.encodeToString(AppEventLocal(event.title!!, event.image!!.absolutePath))

        ).apply()
    }

}
