/*
 * Slides the attached view down out of place when a vertical nested scroll consumes positive
 * distance, and slides it back when the consumed distance is negative. The hidden and shown flags
 * make each direction start its animation once per change of direction rather than on every scroll
 * event.
 */
package com.welvovo.rallelor.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The Context and AttributeSet constructor lets CoordinatorLayout create the behavior from a
 * layout_behavior attribute in XML; both arguments are unused.
 */
class ScrollAwareFABBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>() {
    /**
     * Both start false, so the first negative scroll runs the show animation even though the view
     * is already in place.
     */
    var hidden: Boolean = false
    var shown: Boolean = false

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        if (dyConsumed > 0) {
            if (!hidden) {

                // Moves the view down by its own height plus its bottom margin; the cast holds
                // because a behavior's child sits directly in the CoordinatorLayout.
                child.animate().translationY((child.height + (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin).toFloat()).setInterpolator(LinearInterpolator()).start()
                shown = false
                hidden = true
            }
        } else if (dyConsumed < 0) {
            show(child)
        }
    }

    /**
     * Public so callers can bring the view back without scrolling; does nothing while already
     * shown.
     */
    fun show(view: View) {
        if (!shown) {
            view.animate().translationY(0f).setInterpolator(LinearInterpolator()).start()
            hidden = false
            shown = true
        }
    }

    /**
     * An equality test, not a bit test, so only a purely vertical scroll is followed and reaches
     * onNestedScroll.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes == View.SCROLL_AXIS_VERTICAL
    }
}
