package app.repo.mapper

import app.domain.repositories.CredentialsStore
import app.domain.usecases.Mapper

class UpdateCredentialsMapper(private val repository: CredentialsStore) : Mapper<Any, Any> {
    override fun apply(t: Any): Any {
        val pair = t as Pair<*, *>
        val key = pair.first as String
        val value = pair.second as String
        return if (value.isBlank()) {
            repository.setUserName(key)
        } else {
            repository.setCredentials(key, value)
        }
    }
}
