package app.repo.mapper

import app.domain.repositories.PreferenceStore
import app.domain.usecases.Mapper

class PairLookupMapper(private val repository: PreferenceStore) : Mapper<Any, Any> {
    override fun apply(t: Any): Any {
        val pair = t as Pair<*, *>
        return repository.setValue(pair.first as String, pair.second as String)
    }
}
