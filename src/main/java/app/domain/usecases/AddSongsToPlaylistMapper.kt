/*
 * Adapts addSongsToPlaylist to the single-argument Mapper interface by packing the playlist id and
 * the song strings into one Pair.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class AddSongsToPlaylistMapper(
    private val source: PlaylistRepository
) : Mapper<Pair<Long, List<String>>, Any?> {
  /**
   * The first value is the playlist id, the second the songs to add.
   */
  override fun apply(data: Pair<Long, List<String>>): Any? = source.addSongsToPlaylist(playlistId = data.first, songs = data.second)
}
