/*
 * Passes a String input to CredentialsStore.checkPassword and returns its result unchanged; any
 * other input type throws ClassCastException.
 */
package app.repo.mapper

import app.domain.repositories.CredentialsStore
import app.domain.usecases.Mapper

class CheckPasswordMapper(private val repository: CredentialsStore) : Mapper<Any, Any> {
    override fun apply(data: Any): Any {
        val key = data as String
        return repository.checkPassword(key)
    }
}
