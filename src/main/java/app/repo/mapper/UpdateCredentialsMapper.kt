/*
 * Splits a Pair of two Strings into name and password; a blank password, such as "" or "  ", sends
 * only the name to setUserName, and any other password sends both to setCredentials.
 */
package app.repo.mapper

import app.domain.repositories.CredentialsStore
import app.domain.usecases.Mapper

class UpdateCredentialsMapper(private val repository: CredentialsStore) : Mapper<Any, Any> {
    override fun apply(data: Any): Any {
        val pair = data as Pair<*, *>
        val name = pair.first as String
        val password = pair.second as String
        return if (password.isBlank()) {
            repository.setUserName(name)
        } else {
            repository.setCredentials(name, password)
        }
    }
}
