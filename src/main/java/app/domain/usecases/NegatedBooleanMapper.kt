package app.domain.usecases

import app.domain.repositories.PlayerControls

class NegatedBooleanMapper(
  private val source: PlayerControls
) : Mapper<Boolean, Any?> {
  /**
   * The flag goes to setRepeat unchanged, without being negated here.
   */
  override fun apply(data: Boolean): Any? = source.setRepeat(data)
}
