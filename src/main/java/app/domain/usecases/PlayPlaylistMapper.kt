/*
 * Adapts the player's play-a-playlist command to a Mapper whose only input is the playlist id.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class PlayPlaylistMapper(
  private val source: PlayerControls
) : Mapper<Long, Any?> {
  /**
   * The Long is handed unchanged to playPlaylist as the playlist id.
   */
  override fun apply(data: Long): Any? = source.playPlaylist(data)
}
