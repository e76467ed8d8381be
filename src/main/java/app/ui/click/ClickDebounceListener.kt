/*
 * Disables the clicked view for 500 ms before forwarding the click, so repeated taps are ignored
 * until EnableViewRunnable turns the view back on.
 */
package app.ui.click

import android.view.View

class ClickDebounceListener(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isEnabled = false
        v.postDelayed(EnableViewRunnable(v), 500L)
        listener.onClick(v)
    }

    class EnableViewRunnable(private val v: View) : Runnable {
        override fun run() {
            v.isEnabled = true
        }
    }
}
