/*
 * Holds the attribute-id arrays that views pass to obtainStyledAttributes; a view reads each
 * attribute by its position in its array, so inserting or reordering an entry shifts the index
 * every reader uses.
 */
package app.touch

import app.rallelor.player.R

/**
 * The attributes of the neumorphic views, in the index order the views read them. Each array is
 * in ascending id order (public.xml fixes the ids), as obtainStyledAttributes needs.
 */
object NeuStyleable {
    /**
     * Here neuAngle is read at index 0 and neuCornerRadius at index 3.
     */
    @JvmField
    val GradientView = intArrayOf(R.attr.neuAngle, R.attr.neuEndColor, R.attr.neuStartColor,
            R.attr.neuCornerRadius, R.attr.neuDarkShadowColor, R.attr.neuHasShadow,
            R.attr.neuLightShadowColor, R.attr.neuShadowAlpha, R.attr.neuShadowBlur,
            R.attr.neuShadowOffset)

    /**
     * NeuVerticalSeekBar reads index 0 as enabled, 2 (neuEndColor) as its track colour, 5 as
     * neuEndTint and 11 as neuStartTint.
     */
    @JvmField
    val neuSeekBar = intArrayOf(android.R.attr.enabled, R.attr.neuAngle, R.attr.neuEndColor,
            R.attr.neuStartColor, R.attr.neuDarkShadowColor, R.attr.neuEndTint,
            R.attr.neuLightShadowColor, R.attr.neuShadowAlpha, R.attr.neuShadowBlur,
            R.attr.neuShadowOffset, R.attr.neuShowThumb, R.attr.neuStartTint)

    @JvmField
    val BorderedRoundButton = intArrayOf(R.attr.neuToggleOnClick, R.attr.neuAngle,
            R.attr.neuEndColor, R.attr.neuStartColor, R.attr.neuDarkShadowColor, R.attr.neuEndTint,
            R.attr.neuHighlight, R.attr.neuIcon, R.attr.neuIconSize, R.attr.neuLightShadowColor,
            R.attr.neuShadowAlpha, R.attr.neuShadowBlur, R.attr.neuShadowOffset,
            R.attr.neuStartTint)
}
