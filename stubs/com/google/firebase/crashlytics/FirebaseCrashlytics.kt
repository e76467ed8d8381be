// Stand-in for Firebase Crashlytics (not served): reports nothing over the network; it keeps
// the recorded exceptions in memory and writes them to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    /**
     * Not a member of the real class; it holds every recorded throwable.
     */
    val recorded = mutableListOf<Throwable>()

    fun recordException(throwable: Throwable) {
        synchronized(recorded) { recorded.add(throwable) }
        Log.w("FirebaseCrashlytics", "recorded", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
