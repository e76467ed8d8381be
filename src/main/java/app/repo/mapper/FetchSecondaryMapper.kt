package app.repo.mapper

import app.domain.repositories.PreferenceStore
import app.domain.usecases.Mapper

class FetchSecondaryMapper(private val repository: PreferenceStore) : Mapper<Any, Any> {
    override fun apply(t: Any): Any {
        val any = t as Unit
        return repository.observeFlag()
    }
}
