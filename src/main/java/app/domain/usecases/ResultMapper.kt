package app.domain.usecases

import app.domain.repositories.MediaRepositoryGateway

class ResultMapper(
  private val source: MediaRepositoryGateway
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call returns observeItems().
   */
  override fun apply(data: Unit) = source.observeItems()
}
