/*
 * Ignores its input and returns whatever CredentialsStore.hasCredentials yields, so the caller may
 * pass any value.
 */
package app.repo.mapper

import app.domain.repositories.CredentialsStore
import app.domain.usecases.Mapper

class HasCredentialsMapper(private val repository: CredentialsStore) : Mapper<Any, Any> {
    override fun apply(data: Any): Any {
        return repository.hasCredentials()
    }
}
