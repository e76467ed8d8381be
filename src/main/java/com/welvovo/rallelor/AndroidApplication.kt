/*
 * Sets up the app process by enabling AppCompat vectors from resources, then installs a global
 * RxJava error handler that unwraps undeliverable errors.
 */
package com.welvovo.rallelor

import androidx.appcompat.app.AppCompatDelegate
import app.di.BaseApplication
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class AndroidApplication : BaseApplication() {
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()

        RxJavaPlugins.setErrorHandler(UncaughtErrorHandler)
    }

    object UncaughtErrorHandler: Consumer<Any> {
        override fun accept(throwable: Any) {
            var error: Throwable? = throwable as Throwable

            if (error is UndeliverableException)
                error = error.cause

            // Only runtime errors are passed to the current thread's uncaught handler; other
            // causes, such as an IOException, are ignored.
            if (error is RuntimeException) {
                with (Thread.currentThread()) {
                    uncaughtExceptionHandler?.uncaughtException(this, error)
                }
            }
        }
    }
}
