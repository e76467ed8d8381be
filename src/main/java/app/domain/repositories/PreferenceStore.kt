package app.domain.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PreferenceStore {
    fun observeFlag(): Single<Boolean>
    fun observeName(): Observable<String>
    fun removeValue(key: String): Completable
    fun getValue(key: String): Completable
    fun setValue(key: String, value: String): Completable
}
