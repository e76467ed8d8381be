package com.welvovo.rallelor.presentation.activities

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Lets the io threads finish and the main looper deliver what they posted, until [check] gives a value. */
fun <T> awaitValue(check: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing came")
}
