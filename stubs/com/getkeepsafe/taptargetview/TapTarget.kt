// Stand-in for TapTargetView (com.getkeepsafe.taptargetview, not served): what to highlight and
// how. Only the members the app calls.
package com.getkeepsafe.taptargetview

import android.view.View

open class TapTarget(@JvmField val view: View, @JvmField val title: CharSequence, @JvmField val description: CharSequence?) {
    var drawShadow = true
    var cancelable = true
    var outerCircleColorRes = android.R.color.black
    var titleTextDimen = -1
    var dimColorRes = -1

    /**
     * The shadow and dim settings are only stored; the TapTargetView here draws neither, unlike
     * the library.
     */
    fun drawShadow(draw: Boolean) = apply { drawShadow = draw }
    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun outerCircleColor(colorRes: Int) = apply { outerCircleColorRes = colorRes }
    fun titleTextDimen(dimen: Int) = apply { titleTextDimen = dimen }
    fun dimColor(colorRes: Int) = apply { dimColorRes = colorRes }

    companion object {
        @JvmStatic
        fun forView(view: View, title: CharSequence, description: CharSequence?) = TapTarget(view, title, description)
    }
}
