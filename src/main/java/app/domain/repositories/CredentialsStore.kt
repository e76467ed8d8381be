/*
 * Stores a user name and password behind Rx calls. Queries return Single or Observable; writes and
 * the password check return Completable.
 */
package app.domain.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface CredentialsStore {
    fun hasCredentials(): Single<Boolean>
    fun observeUserName(): Observable<String>
    fun checkPassword(password: String): Completable
    fun setUserName(userName: String): Completable
    fun setCredentials(userName: String, password: String): Completable
}
