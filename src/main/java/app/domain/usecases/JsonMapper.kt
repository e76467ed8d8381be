package app.domain.usecases

import app.domain.repositories.PlayerControls

class JsonMapper(
  private val source: PlayerControls
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call starts playback through play().
   */
  override fun apply(data: Unit): Any? = source.play()
}
