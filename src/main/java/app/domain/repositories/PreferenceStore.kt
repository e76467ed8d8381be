package app.domain.repositories

import i.a.a
import i.a.j_2
import i.a.n_2

interface PreferenceStore {
    fun observeFlag(): n_2<Boolean>
    fun observeName(): j_2<String>
    fun removeValue(key: String): a
    fun getValue(key: String): a
    fun setValue(key: String, value: String): a
}
