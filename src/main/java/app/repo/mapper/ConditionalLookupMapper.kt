package app.repo.mapper

import app.domain.repositories.PreferenceStore
import app.domain.usecases.Mapper

class ConditionalLookupMapper(private val repository: PreferenceStore) : Mapper<Any, Any> {
    override fun apply(t: Any): Any {
        val pair = t as Pair<*, *>
        val key = pair.first as String
        val value = pair.second as String
        return if (value.isBlank()) {
            repository.getValue(key)
        } else {
            repository.setValue(key, value)
        }
    }
}
