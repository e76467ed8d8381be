/*
 * Lists a folder file's media through the FolderMediaSource and returns the result untyped.
 */
package app.domain.usecases

import app.domain.repositories.FolderMediaSource
import com.welvovo.rallelor.poko.FolderMediaFile

class FolderFileMapper(
  private val source: FolderMediaSource
) : Mapper<FolderMediaFile, Any?> {
  override fun apply(data: FolderMediaFile): Any? = source.listFolderMedia(data)
}
