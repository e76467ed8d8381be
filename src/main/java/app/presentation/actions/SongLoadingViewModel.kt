/*
 * Turns the player status stream into LiveData once refresh is called. Each status is posted raw
 * to songs and as a flat list to items: upcoming songs, then a header with the playlist name, then
 * playlist songs. One subscription at a time is kept in currentJob. refresh disposes the previous
 * subscription and onCleared disposes the current one. Subclasses react through onSongsLoaded.
 */
package app.presentation.actions

import androidx.lifecycle.MutableLiveData
import app.domain.CrashReportingSubscriber
import app.domain.usecases.Mapper
import app.model.PlayerStatus
import app.player.view.ProgressObserver
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

open class SongLoadingViewModel(val source: Mapper<Unit, Flowable<PlayerStatus>>) : BaseViewModel() {
    var currentJob: CrashReportingSubscriber<PlayerStatus>? = null
    @JvmField
    val songs = MutableLiveData<PlayerStatus>()
    @JvmField
    val items = MutableLiveData<List<ListItem>>()
    override fun onCleared() {
        currentJob?.dispose()
        currentJob = null
    }

    open fun refresh() {
        currentJob?.dispose()
        val observer = ProgressObserver<PlayerStatus>(isLoading, errorEvent, onNext = { status: PlayerStatus ->
            songs.postValue(status)
            val shownIds = items.value?.filterIsInstance<ListItem.SongItem>()?.map { it.song.id }
            // Rebuild the list only when the shown song ids differ from the new ones
            if (shownIds != status.nextSongs.orEmpty().map { it.id } + status.playlistSongs.orEmpty().map { it.id }) {
                val topItems: List<ListItem> = status.nextSongs.orEmpty().map { ListItem.SongItem(it) }
                val bottomItems: List<ListItem> = status.playlistSongs.orEmpty().map { ListItem.SongItem(it) }
                // For next songs [a, b], playlist songs [c] and playlist name Mix, items becomes
                // [Song a, Song b, Header Mix, Song c].
                items.postValue(topItems + ListItem.HeaderItem(status.playlistName) + bottomItems)
            }
            onSongsLoaded(status)
        })
        currentJob = observer
        // Passing true to subscribeOn also sends downstream requests upstream on the io scheduler.
        source.apply(Unit).subscribeOn(Schedulers.io(), true).subscribe(observer)
    }

    /**
     * Runs for every status, after songs and, when needed, items have been posted.
     */
    open fun onSongsLoaded(status: PlayerStatus) {}
    sealed class ListItem {
        class HeaderItem(@JvmField val title: String?) : ListItem()
        class SongItem(@JvmField val song: SongMediaFile) : ListItem()
    }
}
