package app.repo.mapper

import app.domain.repositories.PreferenceStore
import app.domain.usecases.Mapper

class NameLookupMapper(private val repository: PreferenceStore) : Mapper<Any, Any> {
    override fun apply(t: Any): Any {
        val key = t as String
        return repository.removeValue(key)
    }
}
