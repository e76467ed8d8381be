/*
 * Unpacks a Pair of two Strings and passes first, then second, to CredentialsStore.setCredentials;
 * a non-Pair or non-String element throws ClassCastException.
 */
package app.repo.mapper

import app.domain.repositories.CredentialsStore
import app.domain.usecases.Mapper

class SaveCredentialsMapper(private val repository: CredentialsStore) : Mapper<Any, Any> {
    override fun apply(data: Any): Any {
        val pair = data as Pair<*, *>
        return repository.setCredentials(pair.first as String, pair.second as String)
    }
}
