/*
 * Exposes the folder media source's folder listing as a Mapper taking Unit, like the other
 * parameterless use cases.
 */
package app.domain.usecases

import app.domain.repositories.FolderMediaSource

class FolderListMapper(private val source: FolderMediaSource) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call returns listFolders().
   */
  override fun apply(data: Unit): Any? = source.listFolders()
}
