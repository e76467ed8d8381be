package app.domain.usecases

import app.domain.repositories.PlayerControls

class FlagMapper(private val source: PlayerControls) : Mapper<Boolean, Any?> {
  /**
   * The flag goes to setLooping unchanged; its result is returned as is.
   */
  override fun apply(data: Boolean): Any? = source.setLooping(data)
}
