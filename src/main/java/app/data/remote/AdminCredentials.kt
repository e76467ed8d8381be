/*
 * Keeps an admin user name and a hash of the admin password in shared preferences and exposes
 * checks and updates as RxJava sources. Nothing reads or writes preferences until a source is
 * subscribed. The keys "user_name" and "admin_pass" are shared by every method, so checkPassword
 * can only pass after setCredentials has stored a hash for the same hasher.
 */
package app.data.remote

import app.data.local.PlayerPreferences
import app.data.local.Sha256Hasher
import app.domain.repositories.CredentialsStore
import app.error.WrongPasswordException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class AdminCredentials(
    val hasher: Sha256Hasher,
    val prefs: PlayerPreferences
) : CredentialsStore {

    /**
     * Errors with WrongPasswordException unless the hash of the given secret equals the stored
     * hash.
     */
    override fun checkPassword(password: String): Completable {
        return Completable.fromAction {
            val savedHash = prefs.prefs.getString("admin_pass", null)
            val givenHash = hasher.hash(password)
            // Compares the two hashes as plain strings, and a missing stored hash is read as null.
            if (savedHash != givenHash){
                throw WrongPasswordException()
            }
        }
    }

    override fun hasCredentials(): Single<Boolean> {
        return Single.fromCallable {
            // Missing values become empty strings, so an absent key and a blank value count the
            // same, and both keys must hold text for true.
            val login = prefs.prefs.getString("user_name", null) ?: ""
            val accessKey = prefs.prefs.getString("admin_pass", null) ?: ""
            login.isNotBlank() && accessKey.isNotBlank()
        }
    }

    override fun setCredentials(
        userName: String,
        password: String
    ): Completable {
        return Completable.fromAction {
            prefs.prefs.edit().putString("user_name", userName).apply()
            // Only the hash is written, never the plain password, so checkPassword has to hash its
            // input before comparing.
            prefs.prefs.edit().putString("admin_pass", hasher.hash(password)).apply()
        }
    }

    override fun setUserName(userName: String): Completable {
        return Completable.fromAction {
            prefs.prefs.edit().putString("user_name", userName).apply()
        }
    }

    override fun observeUserName(): Observable<String> {
        // With no stored name, the Maybe completes empty and the Observable completes without
        // emitting; otherwise it emits the current name once and does not follow later changes.
        return Maybe.fromCallable {
            prefs.prefs.getString("user_name", null)
        }.toObservable().cast(String::class.java)
    }
}
