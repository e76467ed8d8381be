/*
 * Helpers that let Robolectric tests wait for asynchronous results and touch views the way a
 * finger does. awaitValue alternates running the paused main looper with short sleeps, so
 * background threads get time to post their work. tap, longPress and drag send MotionEvents to the
 * window's root view, so the normal hit testing decides which view receives them.
 */
package com.welvovo.rallelor.presentation.activities

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the io threads finish and the main looper deliver what they posted, until [check] gives a value. */
fun <T> awaitValue(check: () -> T?): T {
    // Tries at most 100 rounds with a 20 ms sleep each, so about two seconds of sleeping plus
    // looper time, before the test fails.
    repeat(100) {
        // Each round first runs everything queued on the main looper and then checks, so a value
        // posted by a finished background thread is seen in that same round.
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing came")
}

/** Dispatches one touch [action] to the root view of [view]'s window at the fractions [fx], [fy] of its size. */
private fun touch(view: View, action: Int, downTime: Long, fx: Float = 0.5f, fy: Float = 0.5f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    // The event is placed in window coordinates: the view's location plus the given fraction of
    // its size, with meta state 0.
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + view.width * fx, at[1] + view.height * fy, 0))
}

/**
 * Taps [view] as a finger does: a down and an up at its centre, dispatched to the root view of its
 * window, so only a view that shows with a size, inside the window, and is the one touched there
 * gets the tap.
 */
fun tap(view: View) {
    // Pending layout and posted work run first, so the view's position and size are current.
    shadowOf(Looper.getMainLooper()).idle()
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    assertTrue("$view does not show with a size", view.isShown && view.width > 0 && view.height > 0)
    // The view's centre must lie within the root view's bounds, because a touch outside them would
    // reach no view.
    assertTrue("$view lies off its window", at[0] + view.width / 2 in 0..root.width && at[1] + view.height / 2 in 0..root.height)
    val time = SystemClock.uptimeMillis()
    touch(view, MotionEvent.ACTION_DOWN, time)
    // The down and the up share one down time and have no move between them, so the view sees a
    // click rather than a drag.
    touch(view, MotionEvent.ACTION_UP, time)
    // A tapped control takes no other tap for half a second (ClickDebounceListener).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}

/** The bindings of the rows that [list] shows once the looper has laid it out. */
fun <T : ViewDataBinding> rows(list: RecyclerView): List<T> =
    (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<T>(list.getChildAt(it)) }

/** Presses [view] at its centre for longer than a long press, as a finger does. */
fun longPress(view: View) {
    val time = SystemClock.uptimeMillis()
    touch(view, MotionEvent.ACTION_DOWN, time)
    // The looper runs past the long-press timeout plus 200 ms, so the view's pending long-press
    // check fires before the up arrives.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
    touch(view, MotionEvent.ACTION_UP, time)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Drags a finger from the centre of [view] to the point at the fractions [toX], [toY] of its size. */
fun drag(view: View, toX: Float, toY: Float) {
    val time = SystemClock.uptimeMillis()
    touch(view, MotionEvent.ACTION_DOWN, time)
    // Sends one move halfway to the target and then the up at the target; for example, toX 1.0
    // puts the move at 0.75 and the up at 1.0 of the width.
    touch(view, MotionEvent.ACTION_MOVE, time, (0.5f + toX) / 2, (0.5f + toY) / 2)
    touch(view, MotionEvent.ACTION_UP, time, toX, toY)
    shadowOf(Looper.getMainLooper()).idle()
}
